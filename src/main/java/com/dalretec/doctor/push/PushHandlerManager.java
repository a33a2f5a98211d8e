/*
 * Picks a push handler from the payload's type and, for type "page", from the content id. A
 * missing payload or content, or any other type or id, gives null, which DRPushManager shows as a
 * plain notification.
 */
package com.dalretec.doctor.push;

import com.dalretec.doctor.push.bean.PayloadContent;
import com.dalretec.doctor.push.bean.PushMessage;
import com.dalretec.doctor.push.jump.AdPushHandler;
import com.dalretec.doctor.push.jump.ArticlePushHandler;
import com.dalretec.doctor.push.jump.BasePushHandler;
import com.dalretec.doctor.push.jump.PagePushHandler;
import com.dalretec.doctor.push.jump.UrlPushHandler;

class PushHandlerManager {

    public static BasePushHandler getPushHandler(PushMessage message){
        BasePushHandler handler = null;
        if(message != null && message.getPayload() != null){
            // Switching on a null string throws NullPointerException, so a payload with no type
            // fails here instead of returning null.
            switch (message.getPayload().type){
                case "page":
                    handler = createPageHandler(message);
                    break;
            }
        }
        return handler;
    }

    private static BasePushHandler createPageHandler(PushMessage message) {
        BasePushHandler handler = null;
        PayloadContent content = message.getPayload().content;
        if(content!=null){
            // A null content id also throws here. An unknown id matches no case and leaves handler
            // null.
            switch (content.id){
                case "DR2_ARTICLE_DETAIL":
                    handler = new ArticlePushHandler(message);
                    break;
                case "AD":
                    handler = new AdPushHandler(message);
                    break;
                case "DR2_NEW":
                    handler = new PagePushHandler(message);
                    break;
                case "RABBIT":
                    handler = new UrlPushHandler(message);
                    break;

            }
        }
        return handler;
    }

}
