/*
 * Opens MainActivity on tab index 1, the second tab, once a DiscoverMessage is set.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.DiscoverMessage;
import com.dalretec.doctor.module.main.MainActivity;

/**
 * 打开第二个tab.
 */
public class MainTabOneHandler extends RouteHandler<DiscoverMessage> {

    @Override
    public boolean launch(Context context) {
        if (target == null) {
            return false;
        } else {
            // The index is fixed; no field of the message is read.
            MainActivity.goToPage(context, 1);
        }
        return true;
    }
}
