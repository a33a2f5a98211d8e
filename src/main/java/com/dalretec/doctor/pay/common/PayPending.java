/*
 * Error passed to onError, carrying the provider's result code and message.
 */
package com.dalretec.doctor.pay.common;

public class PayPending extends Exception {
    private String code;
    public PayPending(String code, String message) {
        super(message);
        this.code = code;
    }
}
