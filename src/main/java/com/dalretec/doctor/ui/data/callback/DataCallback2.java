/*
 * Turns an RxJava Observer's events into two callbacks. onNext passes the value to onSuccess.
 * onError sorts the Throwable by type into a message and an integer code for onError(String, int),
 * which by default forwards to the empty onFailure. Subclasses override onSuccess and either
 * onError or onFailure. Fallback messages depend on whether NetUtil reports a network connection,
 * and the codes -100 to -103 mark network, missing-response, parse and other failures.
 */
package com.dalretec.doctor.ui.data.callback;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.dalretec.doctor.net.exception.ApiException;
import com.dalretec.doctor.ui.data.exception.ResponseException;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.NetUtil;

import org.json.JSONObject;

import retrofit2.HttpException;
import rx.Observer;

public abstract class DataCallback2<T> implements Observer<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Anything thrown while handling is swallowed, including from a subclass's onError or
        // onFailure, so the Observer's onError never throws.
        try {
            handleError(e);
        } catch (Throwable throwable) {
            return;
        }
    }

    /**
     * 统一处理异常
     */
    private void handleError(Throwable e) {
        try {
            LogUtils.i("---Exception Thread : " + Thread.currentThread().toString());
        } catch (Exception e1) {
            e.printStackTrace();
        }

        // The checks run in order and the first matching type wins. An exception matching none of
        // them ends in onOtherError with code -103.
        if (e instanceof NetworkErrorException) { // 网络未连接
            NetworkErrorException networkErrorException = (NetworkErrorException) e;
            onNetworkError(networkErrorException);
        } else if (e instanceof ResponseException) {
            ResponseException DRResponseException = (ResponseException) e;
            LogUtils.i("-----DRResponseException-----resultCode" + ((ResponseException) e).resultCode + ",errMsg:" + ((ResponseException) e).errMsg);
            handleResponseException(DRResponseException);
        } else if (e instanceof JsonSyntaxException) { // 数据解析出错
            LogUtils.e("-----handle JsonSyntaxException-----", e);
            onParseError();
        } else if (e instanceof HttpException) { // HTTPException
            handleHttpException((HttpException) e);
            LogUtils.i("-----handle httpException-----");
        } else if (e instanceof ApiException) {
            handleNetException((ApiException) e);
            LogUtils.i("-----handle DRResponseException-----");
        } else {
            onOtherError(e); // 其他错误
            LogUtils.i("-----OtherException-----");
        }
        e.printStackTrace();
    }

    private void handleNetException(ApiException exception) {
        // An empty message from the ApiException is replaced by the connectivity-based default,
        // while its code is passed through unchanged.
        String errorMessage = TextUtils.isEmpty(exception.message) ? defaultErrorMessage() : exception.message;
        onError(errorMessage, exception.code);
    }

    private String defaultErrorMessage() {
        String errorMessage;
        if (NetUtil.isNetworkConnected()) {
            errorMessage = "服务器好像走丢了";
        } else {
            errorMessage = "似乎已断开与互联网的连接";
        }
        return errorMessage;
    }

    private void handleHttpException(HttpException e) {
        try {
            // 服务器有响应，但返回错误码
            byte[] buffer = e.response().errorBody().bytes();
            String response = null;
            if (buffer != null && buffer.length != 0) {
                response = new String(buffer);
            } else {
                onOtherError(e);
                return;
            }
            JSONObject jsonObject = new JSONObject(response);

            String errorMessage = jsonObject.optString("errDesc");
            if (TextUtils.isEmpty(errorMessage)) {
                onOtherError(e);
                return;
            }
            // The code stays 0 when errCode is missing or not a number, such as "abc", and a code
            // of 0 sends the failure to onOtherError instead.
            int code = 0;
            try {
                String codeValue = jsonObject.optString("errCode");
                if (TextUtils.isEmpty(codeValue)) {
                    code = 0;
                } else {
                    code = Integer.parseInt(codeValue);
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            if (TextUtils.isEmpty(errorMessage) || code == 0) {
                onOtherError(e);
            } else {
                onError(errorMessage, code);
            }
        } catch (Exception elseE) {
            elseE.printStackTrace();
            onOtherError(e);
        }
    }

    public void onParseError() {
        onError("数据解析出错！", -102);
    }

    public void onNetworkError(NetworkErrorException e) {
        onError(defaultErrorMessage(), -100);
    }

    /**
     * 处理服务器返回的错误状态码相关
     */
    public void handleResponseException(final ResponseException resultCode) {
        // A null exception gets code -101 and the default message. Otherwise the server's
        // resultCode is kept and only an empty errMsg is replaced.
        if (resultCode != null) {
            String errorMessage = TextUtils.isEmpty(resultCode.errMsg) ? defaultErrorMessage() : resultCode.errMsg;
            onError(errorMessage, resultCode.resultCode);
        } else {
            onError(defaultErrorMessage(), -101);
        }
    }

    public void onOtherError(Throwable e) {
        onError(defaultErrorMessage(), -103);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    /**
     * 错误回调，默认交给onFailure
     */
    public void onError(String message, int code) {
        onFailure(message, code);
    }

    public void onFailure(String message, int code) {
    }
}
