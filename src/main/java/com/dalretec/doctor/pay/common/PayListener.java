/*
 * Receives a payment's outcome; BasePay calls at most one method per attach.
 */
package com.dalretec.doctor.pay.common;

public interface PayListener {
    void onCancel();
    void onError(PayPending pending);
    void onSuccess(PayResult result);
    void onProcessing(PayResult result);
}
