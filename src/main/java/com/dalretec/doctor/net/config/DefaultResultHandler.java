/*
 * Turns the two special result codes set by JsonResponseBodyConverter into typed values and reacts
 * to API errors. shouldIntercept picks out those codes. interceptResponse then parses the raw body
 * bytes kept in extra, either as one boxed primitive or string for non-JSON bodies or with Gson
 * for JSON bodies. onError acts only on error code 1.
 */
package com.dalretec.doctor.net.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.net.exception.ApiException;
import com.dalretec.doctor.net.retrofit.DRNetResponseModel;
import com.dalretec.doctor.net.retrofit.ResultHandler;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.manager.ActivityManager;
import com.dalretec.doctor.utils.ToastUtils;

import rx.Observable;

/**
 * Description: 默认的接口结果处理器
 */

public class DefaultResultHandler implements ResultHandler {

    @Override
    public <T> boolean shouldIntercept(DRNetResponseModel data) {
        // Integer.MIN_VALUE + 1 is computed as a long and cast back, which gives the int just
        // above MIN_VALUE; this is the same value the response converter assigns to non-JSON
        // bodies.
        return data.resultCode == Integer.MIN_VALUE
                || data.resultCode == (int)(Integer.MIN_VALUE + 1L);
    }

    @Override
    public <T> Observable<T> interceptResponse(DRNetResponseModel data, TypeToken<T> typeToken, Class<T> clazz) {
        //数据转换成T
        Observable<T> observable;
        if (data.resultCode == (int)(Integer.MIN_VALUE + 1L)) {
            // parseValue calls methods on clazz, so this path needs a non-null Class and cannot
            // work from a TypeToken alone.
            T entity = parseValue(data.extra, clazz);
            observable = Observable.just(entity);
        } else if (data.resultCode == Integer.MIN_VALUE) {
            T entity;
            Gson gson = new Gson();

            // When both are given the token wins, which lets generic types such as List<Foo>
            // parse; the bytes are decoded with the platform default charset.
            if (typeToken != null) {
                entity = gson.fromJson(new String(((DRNetResponseModel) data).extra), typeToken.getType());
                observable = Observable.just(entity);
            } else {
                entity = gson.fromJson(new String(((DRNetResponseModel) data).extra), clazz);
                observable = Observable.just(entity);
            }
        } else {
            throw new IllegalArgumentException("DRResultCallBack handleResult data error");
        }
        return observable;
    }

    /**
     * Checks run in order with isAssignableFrom, so a broad class such as Object matches the
     * String branch first. Example: the bytes "42" with Integer.class give 42, and non-numeric
     * text makes the number constructors throw NumberFormatException. Character and Byte take the
     * single raw byte and reject any other length.
     */
    private <T> T parseValue(byte[] bytes, Class<T> clazz) {
        T value;
        if (clazz.isAssignableFrom(String.class)) {
            value = (T) new String(bytes);
        } else if (clazz.isAssignableFrom(Integer.class)) {
            value = (T) new Integer(new String(bytes));
        } else if (clazz.isAssignableFrom(Long.class)) {
            value = (T) new Long(new String(bytes));
        } else if (clazz.isAssignableFrom(Float.class)) {
            value = (T) new Float(new String(bytes));
        } else if (clazz.isAssignableFrom(Double.class)) {
            value = (T) new Double(new String(bytes));
        } else if (clazz.isAssignableFrom(Character.class)) {
            if (bytes.length != 1) throw new IllegalArgumentException("parse params class tyle error,not char");
            value = (T) new Character((char) bytes[0]);
        } else if (clazz.isAssignableFrom(Short.class)) {
            value = (T) new Short(new String(bytes));
        } else if (clazz.isAssignableFrom(Byte.class)) {
            if (bytes.length != 1) throw new IllegalArgumentException("parse params class tyle error,not byte");
            value = (T) new Byte(bytes[0]);
        } else {
            throw new IllegalArgumentException("parse params class tyle error,must basic data type");
        }
        return value;
    }

    @Override
    public void onError(Throwable e) {

        // 登录过期: 退出登录并跳转登录页
        if(e instanceof ApiException && ((ApiException) e).code == 1){
            ToastUtils.showShortToast("登录已过期,请重新登录~");
            // Fetched before logout and used as the starting context for the login page.
            BaseActivity currentActivity = ActivityManager.getInstance().currentActivity();
            UserManager.getInstance().logout();
            LoginActivity.goToPage(currentActivity);
        }
    }
}
