/*
 * Fills the "how is the plate" card of the second-hand purchase guide from the model's plate info,
 * reusing the purchase-area layout of the district card. initView inflates the layout, caches the
 * text views and hides the card. setData shows the card only when plate info is present, then
 * writes the date, average unit price, deal count and average total price per set, each paired
 * with a rank view. The average-price rank reads as a rank within the district, and each rank view
 * is hidden whenever its value is null.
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
 * 二手房购房指南 - 所在板块如何
 */

public class SecondHousePurchaseGuidePlateLayout extends DRFrameLayout {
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
    private TextView tv_desc;//板块描述
    private TextView tv_bargain_day;

    public SecondHousePurchaseGuidePlateLayout(Context context) {
        super(context);
    }

    public SecondHousePurchaseGuidePlateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHousePurchaseGuidePlateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        initView();

    }


    private void initView() {
        // This is the same layout resource as the district card, so both cards share view ids, and
        // only the texts written in setData tell them apart.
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

        // The card stays hidden until setData gets plate info.
        setVisibility(GONE);

    }


    public void setData(HousePurchaseGuideModel model, int index) {

        // A null at any level, from the model down to the plate info, hides the card.
        if (model == null || model.data == null || model.data.getPlateInfo() == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // The caller supplies the section number, so the card's place in the guide is decided
            // outside this view.
            tv_lable.setText(String.valueOf(index));
            tv_title.setText("本小区所在板块如何？");

            tv_time.setText(RabbitStringUtils.getNoNullString(model.data.getPlateInfo().getStatisticsDate()));

            tv_price.setText(RabbitStringUtils.getTextWithUnit(model.data.getPlateInfo().getAvgPrice(), "元/㎡", 12, false, true));

            tv_bargain_day.setText(RabbitStringUtils.getNoNullString(model.data.getPlateInfo().getBargainCountText()));

            // Example: a rank of 3 reads "区域第3名", while the deal-count and total-price ranks below
            // use "第N名".
            if (model.data.getPlateInfo().getAvgPriceRank() == null) {//单价排名为空时隐藏
                tv_area_ranking.setVisibility(View.GONE);
            } else {
                tv_area_ranking.setVisibility(View.VISIBLE);
                tv_area_ranking.setText("区域第" + model.data.getPlateInfo().getAvgPriceRank() + "名");
            }

            tv_bargain_num.setText(RabbitStringUtils.getTextWithUnit(model.data.getPlateInfo().getBargainCount(), "套", 12, false, true));

            // A null rank hides its view, and a later call with a value shows it again, because
            // visibility is set on both branches.
            if (model.data.getPlateInfo().getBargainCountRank() == null) {
                tv_bargain_ranking.setVisibility(View.GONE);
            } else {
                tv_bargain_ranking.setVisibility(View.VISIBLE);
                tv_bargain_ranking.setText("第" + model.data.getPlateInfo().getBargainCountRank() + "名");
            }


            // Total price per set is shown in 万元 per set, unlike the 元/㎡ unit price above.
            tv_average_price.setText(RabbitStringUtils.getTextWithUnit(model.data.getPlateInfo().getTotalPricePerSet(), "万元/套", 12, false, true));

            if (model.data.getPlateInfo().getTotalPricePerSetRank() == null) {
                tv_average_ranking.setVisibility(View.GONE);
            } else {
                tv_average_ranking.setVisibility(View.VISIBLE);
                tv_average_ranking.setText("第" + model.data.getPlateInfo().getTotalPricePerSetRank() + "名");
            }

            // This is skipped when there is no analysis result, so the name and description views
            // keep their previous text.
            if (model.data.getPlateInfo().getAnalysisResult() != null) {
                tv_area_name.setText(RabbitStringUtils.getNoNullString(model.data.getPlateInfo().getAnalysisResult().getMainText()));
                tv_desc.setText(RabbitStringUtils.getNoNullString(model.data.getPlateInfo().getAnalysisResult().getDesc()));
            }
        }


    }

}
