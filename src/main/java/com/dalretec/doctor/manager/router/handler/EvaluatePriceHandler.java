/*
 * Opens EvaluatePriceActivity for the city id found in the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.PublishEvaluateMessage;
import com.dalretec.doctor.module.evaluate.EvaluatePriceActivity;

/**
 * 跳转评估页
 */
public class EvaluatePriceHandler extends RouteHandler<PublishEvaluateMessage> {

    @Override
    public boolean launch(Context context) {
        // A null target means there is no city id to pass, so launch fails with false.
        if (target == null) {
            return false;
        }
        EvaluatePriceActivity.launchActivity(context, target.getCityId());
        return true;
    }

}
