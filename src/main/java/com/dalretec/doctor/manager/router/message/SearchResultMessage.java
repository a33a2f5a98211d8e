/*
 * Holds a cityId and the search content for the searchResult route.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class SearchResultMessage extends RouteMessage {

    /**
     * 城市id
     */
    private int cityId;

    /**
     * 搜索内容
     */
    private String content;


    @Override
    public String getPath() {
        return "searchResult";
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = StringUtils.toInt(cityId);
    }

    public String getContent() {
        return content;
    }

    /**
     * content is stored as the given string, null included. cityId, by contrast, passes through
     * StringUtils.toInt in its setter.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
