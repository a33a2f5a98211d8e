package com.dalretec.doctor.widget.call;

import android.content.Context;

/**
 * 网页发起的打电话：和CallPhoneDialog一样请求虚拟号、弹确认框、确认后拨号，
 * 并把确认、取消和请求失败（错误码、信息）分别回调给调用方
 */
public class CallDialog {

    private CallPhoneDialog.CallConfig config;

    public CallDialog(Context context) {
        config = new CallPhoneDialog.CallConfig(context);
    }

    public CallDialog setCallType(int callType) {
        config.callType = callType;
        return this;
    }

    public CallDialog setSceneId(int sceneId) {
        config.sceneId = sceneId;
        return this;
    }

    public CallDialog setSourceId(int sourceId) {
        config.sourceId = sourceId;
        return this;
    }

    public CallDialog setDoctorId(String doctorId) {
        config.doctorId = doctorId;
        return this;
    }

    public CallDialog setPatientId(String patientId) {
        config.patientId = patientId;
        return this;
    }

    /**
     * 确认拨号后回调
     */
    public CallDialog setOnConfirmListener(final OnConfirmListener listener) {
        config.callListener = listener == null ? null : new CallPhoneDialog.OnCallListener() {
            @Override
            public void onCall() {
                listener.onConfirm();
            }
        };
        return this;
    }

    /**
     * 取消拨号（虚拟号随之释放）后回调
     */
    public CallDialog setOnCancelListener(final OnCancelListener listener) {
        config.dismissListener = listener == null ? null : new CallPhoneDialog.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onCancel();
            }
        };
        return this;
    }

    /**
     * 请求虚拟号失败时回调错误码和错误信息
     */
    public CallDialog setOnResultListener(final OnResultListener listener) {
        config.failListener = listener == null ? null : new CallPhoneDialog.OnFailListener() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                listener.onResult(errorCode, errorMessage);
            }
        };
        return this;
    }

    public CallPhoneDialog show() {
        CallPhoneDialog dialog = new CallPhoneDialog();
        dialog.allocateAndShow(config);
        return dialog;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnResultListener {
        void onResult(int code, String message);
    }
}
