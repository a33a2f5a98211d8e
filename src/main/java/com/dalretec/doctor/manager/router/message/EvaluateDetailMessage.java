/*
 * Holds the estateId for the evaluateDetail route. The setter takes query text, converts it with
 * StringUtils.toInt, and the value is read back as an int.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class EvaluateDetailMessage extends RouteMessage {

    /**
     * 楼盘id
     */
    private int estateId;

    @Override
    public String getPath() {
        return "evaluateDetail";
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = StringUtils.toInt(estateId);
    }
}
