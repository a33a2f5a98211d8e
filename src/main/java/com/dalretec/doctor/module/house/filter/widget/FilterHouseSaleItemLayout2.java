/*
 * A list row that inflates its layout into itself, looks up its child views once, and renders a
 * HouseFilterModel. Tapping the row opens the house detail screen for the model's estate id. The
 * shorter constructors chain to the three-argument one, so init runs once per instance.
 */
package com.dalretec.doctor.module.house.filter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.house.filter.model.HouseFilterModel;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;

public class FilterHouseSaleItemLayout2 extends FrameLayout {

    private Context mContext;
    private DRImageView ivHouse;
    private TextView tvHouseType;
    private TextView tvHousePrice;
    private TextView tvAgentCount;
    private TextView tvHouseUPrice;
    private TextView tvFindTime;
    private TextView tvLookCount;
    private TextView tvFutureTrend;
    private TextView tvAgent;
    private ImageView ivFutureNote;
    private View lineView;

    public FilterHouseSaleItemLayout2(Context context) {
        // Chaining keeps init in a single constructor, so the views are never inflated twice.
        this(context, null);
    }

    public FilterHouseSaleItemLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterHouseSaleItemLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Passing this as the root attaches the inflated views directly to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.item_filter_house_sale_item2, this);
        initView();
    }

    private void initView() {
        ivHouse = (DRImageView) findViewById(R.id.iv_house);
        tvHouseType = (TextView) findViewById(R.id.tv_house_type);
        tvHousePrice = (TextView) findViewById(R.id.tv_house_price);
        tvAgentCount = (TextView) findViewById(R.id.tv_agent_count);
        tvHouseUPrice = (TextView) findViewById(R.id.tv_house_uprice);
        tvFindTime = (TextView) findViewById(R.id.tv_find_time);
        tvLookCount = (TextView) findViewById(R.id.tv_look_count);
        tvFutureTrend = (TextView) findViewById(R.id.tv_future_trend);
        tvAgent = (TextView) findViewById(R.id.tv_agent);
        ivFutureNote = (ImageView) findViewById(R.id.iv_future);
        lineView = findViewById(R.id.line);
    }

    /**
     * The model must be non-null. Each call sets every text, visibility and click listener, so a
     * reused row shows only the latest model.
     */
    public void setData(final HouseFilterModel model) {
        DRImageLoader.loadUrl(ivHouse, model.getPicUrl(), null);

        tvHouseType.setText(model.getFirstLine());
        tvHousePrice.setText(model.getTotalPrice());

        // The int unit price fills the house_uprice format string.
        tvHouseUPrice.setText(mContext.getString(R.string.house_uprice, model.getSinpRice()));

        tvAgentCount.setText("挂牌机构：" + model.getCnt() + "个");
        tvFindTime.setText(model.getFirstPubDate());

        // A count of 12 shows "12"; 0 or a negative value hides the view.
        if (model.getBrowseNum() > 0) {
            tvLookCount.setText(String.valueOf(model.getBrowseNum()));
            tvLookCount.setVisibility(View.VISIBLE);
        } else {
            tvLookCount.setVisibility(View.GONE);
        }

        // A null or empty result hides both the icon and its text together.
        if (TextUtils.isEmpty(model.getEstateresult())) {
            ivFutureNote.setVisibility(View.GONE);
            tvFutureTrend.setVisibility(View.GONE);
        } else {
            ivFutureNote.setVisibility(View.VISIBLE);
            tvFutureTrend.setVisibility(View.VISIBLE);
            tvFutureTrend.setText(model.getEstateresult());
        }

        tvAgent.setText(model.getThreeLine());
        // The final model is captured, so a click opens this row's estate. Each setData replaces
        // the listener with one for the new model.
        this.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                HouseResourceDetailActivity.launchActivity(model.getEstateId(), mContext);
            }
        });
    }

    /**
     * 设置显示分隔线
     */
    public void setShowLine(boolean show) {
        // INVISIBLE keeps the line's space, so the row height is the same whether the line is
        // shown or not.
        lineView.setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
