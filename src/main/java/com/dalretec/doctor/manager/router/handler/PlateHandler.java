/*
 * Opens PlateActivity for a plate and city from the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.PlateDetailMessage;
import com.dalretec.doctor.module.house.plate.PlateActivity;

/**
 * 打开板块页
 */
public class PlateHandler extends RouteHandler<PlateDetailMessage> {

    @Override
    public boolean launch(Context context) {
        if (target == null) {
            return false;
        }
        // A level of 0 picks the three-argument launcher; any other value, e.g. 2, uses the
        // overload that also receives the level.
        if (target.getCityLevel() == 0) {
            PlateActivity.launchActivity(context, target.getPlateId(), target.getCityId());
        } else {
            PlateActivity.launchActivity(context, target.getPlateId(), target.getCityId(), target.getCityLevel());
        }
        return true;
    }
}
