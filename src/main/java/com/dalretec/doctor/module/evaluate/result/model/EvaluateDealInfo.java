/*
 * Holds one deal entry as plain mutable state: eight private fields, each read and written only
 * through its own getter and setter, with no checks or derived values. The string fields start
 * null and enabled starts false until a setter runs.
 */
package com.dalretec.doctor.module.evaluate.result.model;

public class EvaluateDealInfo {
    private String title;
    /**
     * Primitive, so an object that never had setEnabled called reports false rather than null.
     */
    private boolean enabled;
    private String subtitle;
    private String content;
    private String label;
    private String note;
    private String tip;
    /**
     * remark2 is stored and returned exactly as given, with no link to any other field.
     */
    private String remark2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }
}
