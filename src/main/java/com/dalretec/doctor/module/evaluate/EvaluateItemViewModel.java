/*
 * Display model for one row in the evaluation list, read by the row layout through its getters. It
 * turns raw fields into ready text: getDisplayText joins the price, layout and range parts,
 * getOfferText builds a coloured count of evaluators, and getDateText and getExtra put
 * placeholders in place of missing values.
 */
package com.dalretec.doctor.module.evaluate;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.MethodCompat;

/**
 * Description:估价列表项
 */
public class EvaluateItemViewModel {
    /**
     * 名称
     */
    private String name;
    private String priceLabel;
    private String unit;
    private String area;
    private int floorCount;
    private int roomCount;
    private String rangeText;

    /**
     * 估价人数
     */
    private int offerCount;
    private String dateText;

    private int type;
    private int status;
    private String rangeUnit;

    private String extra;

    public void setStatus(int status) {
        this.status = status;
    }

    public EvaluateItemViewModel() {
    }

    public void setId(int id) {
        this.type = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setFloorCount(int floorCount) {
        this.floorCount = floorCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setRangeText(String rangeText) {
        this.rangeText = rangeText;
    }

    public void setRangeUnit(String rangeUnit) {
        this.rangeUnit = rangeUnit;
    }

    /**
     * Joins the parts without separators. The unit, area and floor block is skipped when status is
     * 1 or when unit or area is empty, and the range part needs both rangeText and rangeUnit. For
     * example, priceLabel "p", status 2, unit "u", area "90", floorCount 5, roomCount 3 and no
     * range give "pu9053".
     */
    public String getDisplayText() {


        StringBuilder builder = new StringBuilder();
        builder.append(priceLabel + "");

        if (status != 1 && !TextUtils.isEmpty(unit) && !TextUtils.isEmpty(area)) {
            builder.append(unit + "" + area + "" + floorCount + "");
        }

        builder.append(roomCount + "");

        if (!TextUtils.isEmpty(rangeText) && !TextUtils.isEmpty(rangeUnit)) {
            builder.append(rangeText + "/" + rangeUnit + "");
        }
        return builder.toString();
    }

    /**
     * 估价人数文案，数字部分着色
     */
    public CharSequence getOfferText() {
        // A zero count yields an empty string, so the row shows nothing instead of a zero.
        if (offerCount == 0) {
            return "";
        }
        String text = offerCount + "位店长已估价";

        SpannableString str = new SpannableString(text);
        // The span runs from 0 to the digit count plus one, so it colours the number and the
        // character after it. For 12 the text is "12位店长已估价", and indices 0 to 3 colour "12位".
        str.setSpan(new ForegroundColorSpan(
                        MethodCompat.getColor(DocRabApp.getInstance().getBaseContext(), R.color.color_FD5056)),
                0,
                String.valueOf(offerCount).length() + 1,
                /**
                 * 	    设置字符的标志位，分别有以下几个值可供选择：
                 * 　　1、Spanned.SPAN_EXCLUSIVE_EXCLUSIVE 这个是说在新开始的地方插入和在结束时的地方插入都不会对新增进来的文本有效。（显示为原文本的样子）
                 * 　　2、Spanned. SPAN_INCLUSIVE_INCLUSIVE  这个是说在新开始的地方插入和在结束时的地方插入都会对新增进来的文本有效。
                 * 　　3、Spanned. SPAN_EXCLUSIVE_INCLUSIVE 这个是说在新开始的地方插入对新增进来的文本无效，在结束时的地方插入对新增进来的文本有效。
                 * 　　4、Spanned. SPAN_INCLUSIVE_EXCLUSIVE 这个是说在新开始的地方插入对新增进来的文本有效，在结束时的地方插入对新增进来的文本无效。
                 */
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return str;
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }

    public String getDateText() {
        // A null or empty date shows as "--".
        return "" + (TextUtils.isEmpty(dateText) ? "--" : dateText);
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }


    public String getExtra() {
        // String.valueOf turns an unset extra into the text "null".
        return String.valueOf(extra);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
