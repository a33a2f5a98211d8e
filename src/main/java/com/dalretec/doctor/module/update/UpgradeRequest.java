/*
 * Asks the server whether a newer Android build exists for the current version name. The result is
 * kept in public fields, and the caller is notified through BasePresenter's completion hooks.
 * requestVersion passes its outcome to onRequestFinished or onRequestFailed, getRequestCount
 * declares that there is one request, and notifySuccess or notifyError then relay to the stored
 * callback.
 */
package com.dalretec.doctor.module.update;

import com.dalretec.doctor.module.base.BasePresenter;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.net.controller.bean.appupdate.CheckNewVersionResultModel;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.Utils;

public class UpgradeRequest extends BasePresenter{

    /**
     * Set only when the result needs an update or forces one; otherwise it keeps its earlier
     * value, which starts as null.
     */
    public String updateUrl;
    public CheckNewVersionResultModel newestVersion;

    private DataCallback2<Void> callback;

    /**
     * 检查版本更新
     */
    public void checkUpdate(DataCallback2<Void> callback) {
        // Stored before the request starts because notifySuccess and notifyError report
        // through it.
        this.callback = callback;
        requestVersion();
    }

    private void requestVersion(){
        UserController.checkNewestVersionAndroid(Utils.getVersionName()).subscribe(new DataCallback2<CheckNewVersionResultModel>(){
            @Override
            public void onError(String errMsg, int errCode) {
                onRequestFailed(errMsg,errCode);
            }
            @Override
            public void onSuccess(CheckNewVersionResultModel resultModel) {
                if (resultModel != null && (resultModel.needUpdate() || resultModel.forceupdate())) {
                    updateUrl = resultModel.getUpdateUrl();
                }
                // Stored even when no update is needed, so callers can inspect the full result.
                newestVersion = resultModel;
                onRequestFinished();
            }
        });
    }

    @Override
    protected int getRequestCount() {
        // Exactly one request, the version check, has to finish before success is reported.
        return 1;
    }

    @Override
    protected void notifySuccess() {
        // The callback gets null; callers read updateUrl and newestVersion instead.
        callback.onSuccess(null);
    }

    @Override
    protected void notifyError(String errMsg, int errCode) {
        callback.onError(errMsg,errCode);
    }
}
