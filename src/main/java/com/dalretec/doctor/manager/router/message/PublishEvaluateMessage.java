/*
 * Holds the cityId for the publishEvaluate route. The setter takes query text and stores
 * StringUtils.toInt of it as an int.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class PublishEvaluateMessage extends RouteMessage {

    private int cityId;

    @Override
    public String getPath() {
        return "publishEvaluate";
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = StringUtils.toInt(cityId);
    }
}
