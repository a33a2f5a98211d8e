/*
 * Opens the overseas search index screen for the city id from the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.AbroadSearchIndexMessage;
import com.dalretec.doctor.module.overseas.SearchIndexOverseasActivity;

/**
 * 打开出国搜索首页
 */
public class OverseasSearchIndexHandler extends RouteHandler<AbroadSearchIndexMessage> {

    @Override
    public boolean launch(Context context) {
        // A null message gives no city id, so false is returned.
        if (target == null) {
            return false;
        }
        SearchIndexOverseasActivity.launchActivity(context, target.getCityId());
        return true;
    }
}
