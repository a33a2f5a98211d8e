/*
 * Holds schoolId and cityId for the schoolDetail route. Both setters convert query text with
 * StringUtils.toInt before storing.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class SchoolDetailMessage extends RouteMessage {

    /**
     * 学校id
     */
    private int schoolId;

    /**
     * 城市id
     */
    private int cityId;

    @Override
    public String getPath() {
        return "schoolDetail";
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = StringUtils.toInt(schoolId);
    }

    public void setCityId(String cityId) {
        this.cityId = StringUtils.toInt(cityId);
    }
}
