/*
 * Base observer that reduces a stream's outcome to onSuccess or onFailure, giving a user-facing
 * message and a numeric code. Subclasses implement only those two methods.
 */
package com.dalretec.doctor.platform.wx.net;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonSyntaxException;
import com.dalretec.doctor.utils.LogUtils;

import rx.Observer;

public abstract class WXResultSubscriber<T> implements Observer<T> {

    /**
     * Nothing happens on completion; onSuccess has already received the value.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        try{
            LogUtils.i("---Exception Thread : " + Thread.currentThread().toString());
        }
        catch(Exception ex)
        {
            e.printStackTrace();
        }

        // Network errors map to code -100, Gson parse failures to -102, and anything else to -101.
        // The stack trace is printed in every case.
        if (e instanceof NetworkErrorException) {
            onNetworkError((NetworkErrorException) e);
        } else if (e instanceof JsonSyntaxException) {
            onDataParseError();
        } else {
            onOtherError(e);
            LogUtils.i("-----OtherException-----");
        }
        e.printStackTrace();
    }

    /**
     * Subclasses may override any of these three hooks to replace the default message and code.
     */
    public void onDataParseError() {
        onFailure("数据解析出错！", -102);
    }

    public void onNetworkError(NetworkErrorException e) {
        onFailure("你的网络不太给力哦~", -100);
    }

    public void onOtherError(Throwable e) {
        onFailure("你的网络不太给力哦~", -101);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onFailure(String msg, int code);

    public abstract void onSuccess(T t);
}
