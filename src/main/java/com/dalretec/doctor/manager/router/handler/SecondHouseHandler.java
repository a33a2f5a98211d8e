/*
 * Opens SecondHouseActivity for the house id and city id from the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.SecondHouseDetailMessage;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;

public class SecondHouseHandler extends RouteHandler<SecondHouseDetailMessage> {

    @Override
    public boolean launch(Context context) {
        // Returns false when no message was set, leaving the route unhandled.
        if (target == null) {
            return false;
        }

        SecondHouseActivity.goToPage(context, target.getHouseId(), target.getCityId());
        return true;
    }
}
