/*
 * Opens EvaluateListActivity when an EvaluateMessage has been set.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.EvaluateMessage;
import com.dalretec.doctor.module.evaluate.EvaluateListActivity;

/**
 * 我的评估列表
 */
public class EvaluateListHandler extends RouteHandler<EvaluateMessage> {

    @Override
    public boolean launch(Context context) {
        if (target == null) {
            return false;
        }
        // No field of target is read; the null check above is the only use of the message.
        EvaluateListActivity.launchActivity(context);
        return true;
    }

}
