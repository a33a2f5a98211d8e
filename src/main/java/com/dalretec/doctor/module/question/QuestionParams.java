/*
 * Holds the reply list request: type 1 uses districtId and sortType, type 2 uses plateId, and -1
 * marks an unset sort or plate.
 */
package com.dalretec.doctor.module.question;

import java.io.Serializable;

/**
 * Describe: 请求参数
 */
public class QuestionParams implements Serializable{

    public int type;
    public int districtId;
    public int sortType = -1;
    public int plateId = -1;
    /**
     * Sent as the page size with every request.
     */
    public int pageSize = 20;


    public QuestionParams(int type, int plateId) {
        this.type = type;
        this.plateId = plateId;
    }

    public QuestionParams(int type,int districtId, int sortType) {
        this.type = type;
        this.districtId = districtId;
        this.sortType = sortType;
    }

    public boolean hasPlateId() {
        return plateId != -1;
    }
}
