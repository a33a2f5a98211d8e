/*
 * Opens the overseas search result list for the city id and keyword held in the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.AbroadSearchResultMessage;
import com.dalretec.doctor.module.overseas.SearchOverseasListActivity;

/**
 * 打开出国搜索结果页
 */
public class OverseasSearchListHandler extends RouteHandler<AbroadSearchResultMessage> {

    @Override
    public boolean launch(Context context) {
        if (target == null) {
            return false;
        }
        // City id first, keyword second, matching the launcher's parameter order.
        SearchOverseasListActivity.launchActivity(context, target.getCityId(), target.getKeyword());
        return true;
    }
}
