/*
 * Holds display values for one evaluation entry as plain fields behind getters and setters, with
 * no logic beyond the remark check. Values come in only through the setters or the three public
 * fields and are read back unchanged, since no setter validates or converts its input. The extras
 * map is created with the object and handed out by reference, so callers fill and read it in
 * place.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import android.text.Spanned;

import com.dalretec.doctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class EvaluateDisplayModel {
    public String title;
    public String label;
    public String url;
    private String unitText;
    private String priceText;
    private Spanned spannedPrice;
    private String tipText;
    private boolean highlighted;
    private boolean expanded;
    private boolean visible;
    private int level;
    private int position;
    private int count;
    private int rank;
    private int colorIndex;
    private String remark;
    private String cityName;
    private String caption;
    private String subtitle;
    /**
     * Created once per instance and never replaced: there is no setter, and getExtras returns this
     * same map, so every holder of the model sees changes made through it.
     */
    private Map<String, Object> extras = new HashMap<>();
    private boolean enabled;

    public String getCityName() {
        return cityName;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getUnitText() {
        return unitText;
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
    }

    public Spanned getSpannedPrice() {
        return spannedPrice;
    }

    public void setSpannedPrice(Spanned spannedPrice) {
        this.spannedPrice = spannedPrice;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * visible has a setter but no getter, and the field is private, so its value can only be read
     * from inside this class.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getRank() {
        return rank;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Delegates the emptiness rule to StringUtils.isEmpty, so that method's handling of null and
     * empty strings decides the answer; getRemark still returns the raw value.
     */
    public boolean hasRemark() {
        return !StringUtils.isEmpty(remark);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns the live map, not a copy, so putting values here changes this model.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }
}
