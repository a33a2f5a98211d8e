/*
 * Timestamp and signature pair with getters only; timestamp reads 0 and sign null until filled.
 */
package com.dalretec.doctor.module.web.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * rabbit/v1/estate/getCleanEstateSign 返回的签名，下架其他机构房源时原样带回
 */
public class CleanEstateSignModel extends DRModel {

    private long timestamp;
    private String sign;

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
