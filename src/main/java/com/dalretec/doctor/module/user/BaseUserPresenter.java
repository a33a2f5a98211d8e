/*
 * Holds the page that a phone-and-code form belongs to and leaves the two form actions to
 * subclasses. The page is reachable through BasePresenter2 and also as hostActivity.
 */
package com.dalretec.doctor.module.user;

import com.dalretec.doctor.module.base.BasePresenter2;
import com.dalretec.doctor.ui.BaseActivity;

/**
 * 手机号+验证码表单（layout_phone_verify）的 presenter：登录和绑定手机各有一个子类。
 * 表单的发送按钮调用 sendCode，确认按钮调用 verifyPhone。
 */
public abstract class BaseUserPresenter extends BasePresenter2 {

    /**
     * 与 activity 是同一个页面；子类自己有同名的 activity 字段时用这个名字取基类的页面
     */
    protected BaseActivity hostActivity;

    public BaseUserPresenter(BaseActivity activity) {
        super(activity);
        this.hostActivity = activity;
    }

    /**
     * 获取验证码
     */
    public abstract void sendCode(String mobile);

    /**
     * 用手机号和验证码提交（登录或绑定）
     */
    public abstract void verifyPhone(String mobile, String code);
}
