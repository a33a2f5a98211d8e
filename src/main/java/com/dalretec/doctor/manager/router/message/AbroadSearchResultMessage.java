/*
 * Carries a cityId and a search keyword for the abroadSearchResult route.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class AbroadSearchResultMessage extends RouteMessage {

    private int cityId;

    private String keyword;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = StringUtils.toInt(cityId);
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * The keyword is stored unchanged, so a null argument stays null. Only cityId is converted,
     * through StringUtils.toInt.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getPath() {
        return "abroadSearchResult";
    }
}
