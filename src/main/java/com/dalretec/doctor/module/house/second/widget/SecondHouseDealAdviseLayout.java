/*
 * Shows a deal-advice card built from a HousePurchaseGuideModel. init inflates the layout, caches
 * its views and hides the whole card, and setData fills it later. setData decides visibility at
 * two levels. It hides the whole card when the model, its data or its deal advice is null.
 * Otherwise it shows or hides the analysis, saturation and discount sections one by one. Each
 * section reads one sub-object of the deal advice, so a null sub-object hides only its own
 * section.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.guide.HousePurchaseGuideModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.RabbitStringUtils;

public class SecondHouseDealAdviseLayout extends DRFrameLayout {
    /**
     * Views cached once by initView from layout_purchase_decision_refrence; setData only writes
     * text and visibility into them.
     */
    private TextView tv_month;
    private TextView tv_last_data;
    private TextView tv_factor;
    private TextView tv_current_data;
    private TextView tv_main_title;
    private TextView tv_sub_title;
    private TextView tv_desc;
    private TextView tv_factor_desc;
    private TextView tv_saturation_desc;
    private LinearLayout ll_month;
    private LinearLayout ll_factor;
    private LinearLayout ll_des;

    /**
     * Constructors only delegate to the superclass; all view setup lives in the init override.
     */
    public SecondHouseDealAdviseLayout(Context context) {
        super(context);
    }

    public SecondHouseDealAdviseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseDealAdviseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        initView();
        // The card starts hidden and stays that way until setData finds a deal advice object.
        setVisibility(View.GONE);
    }

    private void initView() {
        // With a non-null root, the two-argument inflate attaches the inflated tree to this view,
        // so the findViewById calls below search those children.
        LayoutInflater.from(mContext).inflate(R.layout.layout_purchase_decision_refrence, this);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_last_data = (TextView) findViewById(R.id.tv_last_data);
        tv_factor = (TextView) findViewById(R.id.tv_factor);
        tv_current_data = (TextView) findViewById(R.id.tv_current_data);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_sub_title = (TextView) findViewById(R.id.tv_sub_title);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_factor_desc = (TextView) findViewById(R.id.tv_factor_desc);
        tv_saturation_desc = (TextView) findViewById(R.id.tv_saturation_desc);
        ll_month = (LinearLayout) findViewById(R.id.ll_month);
        ll_factor = (LinearLayout) findViewById(R.id.ll_factor);
        ll_des = (LinearLayout) findViewById(R.id.ll_des);
    }

    public void setData(HousePurchaseGuideModel model) {
        // Any missing link in model.data.getDealAdvise() hides the card; a deal advice object
        // whose parts are all null still shows it, with every section collapsed.
        if (model == null || model.data == null || model.data.getDealAdvise() == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            HousePurchaseGuideModel.DataBin.DealAdviseBean dealAdvise = model.data.getDealAdvise();
            // The analysis result feeds title, subtitle and description; the description row
            // ll_des is hidden when the description is empty or the whole analysis result is null.
            if (dealAdvise.getAnalysisResult() != null) {
                tv_main_title.setText(RabbitStringUtils.getNoNullString(dealAdvise.getAnalysisResult().getMainText()));
                tv_sub_title.setText(RabbitStringUtils.getNoNullString(dealAdvise.getAnalysisResult().getSubTitle()));
                tv_desc.setText(RabbitStringUtils.getNoNullString(dealAdvise.getAnalysisResult().getDesc()));
                if (RabbitStringUtils.isEmpty(dealAdvise.getAnalysisResult().getDesc())){
                    ll_des.setVisibility(View.GONE);
                }
            }else {
                ll_des.setVisibility(View.GONE);
            }
            // The saturation section needs both the saturation object and its month. The summary
            // joins the listed and bargain counts as "<listedDate>挂牌套数：N | <bargainDate>成交套数：M",
            // for example N = 120 and M = 35.
            if (dealAdvise.getSaturation() != null && dealAdvise.getSaturation().getMonth() != null) {
                tv_month.setText(RabbitStringUtils.getTextWithUnit(dealAdvise.getSaturation().getMonth(), "月", 12, false, true));
                tv_last_data.setText(RabbitStringUtils.getNoNullString(dealAdvise.getSaturation().getListedDate()) + "挂牌套数：" + RabbitStringUtils.getNotNullInteger(dealAdvise.getSaturation().getCurrentListedCount())
                        + " | " +RabbitStringUtils.getNoNullString(dealAdvise.getSaturation().getBargainDate())+ "成交套数：" + RabbitStringUtils.getNotNullInteger(dealAdvise.getSaturation().getPrevBargainCount()));
                ll_month.setVisibility(View.VISIBLE);
                tv_saturation_desc.setText(RabbitStringUtils.getNoNullString(dealAdvise.getSaturation().getDesc()));
                // The saturation note collapses when empty, independently of the summary row above
                // it.
                tv_saturation_desc.setVisibility(RabbitStringUtils.isEmpty(dealAdvise.getSaturation().getDesc()) ? View.GONE : View.VISIBLE);
            }else {
                ll_month.setVisibility(View.GONE);
            }
            // The discount section only needs the factor object. The factor gets the 折 unit, and
            // the line sets the current bargain price against the previous listed price, both in
            // 元/㎡.
            if (dealAdvise.getLandlordDiscountFactor() != null) {
                tv_factor.setText(RabbitStringUtils.getTextWithUnit(dealAdvise.getLandlordDiscountFactor().getFactor(), "折", 12, false, true));
                tv_current_data.setText(RabbitStringUtils.getNoNullString(dealAdvise.getLandlordDiscountFactor().getBargainDate()) + "成交价:" + RabbitStringUtils.getNotNullInteger(dealAdvise.getLandlordDiscountFactor().getCurrentBargainPrice()) + "元/㎡  | " +
                        RabbitStringUtils.getNoNullString(dealAdvise.getLandlordDiscountFactor().getListedDate()) + "挂牌价" + RabbitStringUtils.getNotNullInteger(dealAdvise.getLandlordDiscountFactor().getPrevListedPrice()) + "元/㎡");
                ll_factor.setVisibility(View.VISIBLE);
                tv_factor_desc.setText(RabbitStringUtils.getNoNullString(dealAdvise.getLandlordDiscountFactor().getDesc()));
                // Like the saturation note, the factor note hides itself when its text is empty,
                // while ll_factor stays visible.
                tv_factor_desc.setVisibility(RabbitStringUtils.isEmpty(dealAdvise.getLandlordDiscountFactor().getDesc()) ? View.GONE : View.VISIBLE);
            }else {
                ll_factor.setVisibility(View.GONE);
            }
        }
    }
}
