/*
 * One comparison row, whose getters format the stored values for display. The date and agent name
 * go through ObjectUtil.handleStrings with the placeholder "--". The price is turned into styled
 * text with a unit suffix.
 */
package com.dalretec.doctor.module.house.second.widget.compare;

import android.text.SpannableString;

import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.RabbitStringUtils;

import java.io.Serializable;

public class ComparePriceModel extends ObservableModel implements Serializable {

    private String date;
    private int price;
    private String agentName;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return ObjectUtil.handleStrings("--", '-', date);
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public SpannableString getPrice() {
        // Example: a price of 8500 gives "8500元/㎡", and the span from "元" to the end, "元/㎡", gets
        // font size 10 from getFontSpan.
        String source = String.format("%d元/㎡", price);
        return RabbitStringUtils.getFontSpan(source, 10, source.indexOf("元"), source.length());
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentName() {
        return ObjectUtil.handleStrings("--", '-', agentName);
    }

}
