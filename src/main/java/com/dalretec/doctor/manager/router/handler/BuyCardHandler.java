/*
 * Opens BuyCardActivity with the house id and city id carried by the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.BuyCardMessage;
import com.dalretec.doctor.module.card.buy.BuyCardActivity;

public class BuyCardHandler extends RouteHandler<BuyCardMessage> {

    @Override
    public boolean launch(Context context) {
        // Returns false when setTarget was never given a message.
        if (target == null) {
            return false;
        }
        BuyCardActivity.launchActivity(context, target.getHouseId(), target.getCityId());
        return true;
    }

}
