/*
 * Data-bound model for a price trend summary. Price changes are nullable Floats whose text getters
 * return an empty string for null and otherwise pass the value and 1 to
 * MoneyUtil.keepNDecimalIfNeed. Setting rising or falling also stores an arrow drawable id in
 * count or level, which the getters then expose.
 */
package com.dalretec.doctor.module.evaluate;

import android.databinding.BaseObservable;

import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.MoneyUtil;

import java.util.List;

public class EvaluateTrendModel extends BaseObservable {

    private int type;
    /**
     * Boxed so that an absent change can be told apart from zero.
     */
    private Float priceChange;
    private Float priceChangeDown;
    private int count;
    private int level;

    public List<Integer> getUpIds() {
        return upIds;
    }

    private Boolean rising;
    private Boolean falling;

    private List<Integer> upIds;

    public List<Integer> getDownIds() {
        return downIds;
    }

    private List<Integer> downIds;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRising(boolean rising) {
        this.rising = rising;
        // count receives a drawable resource id, not a tally; true picks the up arrow and false
        // the down arrow.
        setCount(this.rising ? R.mipmap.icon_arrow_red_up_solid : R.mipmap.icon_arrow_red_down_solid);
    }

    public Float getPriceChange() {
        return priceChange;
    }

    public String getPriceChangeText() {
        return priceChange == null ? "" : MoneyUtil.keepNDecimalIfNeed(priceChange, 1);
    }

    public void setPriceChange(Float priceChange) {
        this.priceChange = priceChange;
    }

    public void setFalling(boolean falling) {
        this.falling = falling;
        // level likewise receives an arrow drawable id chosen by the flag.
        setLevel(this.falling ? R.mipmap.icon_arrow_red_up_solid : R.mipmap.icon_arrow_red_down_solid);
    }

    public Float getPriceChangeDown() {
        return priceChangeDown;
    }

    public String getPriceChangeDownText() {
        return priceChangeDown == null ? "" : MoneyUtil.keepNDecimalIfNeed(priceChangeDown, 1);
    }

    public void setPriceChangeDown(Float priceChangeDown) {
        this.priceChangeDown = priceChangeDown;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public void setUpIds(List<Integer> upIds) {
        // Stores the caller's list reference, and getUpIds returns that same list.
        this.upIds = upIds;
    }

    public void setDownIds(List<Integer> downIds) {
        this.downIds = downIds;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
