/*
 * Opens the house resource detail screen for an estate id and store id from the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.HouseDetailMessage;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;

/**
 * 打开房源详情
 */
public class HouseResourceDetailHandler extends RouteHandler<HouseDetailMessage> {

    @Override
    public boolean launch(Context context) {
        if (target == null) {
            return false;
        }
        // Context is the last argument to this launcher, after the estate and store ids.
        HouseResourceDetailActivity.launchActivity(target.getEstateId(), target.getStoreId(), context);
        return true;
    }
}
