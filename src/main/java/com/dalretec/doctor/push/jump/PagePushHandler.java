/*
 * Always returns a new MainMessage and ignores the path and query, so a page push needs no
 * content.
 */
package com.dalretec.doctor.push.jump;

import com.dalretec.doctor.manager.router.message.MainMessage;
import com.dalretec.doctor.manager.router.message.RouteMessage;
import com.dalretec.doctor.push.bean.PushMessage;

public class PagePushHandler extends BasePushHandler {

    public PagePushHandler(PushMessage message) {
        super(message);
    }

    @Override
    public RouteMessage createRouteMessage() {
        return new MainMessage();
    }
}
