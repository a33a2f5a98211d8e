/*
 * Carries the cityId for the abroadSearchIndex route. The setter takes raw query text and stores
 * StringUtils.toInt of it, so getCityId returns an int.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class AbroadSearchIndexMessage extends RouteMessage {

    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = StringUtils.toInt(cityId);
    }

    @Override
    public String getPath() {
        return "abroadSearchIndex";
    }
}
