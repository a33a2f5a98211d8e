/*
 * Holds the cityId for the evaluate route, converted from query text with StringUtils.toInt when
 * set.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class EvaluateMessage extends RouteMessage {

    /**
     * 城市id
     */
    private int cityId;

    @Override
    public String getPath() {
        return "evaluate";
    }

    public void setCityId(String cityId) {
        this.cityId = StringUtils.toInt(cityId);
    }
}
