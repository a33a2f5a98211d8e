/*
 * Wraps one ApiResult so DRUBT can post it on EventBus under its own type.
 */
package com.dalretec.doctor.ubt.event;

import com.dalretec.doctor.ubt.model.ApiResult;

public class UBTEventHolder {
    private ApiResult event;

    public ApiResult getEvent() {
        return event;
    }

    public void setEvent(ApiResult event) {
        this.event = event;
    }
}
