/*
 * Base for route handlers: setTarget stores the parsed message, then launch reads it and returns
 * whether a screen opened.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

/**
 * 路由对应的 Handler
 */
public abstract class RouteHandler<T> {

    protected T target;

    public void setTarget(T target) {
        this.target = target;
    }

    public boolean canLaunch(Context context) {
        return true;
    }
    public abstract boolean launch(Context context);
}
