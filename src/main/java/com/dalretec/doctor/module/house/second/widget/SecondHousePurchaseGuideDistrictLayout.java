/*
 * Fills the "how is the district" card of the second-hand purchase guide from the model's district
 * info. It shows the statistics date, the average unit price with its city-wide rank, the deal
 * count with its rank, the average total price per set with its rank, and an analysis text.
 * initView inflates the shared purchase-area layout, caches its text views and hides the card.
 * setData then shows the card only when district info is present. Each rank view is shown or
 * hidden on every call, so reusing the view with new data keeps them in step.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.guide.HousePurchaseGuideModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.RabbitStringUtils;

/**
 * 二手房购房指南-所在区域如何
 */

public class SecondHousePurchaseGuideDistrictLayout extends DRFrameLayout {

    private TextView tv_lable;
    private TextView tv_title;
    private TextView tv_time;//统计日期
    private TextView tv_price;//平均单价
    private TextView tv_area_ranking;//单价排名
    private TextView tv_bargain_num;//成交套数
    private TextView tv_bargain_ranking;//成交排名
    private TextView tv_average_price;//总平均价格
    private TextView tv_average_ranking;//平均价格排名
    private TextView tv_area_name;
    private TextView tv_desc;
    private TextView tv_bargain_day;

    public SecondHousePurchaseGuideDistrictLayout(Context context) {
        super(context);
    }

    public SecondHousePurchaseGuideDistrictLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHousePurchaseGuideDistrictLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // initView both inflates the layout and binds its views, so it must run only once per
        // instance, or the layout would be added twice.
        initView();

    }


    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_house_purchase_area, this);
        tv_lable = (TextView) findViewById(R.id.tv_lable);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_area_ranking = (TextView) findViewById(R.id.tv_area_ranking);
        tv_bargain_num = (TextView) findViewById(R.id.tv_bargain_num);
        tv_bargain_ranking = (TextView) findViewById(R.id.tv_bargain_ranking);
        tv_average_price = (TextView) findViewById(R.id.tv_average_price);
        tv_average_ranking = (TextView) findViewById(R.id.tv_average_ranking);
        tv_area_name = (TextView) findViewById(R.id.tv_area_name);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_bargain_day = (TextView) findViewById(R.id.tv_bargain_day);

        // The card stays hidden until setData receives usable district info.
        setVisibility(GONE);
    }


    public void setData(HousePurchaseGuideModel model, int index) {

        // A missing model, data or district info hides the whole card rather than showing partial
        // numbers.
        if (model == null || model.data == null || model.data.getDistrictInfo() == null) {
            setVisibility(GONE);
        } else {

            setVisibility(VISIBLE);
            // The caller supplies the section number; for example, index 2 shows "2".
            tv_lable.setText(String.valueOf(index));
            tv_title.setText("本小区所在区域如何？");

            tv_time.setText(RabbitStringUtils.getNoNullString(model.data.getDistrictInfo().getStatisticsDate()));
            // Each value is passed to RabbitStringUtils.getTextWithUnit with its unit text, and
            // the remaining arguments are the same for all three figures.
            tv_price.setText(RabbitStringUtils.getTextWithUnit(model.data.getDistrictInfo().getAvgPrice(), "元/㎡", 12, false, true));
            tv_bargain_day.setText(RabbitStringUtils.getNoNullString(model.data.getDistrictInfo().getBargainCountText()));

            // Example: a rank of 5 reads "全市第5名", while the other two ranks below use the shorter
            // "第N名" form.
            if (model.data.getDistrictInfo().getAvgPriceRank() == null) {//单价排名为空时隐藏
                tv_area_ranking.setVisibility(View.GONE);
            } else {
                tv_area_ranking.setVisibility(View.VISIBLE);
                tv_area_ranking.setText("全市第" + model.data.getDistrictInfo().getAvgPriceRank() + "名");
            }

            tv_bargain_num.setText(RabbitStringUtils.getTextWithUnit(model.data.getDistrictInfo().getBargainCount(), "套", 12, false, true));

            // A rank view is hidden only when its value is null; any other value is printed inside
            // the "第…名" text.
            if (model.data.getDistrictInfo().getBargainCountRank() == null) {
                tv_bargain_ranking.setVisibility(View.GONE);
            } else {
                tv_bargain_ranking.setVisibility(View.VISIBLE);
                tv_bargain_ranking.setText("第" + model.data.getDistrictInfo().getBargainCountRank() + "名");
            }


            tv_average_price.setText(RabbitStringUtils.getTextWithUnit(model.data.getDistrictInfo().getTotalPricePerSet(), "万元/套", 12, false, true));

            if (model.data.getDistrictInfo().getTotalPricePerSetRank() == null) {
                tv_average_ranking.setVisibility(View.GONE);
            } else {
                tv_average_ranking.setVisibility(View.VISIBLE);
                tv_average_ranking.setText("第" + model.data.getDistrictInfo().getTotalPricePerSetRank() + "名");
            }

            // With no analysis result, these two views are left untouched and keep whatever text
            // they held before.
            if (model.data.getDistrictInfo().getAnalysisResult() != null) {
                tv_area_name.setText(RabbitStringUtils.getNoNullString(model.data.getDistrictInfo().getAnalysisResult().getMainText()));
                tv_desc.setText(RabbitStringUtils.getNoNullString(model.data.getDistrictInfo().getAnalysisResult().getDesc()));
            }
        }


    }


}
