/*
 * Base for handlers that turn a PushMessage into a RouteMessage; subclasses read the path and
 * query of the payload content through accessors that return null instead of throwing.
 */
package com.dalretec.doctor.push.jump;

import com.dalretec.doctor.manager.router.message.RouteMessage;
import com.dalretec.doctor.push.bean.PushMessage;

import java.util.Map;

public abstract class BasePushHandler {
    protected PushMessage message;

    public BasePushHandler(PushMessage message) {
        this.message = message;
    }

    /**
     * True only when the message, payload and content are all non-null; otherwise getQuery and
     * getPath return null.
     */
    public boolean hasContent() {
        return message == null || message.getPayload() == null || message.getPayload().content == null ? false
                : true;
    }

    protected Map<String, String> getQuery() {
        return !hasContent() ? null : message.getPayload().content.query;
    }

    protected String getPath() {
        return !hasContent() ? null : message.getPayload().content.path;
    }

    public abstract RouteMessage createRouteMessage();
}
