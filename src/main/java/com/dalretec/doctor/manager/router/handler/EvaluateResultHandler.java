/*
 * Opens the evaluation result screen for the estate id in the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.EvaluateDetailMessage;
import com.dalretec.doctor.module.evaluate.result.view.EvaluateResultActivity;

/**
 * 查看评估结果
 */
public class EvaluateResultHandler extends RouteHandler<EvaluateDetailMessage> {

    @Override
    public boolean launch(Context context) {
        if (target == null) {
            return false;
        }
        // This launcher takes the estate id first and the context second, the reverse of most
        // sibling launchers.
        EvaluateResultActivity.launchActivity(target.getEstateId(),context);
        return true;
    }

}
