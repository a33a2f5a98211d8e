/*
 * Inflates a row for one on-sale house and binds a ListedHouseItemModel to it in setData. Clicking
 * the row notifies the optional callback and then opens the house detail screen for the model's
 * estateId. setData resets every visibility it changes, so a row can be bound again with another
 * model. setBgColor and setShowLine adjust the content background and the divider.
 */
package com.dalretec.doctor.module.house.filter.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.base.ItemClickCallback;
import com.dalretec.doctor.module.house.filter.model.ListedHouseItemModel;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.StringUtils;

/**
 * <pre>
 *     desc   : 在售房源item
 * <pre>
 */
public class FilterHouseSaleItemLayout extends FrameLayout {
    private Context mContext;

    private FrameLayout flContent;
    private DRImageView ivHouse;
    private TextView tvFirstLine;
    private TextView tvListedDays;
    private TextView tvAgentCount;
    private TextView tvNameInfo;
    private TextView tvNewPrice;
    private TextView tvOldPrice;
    private TextView tvDiffPrice;
    private TextView tvFutureTrend;
    private TextView tvUnitPrice;
    private TextView tvUnitPriceBottom;
    private View line;

    private ItemClickCallback<ListedHouseItemModel> clickCallback;

    public FilterHouseSaleItemLayout(Context context) {
        this(context, null);
    }

    public FilterHouseSaleItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is inflated once whichever constructor the
     * framework calls.
     */
    public FilterHouseSaleItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflates with this view as parent, which must happen before initView looks the children
        // up.
        LayoutInflater.from(context).inflate(R.layout.item_listed_house, this);
        initView();
    }

    private void initView() {
        ivHouse = (DRImageView) findViewById(R.id.iv_house);
        tvFirstLine = (TextView) findViewById(R.id.tv_first_line);
        tvListedDays = (TextView) findViewById(R.id.tv_listed_days);
        tvAgentCount = (TextView) findViewById(R.id.tv_agent_count);
        tvNameInfo = (TextView) findViewById(R.id.tv_name_info);
        tvNewPrice = (TextView) findViewById(R.id.tv_new_price);
        tvOldPrice = (TextView) findViewById(R.id.tv_old_price);
        tvFutureTrend = (TextView) findViewById(R.id.tv_future_trend);
        tvDiffPrice = (TextView) findViewById(R.id.tv_diff_price);
        tvUnitPrice = (TextView) findViewById(R.id.tv_unit_price);
        tvUnitPriceBottom = (TextView) findViewById(R.id.tv_unit_price_bottom);
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        line = findViewById(R.id.line);
    }

    public void setData(final ListedHouseItemModel model) {
        DRImageLoader.loadUrl(ivHouse, model.picUrl, null);
        String first = model.roomInfo + " " + model.area;
        tvFirstLine.setText(first);

        int colorGrey = ContextCompat.getColor(getContext(), R.color.color_8E8E8E);
        int colorRed = ContextCompat.getColor(getContext(), R.color.app_base_color);

        // Example: 12 days gives "挂牌12天". indexOf("天") is 4, so the red span runs from index 2 to
        // 4 over the digits, and the rest of the text stays grey.
        if (model.listedDays != 0) {
            String listedDays = String.format("挂牌%d天", model.listedDays);
            int endIndex = listedDays.indexOf("天");
            SpannableString spannableStr = StringUtils.getColorSpan(listedDays, colorRed, 2, endIndex);
            tvListedDays.setTextColor(colorGrey);
            tvListedDays.setText(spannableStr);
        } else {
            tvListedDays.setText("新挂牌");
        }
        tvListedDays.setTypeface(null, Typeface.NORMAL);
        tvAgentCount.setText("| 挂牌机构" + model.listedOrg + "个");
        tvNameInfo.setText(model.nameInfo);
        tvNewPrice.setText(model.newTotalPrice + "万");
        tvOldPrice.setText(model.oldTotalPrice + "万");
        //设置原始价格删除线
        Spannable oldSpan = (Spannable) tvOldPrice.getText();
        oldSpan.setSpan(new StrikethroughSpan(), 0, oldSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Shows only the size of the change, so -20 displays as 20万. The direction is carried by
        // the selected state set below.
        tvDiffPrice.setText(Math.abs(model.diffPrice) + "万");

        // Restores the default visibilities on every bind, because a previous zero-diff model may
        // have hidden these views.
        tvOldPrice.setVisibility(VISIBLE);
        tvDiffPrice.setVisibility(VISIBLE);
        tvUnitPriceBottom.setVisibility(GONE);
        tvUnitPrice.setVisibility(VISIBLE);

        // With no price change, the old price, the difference and the upper unit price are hidden,
        // and the unit price moves to the bottom view. Otherwise the selected state marks a
        // positive difference (true) or a negative one (false).
        if (model.diffPrice == 0) {
            tvOldPrice.setVisibility(GONE);
            tvDiffPrice.setVisibility(GONE);
            tvUnitPrice.setVisibility(GONE);
            tvUnitPriceBottom.setVisibility(VISIBLE);
            tvUnitPriceBottom.setText(model.unitPrice);
        } else if (model.diffPrice > 0) {
            tvDiffPrice.setSelected(true);
        } else {
            tvDiffPrice.setSelected(false);
        }

        tvFutureTrend.setText(model.drEvaluateResult);
        tvUnitPrice.setText(model.unitPrice);

       // Replaced on every bind, so the click always uses the model most recently passed to
       // setData. The callback runs before the detail screen is launched with the constructor's
       // context.
       setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clickCallback != null) clickCallback.onItemClick(model);
                HouseResourceDetailActivity.launchActivity(model.estateId, mContext);
            }
        });
    }

    public void setBgColor(int bgColor) {
        flContent.setBackgroundColor(bgColor);
    }

    public void setShowLine(boolean showLine) {
        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height
        // either way.
        line.setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
    }

    public void setClickCallback(ItemClickCallback<ListedHouseItemModel> clickCallback) {
        this.clickCallback = clickCallback;
    }
}
