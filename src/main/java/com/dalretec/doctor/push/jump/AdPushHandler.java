/*
 * Builds an ad route message whose content is the ad_url query value, or null when the message has
 * no query.
 */
package com.dalretec.doctor.push.jump;

import com.dalretec.doctor.manager.router.message.AdMessage;
import com.dalretec.doctor.manager.router.message.RouteMessage;
import com.dalretec.doctor.push.bean.PushMessage;

public class AdPushHandler extends BasePushHandler {

    public AdPushHandler(PushMessage message) {
        super(message);
    }

    @Override
    public RouteMessage createRouteMessage() {
        AdMessage adMessage = new AdMessage();
        if (getQuery() == null) {
            adMessage = null;
        } else {
            try {
                // String.valueOf turns a missing ad_url into the text "null" instead of failing,
                // so a message is still returned.
                adMessage.setContent(String.valueOf(getQuery().get("ad_url")));
            } catch (Exception e) {
                adMessage = null;
            }
        }
        return adMessage;
    }
}
