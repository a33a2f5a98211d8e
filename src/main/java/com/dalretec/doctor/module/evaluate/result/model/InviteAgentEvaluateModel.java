/*
 * Carries a list of rongCloudId strings, read and replaced only through its getter and setter, and
 * stored by reference.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

public class InviteAgentEvaluateModel extends DRModel{
    private List<String> rongCloudId;//融云id

    public List<String> getRongCloudId() {
        return rongCloudId;
    }

    public void setRongCloudId(List<String> rongCloudId) {
        this.rongCloudId = rongCloudId;
    }
}
