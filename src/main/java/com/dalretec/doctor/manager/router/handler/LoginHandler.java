/*
 * Opens the login page.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.LoginMessage;
import com.dalretec.doctor.module.user.login.LoginActivity;

/**
 * 登录路由
 */
public class LoginHandler extends RouteHandler<LoginMessage> {

    @Override
    public boolean launch(Context context) {
        // target is not checked here, so login opens and true is returned even when no message was
        // set.
        LoginActivity.goToPage(context);
        return true;
    }
}
