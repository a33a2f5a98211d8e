/*
 * Opens MainActivity on the tab index named in the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.MainMessage;
import com.dalretec.doctor.module.main.MainActivity;

/**
 * 打开首页或者某个Tab的路由 Handler
 */
public class MainTabHandler extends RouteHandler<MainMessage> {

    @Override
    public boolean launch(Context context) {
        // With no message there is no tab index, so the route reports failure.
        if (target == null) {
            return false;
        } else {
            MainActivity.goToPage(context, target.getTabIndex());
        }
        return true;
    }
}
