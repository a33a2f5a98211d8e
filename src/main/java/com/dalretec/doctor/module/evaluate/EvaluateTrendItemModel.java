/*
 * Data-bound model for one trend detail row, holding a title, subtitle, number and three values.
 * Setting changeValue or changeTrend also picks an arrow drawable for the matching icon field.
 */
package com.dalretec.doctor.module.evaluate;

import android.databinding.BaseObservable;

import com.dalretec.doctor.R;

/**
 * Description:趋势详情
 */

public class EvaluateTrendItemModel extends BaseObservable {
    public String label;
    private int value1;
    private int value2;
    private int value3;

    /**
     * Returns a drawable resource id, which stays 0 until setChangeValue or setChangeIcon sets
     * one.
     */
    public int getChangeIcon() {
        return changeIcon;
    }

    public int getTrendIcon() {
        return trendIcon;
    }

    private int changeIcon;
    private int trendIcon;
    private int changeTrend=0;
    private String title;
    private String subtitle;
    private int number;
    private int changeValue;

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumberText() {
        // Gives number as plain text, so 42 becomes "42".
        return changeValue == 0 ? number + "" : number + "";
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setChangeValue(int changeValue) {
        this.changeValue = changeValue;
        // A positive value selects the up arrow and a negative one the down arrow. Zero keeps
        // whatever changeIcon held before, or 0 if it was never set.
        if (changeValue != 0) {
            setChangeIcon(changeValue > 0 ? R.mipmap.icon_arrow_red_up_solid : R.mipmap.icon_arrow_red_down_solid);
        }
    }

    public void setChangeTrend(int changeTrend) {
        this.changeTrend = changeTrend;
        // The same rule applies to trendIcon: the sign picks the arrow, and zero leaves the icon
        // untouched.
        if (changeTrend != 0) {
            setTrendIcon(changeTrend > 0 ? R.mipmap.icon_arrow_red_up_solid : R.mipmap.icon_arrow_red_down_solid);
        }
    }

    public void setChangeIcon(int changeIcon) {
        this.changeIcon = changeIcon;
    }

    public void setTrendIcon(int trendIcon) {
        this.trendIcon = trendIcon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
