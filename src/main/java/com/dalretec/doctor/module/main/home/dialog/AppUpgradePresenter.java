/*
 * Runs the app-upgrade prompt as one task of the home dialog queue. show checks for an update; on
 * success with a non-empty download URL it opens the upgrade dialog and reports onQueueStart,
 * otherwise it calls release, which clears the fragment manager and context and asks the queue for
 * the next task. Confirming starts the APK download and closes the dialog, and cancelling
 * releases. attach must come before show for any queue callback to fire, and dismiss detaches the
 * listener so a later release no longer advances the queue.
 */
package com.dalretec.doctor.module.main.home.dialog;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.module.base.dialog.DrUpgradeAppDialog;
import com.dalretec.doctor.module.main.home.dialog.queue.DialogQueueListener;
import com.dalretec.doctor.module.main.home.dialog.queue.DialogTask;
import com.dalretec.doctor.module.update.UpgradeRequest;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.upgrade.AppUpgradeIntentService;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;

public class AppUpgradePresenter implements DrUpgradeAppDialog.OnUpgradeConfirmListener,
        DrUpgradeAppDialog.OnUpgradeCancelListener, DialogTask {
    private FragmentManager fragmentManager;
    private Context context;
    private UpgradeRequest request;
    private DrUpgradeAppDialog upgradeDialog;
    private String apkUrl;
    private DialogQueueListener listener;

    public AppUpgradePresenter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Requires a finished check so that request.newestVersion is set.
     */
    public void showUpdateDialog() {
        upgradeDialog = new DrUpgradeAppDialog();
        upgradeDialog.setUpgradeInfo(request.newestVersion);
        upgradeDialog.setOnUpgradeConfirmListener((DrUpgradeAppDialog.OnUpgradeConfirmListener)this);
        upgradeDialog.setOnUpgradeCancelListener((DrUpgradeAppDialog.OnUpgradeCancelListener)this);
        upgradeDialog.setCancelable(true);

        DrUpgradeAppDialog appUpgradeDialog = upgradeDialog;
        FragmentManager fragmentManager = this.fragmentManager;
        VdsAgent.showDialogFragment(appUpgradeDialog, fragmentManager, "HomeAppUpdateDialog");
        if (listener != null) {
            listener.onQueueStart();
        }
    }

    @Override
    public void onUpdateConfirmed() {
        // context is set only by a successful check, so without it the download is skipped but the
        // dialog still closes.
        if (context != null) {
            AppUpgradeIntentService.doActionDownloadApk(context, apkUrl);
        }
        // dismiss() fires onDismiss, which calls onUpdateCancelled and so release.
        upgradeDialog.dismiss();
    }

    @Override
    public void onUpdateCancelled() {
        release();
    }

    public void release() {
        fragmentManager = null;
        context = null;
        if (listener != null) {
            listener.onQueueNext();
        }
    }

    @Override
    public void show(Context context) {
        // The request object is kept between calls, so a second show runs a new check on the same
        // object.
        if (request == null) {
            request = new UpgradeRequest();
        }
        request.checkUpdate(new DataCallback2<Void>() {
            @Override
            public void onError(String msg, int error_code) {
                // A failed check shows the message and still releases, so the queue does not stall
                // on this task.
                ToastUtils.showShortToast(msg);
                release();
            }

            @Override
            public void onSuccess(Void value) {
                // The context is stored only on success, for the download started later by
                // onUpdateConfirmed.
                AppUpgradePresenter.this.context = context;
                apkUrl = request.updateUrl;
                if (!StringUtils.isEmpty(apkUrl)) {
                    showUpdateDialog();
                } else {
                    release();
                }
            }
        });
    }

    @Override
    public void attach(DialogQueueListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // Only the listener is cleared; the dialog, if open, stays open.
        listener = null;
    }
}
