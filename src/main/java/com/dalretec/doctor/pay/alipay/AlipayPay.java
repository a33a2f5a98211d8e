/*
 * Runs one Alipay payment. attach stores the request and listener, then calls the blocking
 * PayTask.payV2 on a new thread. The result map is posted back to the handler's thread, where it
 * picks which BasePay notify method fires. Because attach creates the Handler, attach must run on
 * a thread with a Looper, normally the main thread.
 */
package com.dalretec.doctor.pay.alipay;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.dalretec.doctor.pay.common.BasePay;
import com.dalretec.doctor.pay.common.PayPending;
import com.dalretec.doctor.pay.common.PayRequest;
import com.dalretec.doctor.pay.common.PayResult;
import com.dalretec.doctor.pay.common.PayType;

import java.util.Map;

public class AlipayPay extends BasePay {
    private Handler handler;
    @Override
    public void attach(final PayRequest request) {
        super.attach(request);
        // The handler is created before the worker thread starts, so handleResult always has
        // somewhere to post.
        handler = new Handler();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask task = new PayTask(request.getActivity());
                Map<String, String> result = task.payV2(request.getOrderInfo(), true);
                handleResult(request, result);
            }
        };
        new Thread(payRunnable).start();
    }

    private void handleResult(final PayRequest request, final Map<String, String> result) {
        // 9000：成功；8000、6004：处理中；6001：取消；其余：失败
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A missing resultStatus key yields null, which matches no case, so it is reported
                // as an error with a null code.
                String resultStatus = result.get("resultStatus");
                if (TextUtils.equals(resultStatus, "9000")) {
                    notifySuccess(new PayResult(request.getOrderId(), PayType.Alipay));
                } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus,"6004")) {
                    notifyProcessing(new PayResult(request.getOrderId(), PayType.Alipay));
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    notifyCancel();
                } else {
                    notifyError(new PayPending(resultStatus, "支付失败"));
                }
            }
        });
    }
}
