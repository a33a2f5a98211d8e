/*
 * Opens nothing: launch only reports whether a SchoolDetailMessage was set, true when present and
 * false otherwise.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.SchoolDetailMessage;

/***
 * 路由空实现，仅判断参数是否存在
 */
public class NotNullRouteHandler extends RouteHandler<SchoolDetailMessage> {

    @Override
    public boolean launch(Context context) {
        return target != null;
    }
}
