/*
 * Opens FirstHouseActivity for the house id and city id carried by the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.FirstHouseDetailMessage;
import com.dalretec.doctor.module.house.first.FirstHouseActivity;

/**
 * 打开新房详情
 */
public class FirstHouseHandler extends RouteHandler<FirstHouseDetailMessage> {

    @Override
    public boolean launch(Context context) {
        // Returns false when no message was set, so nothing is opened.
        if (target == null) {
            return false;
        }
        FirstHouseActivity.launchActivity(context, target.getHouseId(), target.getCityId());
        return true;
    }
}
