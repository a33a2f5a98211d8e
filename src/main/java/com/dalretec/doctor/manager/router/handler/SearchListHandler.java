/*
 * Opens the search result list for the city id and search text carried by the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.SearchResultMessage;
import com.dalretec.doctor.module.search.filter.SearchListActivity;

/**
 * 打开搜索结果页路由 Handler
 */
public class SearchListHandler extends RouteHandler<SearchResultMessage> {

    @Override
    public boolean launch(Context context) {
        if (target == null) {
            return false;
        }
        // getContent supplies the search text, passed after the city id.
        SearchListActivity.launchActivity(context, target.getCityId(), target.getContent());
        return true;
    }
}
