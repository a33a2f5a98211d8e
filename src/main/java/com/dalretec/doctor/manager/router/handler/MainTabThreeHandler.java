/*
 * Opens MainActivity on tab index 3, the fourth tab, once a FindHouseMessage is set.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.FindHouseMessage;
import com.dalretec.doctor.module.main.MainActivity;

/**
 * 打开第四个tab
 */
public class MainTabThreeHandler extends RouteHandler<FindHouseMessage> {

    @Override
    public boolean launch(Context context) {
        if (target == null) {
            return false;
        } else {
            // Fixed index; the message only has to be non-null.
            MainActivity.goToPage(context, 3);
        }
        return true;
    }
}
