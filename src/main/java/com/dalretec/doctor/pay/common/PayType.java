/*
 * Selects the handler in PayManager.pay and labels each PayResult.
 */
package com.dalretec.doctor.pay.common;

public  enum  PayType {
    Alipay,
    WePay
}
