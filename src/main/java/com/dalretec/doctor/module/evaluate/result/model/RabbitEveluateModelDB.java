/*
 * Shapes two cards with one layout: a price evaluation card and an expected sale period card. Each
 * static factory fills a fresh model from one part of EvaluateResultModel: a large number with a
 * 14sp unit suffix, a caption, two detail lines and a closing line. The visibility flags, arrow
 * flag and rotation tell the view which extras to draw. Fields a factory does not set keep their
 * defaults of null, false or 0.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;

/**
 * 描述：超级估价
 *
 */
public class RabbitEveluateModelDB {
    private String title;
    private SpannableStringBuilder priceSpan;

    private String unitPriceText;
    private String unitPriceLabel;
    private String trendText;
    private String cycleText;

    private boolean topVisible;
    private boolean bottomVisible;

    private boolean showArrow;
    private int rotation;


    /**
     * superEvaluate must be non-null. The title and the 参考挂牌总价 caption are fixed. A total price of
     * 350 gives "350万", with 万 at 14sp.
     */
    public static RabbitEveluateModelDB rabbitEvaluateTransform(EvaluateResultModel model) {
        RabbitEveluateModelDB db = new RabbitEveluateModelDB();
        EvaluateResultModel.SuperEvaluate superEvaluate = model.superEvaluate;


        db.setTitle("安居宝超级估价");
        db.setShowArrow(true);
        String priceStr = RabbitStringUtils.getNotNullInteger(superEvaluate.quotationTotalPrice) +"万";
        SpannableStringBuilder priceSpan = new SpannableStringBuilder(priceStr);
        priceSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), 14)), priceStr.length() - "万".length(), priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        db.setPriceSpan(priceSpan);
        db.setUnitPriceText("参考挂牌总价");
        db.setUnitPriceLabel("参考挂牌单价： " + RabbitStringUtils.getNotNullInteger(superEvaluate.quotationPrice) + "元/㎡");
        // unitPriceDesc supplies the label in front of the unit price, so the wording of this line
        // comes from the data.
        db.setTrendText(superEvaluate.unitPriceDesc + "： " + RabbitStringUtils.getNotNullInteger(superEvaluate.unitPrice) + "元/㎡");
        db.setCycleText("未来的三个月： " + superEvaluate.trend);
        db.setTopVisible(true);
        db.setBottomVisible(true);
        // A null direction hides the arrow. A direction of 0 also hides it but still sets rotation
        // to 180. A positive direction gives rotation 0 and a negative one gives 180. showArrow
        // starts true above, so only these branches clear it.
        if(superEvaluate.trendDirection != null) {
            if(superEvaluate.trendDirection == 0.0d) {
                db.setShowArrow(false);
            }

            db.setRotation(superEvaluate.trendDirection > 0.0d ? 0 : 180);
        } else {
            db.setShowArrow(false);
        }

        return db;
    }

    /**
     * bargainPeriod must be non-null. This card never shows the arrow, and it leaves both
     * topVisible and bottomVisible false, since bottomVisible is never set here. rotation stays 0.
     * A cycle of 45 gives "45天", with 天 at 14sp.
     */
    public static RabbitEveluateModelDB dealCycleTransform(EvaluateResultModel model) {
        RabbitEveluateModelDB db = new RabbitEveluateModelDB();
        EvaluateResultModel.BargainPeriod bargainPeriod = model.bargainPeriod;

        db.setTitle("预估成交周期");
        db.setTopVisible(false);
        db.setShowArrow(false);
        String cycle = RabbitStringUtils.getNotNullInteger(bargainPeriod.bargainCycle) +"天";
        SpannableStringBuilder cycleSpan = new SpannableStringBuilder(cycle);
        cycleSpan.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), 14)), cycle.length() - "天".length(), cycle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        db.setPriceSpan(cycleSpan);
        db.setUnitPriceText(RabbitStringUtils.getNoNullString(bargainPeriod.bargainCycleText));
        db.setUnitPriceLabel("目前挂牌在售： " + RabbitStringUtils.getNotNullInteger(bargainPeriod.quotationCount) + "套");
        db.setTrendText("近三个月成交： " + RabbitStringUtils.getNotNullInteger(bargainPeriod.threeMonthSalesCount) + "套");
        // The closing line joins avgBargainCycleText and avgBargainCycle, so text T with 60 gives
        // "T： 60天".
        db.setCycleText(RabbitStringUtils.getNoNullString(bargainPeriod.avgBargainCycleText)+"： "+ RabbitStringUtils.getNotNullInteger(bargainPeriod.avgBargainCycle) +"天");

        return db;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SpannableStringBuilder getPriceSpan() {
        return priceSpan;
    }

    public void setPriceSpan(SpannableStringBuilder priceSpan) {
        this.priceSpan = priceSpan;
    }

    public String getUnitPriceText() {
        return unitPriceText;
    }

    public void setUnitPriceText(String unitPriceText) {
        this.unitPriceText = unitPriceText;
    }

    public String getUnitPriceLabel() {
        return unitPriceLabel;
    }

    public void setUnitPriceLabel(String unitPriceLabel) {
        this.unitPriceLabel = unitPriceLabel;
    }

    public String getTrendText() {
        return trendText;
    }

    public void setTrendText(String trendText) {
        this.trendText = trendText;
    }

    public String getCycleText() {
        return cycleText;
    }

    public void setCycleText(String cycleText) {
        this.cycleText = cycleText;
    }

    public boolean isTopVisible() {
        return topVisible;
    }

    public void setTopVisible(boolean topVisible) {
        this.topVisible = topVisible;
    }

    public boolean isBottomVisible() {
        return bottomVisible;
    }

    public void setBottomVisible(boolean bottomVisible) {
        this.bottomVisible = bottomVisible;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
