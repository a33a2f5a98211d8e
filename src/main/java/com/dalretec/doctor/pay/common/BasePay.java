/*
 * Holds one payment's request and listener and delivers a single outcome. Each notify method calls
 * the listener only if one is attached, then release clears the request's activity, the request
 * and the listener. Later notifications do nothing until attach is called again.
 */
package com.dalretec.doctor.pay.common;

public abstract class BasePay {
    protected PayListener callback;
    protected PayRequest request;

    protected void notifySuccess(PayResult result){
        if (callback != null) {
            callback.onSuccess(result);
            release();
        }
    }

    protected void notifyProcessing(PayResult result) {
        if (callback != null) {
            callback.onProcessing(result);
            release();
        }
    }

    protected void notifyError(PayPending pending){
        if (callback != null) {
            callback.onError(pending);
            release();
        }
    }

    protected void notifyCancel() {
        if (callback != null) {
            callback.onCancel();
            release();
        }
    }

    protected void release() {
        if (request != null) {
            request.setActivity(null);
            request = null;
        }
        callback = null;
    }

    public void attach(PayRequest request){
        this.request = request;
        callback = request.getCallback();
    }
}
