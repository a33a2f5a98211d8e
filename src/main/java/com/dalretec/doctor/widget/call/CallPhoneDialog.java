/*
 * Runs a phone call flow: unless showShortNumber is set, it asks TPSNController to allocate a
 * number, then shows a confirmation dialog. Confirming notifies callListener and records a contact
 * count. Cancelling fires dismissListener and releases the allocated token. A failed or empty
 * allocation opens an error dialog whose retry runs the whole flow again. allocateAndShow stores
 * the CallConfig that every later callback reads, so it must run before anything else.
 * CallConfigBuilder fills that config, and its show() starts the flow.
 */
package com.dalretec.doctor.widget.call;

import android.content.Context;
import android.text.TextUtils;

import com.dalretec.doctor.net.controller.TPSNController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

public class CallPhoneDialog {

    /**
     * Set by allocateAndShow and read later by the dialog callbacks, retryAllocate and
     * releaseToken. Until allocateAndShow runs it is null. recordContactCount and retryAllocate
     * assume it is set; only releaseToken checks for null.
     */
    private CallConfig config;

    public void allocateAndShow(final CallConfig callConfig) {
        this.config = callConfig;
        // With showShortNumber set, no allocation request is made. A model built only from the
        // doctor id goes straight to the plain confirm dialog, and whatever short number and token
        // that model holds are what the dialog and its cancel path use.
        if (config.showShortNumber) {
            AllocatePhoneModel allocatePhoneModel = new AllocatePhoneModel(callConfig.doctorId);
            showConfirmDialog(callConfig.context, allocatePhoneModel);
        } else {
            // The loading indicator appears only when context is a BaseActivity. Both callbacks
            // hide it before any dialog opens.
            callConfig.showLoading();
            TPSNController.allocate(callConfig.callType, callConfig.doctorId, callConfig.patientId,
                    callConfig.sceneId, callConfig.sourceId, AllocatePhoneModel.class)
            .subscribe(new DataCallback2<AllocatePhoneModel>() {
                @Override
                public void onFailure(String msg, int code) {
                    callConfig.hideLoading();
                    showAllocateError(callConfig, msg, code);
                }

                @Override
                public void onSuccess(AllocatePhoneModel allocatePhoneModel) {
                    callConfig.hideLoading();

                    // A successful response with no model or with an empty short number is handled
                    // like a failure with code -1. The retry dialog still appears and failListener
                    // still hears about it.
                    if (allocatePhoneModel == null || TextUtils.isEmpty(allocatePhoneModel.getShortNumber())) {
                        showAllocateError(callConfig, "获取短号异常", -1);
                        return;
                    }

                    showAgentConfirmDialog(callConfig.context, allocatePhoneModel);
                }
            });
        }
    }

    //双向拨号-二次确认框
    private void showConfirmDialog(Context context, final AllocatePhoneModel allocatePhoneModel) {
        // Confirm records the contact; cancel releases the token. The note is hidden when the
        // model reports its short-number flag as off.
        new PhoneConfirmDialog.PhoneDialogBuilder(context)
                .setPhone(allocatePhoneModel.getShortNumber())
                .setHideNote(!allocatePhoneModel.isOpenShortNumber())
                .setOnSureListener(() -> recordContactCount())
                .setOnCancelListener(() -> releaseModelTokenQuietly(allocatePhoneModel))
                .show();
    }

    void releaseModelTokenQuietly(AllocatePhoneModel allocatePhoneModel) {
        releaseToken(allocatePhoneModel.getToken());
    }

    void recordContactCount() {
        if (config.callListener != null) {
            config.callListener.onCall();
        }
        // callListener is told before the request is sent, and the request's result is ignored in
        // both callbacks.
        TPSNController.recordingContactCount(config.callType, config.doctorId, config.patientId, config.sourceId).subscribe(new DataCallback2() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(String s, int i) {

            }
        });
    }

    /**
     * Unlike the plain dialog, this one receives the whole model. setRealNumber is true exactly
     * when the model's short-number flag is off.
     */
    private void showAgentConfirmDialog(Context context, final AllocatePhoneModel allocatePhoneModel) {
        new AgentPhoneConfirmDialog.AgentDialogBuilder(context)
                .setPhone(allocatePhoneModel)
                .setRealNumber(!allocatePhoneModel.isOpenShortNumber())
                .setOnSureListener(() -> recordContactCount())
                .setOnCancelListener(() -> releaseModelToken(allocatePhoneModel))
                .show();
    }

    void releaseModelToken(AllocatePhoneModel allocatePhoneModel) {
        releaseToken(allocatePhoneModel.getToken());
    }

    private void showAllocateError(CallConfig callConfig, String message, int code) {
        // Retry re-enters allocateAndShow with the stored config, so it repeats the full flow,
        // including the loading indicator. failListener is notified right after the dialog is
        // shown, whether or not retry is pressed later.
        new PhoneErrorDialog.PhoneErrorDialogBuilder(callConfig.context)
                .setRetryListener(() -> retryAllocate())
                .show();
        if (callConfig.failListener != null) {
            callConfig.failListener.onFail(code, message);
        }
    }

    void retryAllocate() {
        allocateAndShow(config);
    }

    private void releaseToken(String token) {

        // dismissListener fires on every cancel, before the release request, even when there is no
        // token to release.
        if (config != null && config.dismissListener != null) {
            config.dismissListener.onDismiss();
        }

        // A null or empty token skips the network release. When the release is sent, its result is
        // ignored.
        if (!TextUtils.isEmpty(token)) {
            TPSNController.release(token).subscribe(new DataCallback2() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onFailure(String s, int i) {

                }
            });
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public interface OnFailListener {
        void onFail(int errorCode, String errorMessage);
    }

    public interface OnCallListener {
        void onCall();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public static class CallConfigBuilder {
        private CallConfig config;

        public CallConfigBuilder(Context context) {
            config = new CallConfig(context);
        }

        public CallConfigBuilder setCallType(int callType) {
            config.callType = callType;
            return this;
        }

        public CallConfigBuilder setSceneId(int sceneId) {
            config.sceneId = sceneId;
            return this;
        }

        public CallConfigBuilder setSourceId(int sourceId) {
            config.sourceId = sourceId;
            return this;
        }

        public CallConfigBuilder setDoctorId(String doctorId) {
            config.doctorId = doctorId;
            return this;
        }

        public CallConfigBuilder setPatientId(String patientId) {
            config.patientId = patientId;
            return this;
        }

        public CallConfigBuilder setShowShortNumber(boolean showShortNumber) {
            config.showShortNumber = showShortNumber;
            return this;
        }

        public CallConfigBuilder setCallListener(OnCallListener callListener) {
            config.callListener = callListener;
            return this;
        }

        /**
         * Returns a bare instance that holds no config; only show() hands the config over through
         * allocateAndShow.
         */
        public CallPhoneDialog create() {
            CallPhoneDialog dialog = new CallPhoneDialog();
            return dialog;

        }

        public CallPhoneDialog show() {
            CallPhoneDialog dialog = create();
            dialog.allocateAndShow(config);
            return dialog;
        }
    }

    /**
     * Holds the request parameters and callbacks for one flow. dismissListener and failListener
     * are read behind null checks, so leaving them unset is allowed.
     */
    public static class CallConfig {
        public Context context;
        public int callType;
        public int sceneId;
        public int sourceId;
        public String doctorId;
        public String patientId;
        public boolean showShortNumber;
        public OnCallListener callListener;
        public OnDismissListener dismissListener;
        public OnFailListener failListener;

        public CallConfig(Context context) {
            this.context = context;
        }

        /**
         * Both loading methods do nothing when context is not a BaseActivity.
         */
        public void showLoading() {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showDefaultLoading();
            }
        }

        public void hideLoading() {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).hideLoading();
            }
        }
    }

}
