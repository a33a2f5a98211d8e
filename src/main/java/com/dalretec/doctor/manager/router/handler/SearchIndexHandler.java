/*
 * Opens SearchIndexActivity for the city id taken from the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.SearchMessage;
import com.dalretec.doctor.module.search.index.SearchIndexActivity;

/**
 * 打开搜索首页路由 Handler
 */
public class SearchIndexHandler extends RouteHandler<SearchMessage> {

    @Override
    public boolean launch(Context context) {
        // Without a message there is no city id, so the route reports failure.
        if (target == null) {
            return false;
        }

        SearchIndexActivity.launchActivity(context, target.getCityId());
        return true;
    }
}
