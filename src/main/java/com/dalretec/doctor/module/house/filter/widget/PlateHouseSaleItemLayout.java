/*
 * Renders one listed-house row from a ListedHouseItemModel: photo, room and area line, estate
 * name, days listed, agency count, current and former total price, price difference, unit price
 * and an evaluation text. Tapping the row opens the house detail screen for the model's estate id.
 * The three constructors chain into the last one, which inflates the row and binds its views, so
 * setData can be called right after construction.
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
import com.dalretec.doctor.module.house.filter.model.ListedHouseItemModel;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.StringUtils;

public class PlateHouseSaleItemLayout extends FrameLayout {
    private Context mContext;

    public PlateHouseSaleItemLayout(Context context) {
        this(context, null);
    }

    public PlateHouseSaleItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlateHouseSaleItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_listed_house, this);
        initView();
    }

    private DRImageView ivHouse;
    private TextView tvFirstLine;
    private TextView tvCellName;
    private TextView tvListedDays;
    private TextView tvAgentCount;
    private TextView tvNameInfo;
    private TextView tvNewPrice;
    private TextView tvOldPrice;
    private TextView tvFutureTrend;
    private TextView tvDiffPrice;
    private TextView tvUnitPrice;
    private TextView tvUnitPrice2;

    private void initView() {
        ivHouse = (DRImageView) findViewById(R.id.iv_house);
        tvCellName = (TextView) findViewById(R.id.tv_cell_name);
        tvFirstLine = (TextView) findViewById(R.id.tv_first_line);
        tvListedDays = (TextView) findViewById(R.id.tv_listed_days);
        tvAgentCount = (TextView) findViewById(R.id.tv_agent_count);
        tvNameInfo = (TextView) findViewById(R.id.tv_name_info);
        tvNewPrice = (TextView) findViewById(R.id.tv_new_price);
        tvOldPrice = (TextView) findViewById(R.id.tv_old_price);
        tvFutureTrend = (TextView) findViewById(R.id.tv_future_trend);
        tvDiffPrice = (TextView) findViewById(R.id.tv_diff_price);
        tvUnitPrice = (TextView) findViewById(R.id.tv_unit_price);
        tvUnitPrice2 = (TextView) findViewById(R.id.tv_unit_price_bottom);
    }

    public void setData(final ListedHouseItemModel model) {
        DRImageLoader.loadUrl(ivHouse, model.picUrl, null);
        String firstLine = model.roomInfo + " " + model.area;
        tvFirstLine.setText(firstLine);
        tvCellName.setText(model.cellName);
        tvCellName.setVisibility(VISIBLE);
        int firstColor = ContextCompat.getColor(getContext(), R.color.color_8E8E8E);
        int numColor = ContextCompat.getColor(getContext(), R.color.app_base_color);
        // A value of 0 shows the fixed new-listing label. Otherwise only the number is tinted,
        // from index 2 up to the day character. For example, 15 gives a string whose span covers
        // indices 2 and 3.
        if (model.listedDays != 0) {
            String listedDayStr = String.format("挂牌%d天", model.listedDays);
            SpannableString span = StringUtils.getColorSpan(listedDayStr, numColor, 2, listedDayStr.indexOf("天"));
            tvListedDays.setTextColor(firstColor);
            tvListedDays.setText(span);
        } else {
            tvListedDays.setText("新挂牌");
        }
        tvListedDays.setTypeface(null, Typeface.NORMAL);
        tvAgentCount.setText("|  挂牌机构" + model.listedOrg + "个");
        tvNameInfo.setText(model.nameInfo);
        tvNewPrice.setText(model.newTotalPrice + "万");

        tvOldPrice.setText(model.oldTotalPrice + "万");
        // Strikes through the whole old price. The text is read back from the view so the span
        // covers its full length.
        Spannable textSpan = (Spannable) tvOldPrice.getText();
        textSpan.setSpan(new StrikethroughSpan(), 0, textSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The difference is shown without its sign. The sign only drives the selected state below.
        tvDiffPrice.setText(Math.abs(model.diffPrice) + "万");
        // Visibility is reset on every call before the branch, so a row bound earlier keeps no
        // state from its previous model.
        tvOldPrice.setVisibility(VISIBLE);
        tvDiffPrice.setVisibility(VISIBLE);
        tvUnitPrice2.setVisibility(GONE);
        tvUnitPrice.setVisibility(VISIBLE);
        // With no difference, the old price, the difference and the top unit price are hidden, and
        // the unit price moves to the bottom view. A positive difference marks the view selected,
        // and a negative one clears it.
        if (model.diffPrice == 0) {
            tvOldPrice.setVisibility(GONE);
            tvDiffPrice.setVisibility(GONE);
            tvUnitPrice.setVisibility(GONE);
            tvUnitPrice2.setVisibility(VISIBLE);
            tvUnitPrice2.setText(model.unitPrice);
        } else if (model.diffPrice > 0) {
            tvDiffPrice.setSelected(true);
        } else {
            tvDiffPrice.setSelected(false);
        }
        tvFutureTrend.setText(model.drEvaluateResult);
        tvUnitPrice.setText(model.unitPrice);
        // A new debounced listener replaces the previous one on each bind. It captures this model,
        // so the row opens the estate it currently shows.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                HouseResourceDetailActivity.launchActivity(model.estateId, mContext);
            }
        });
    }


}
