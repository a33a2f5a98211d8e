package com.dalretec.doctor.framework;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.ui.manager.UIManager;
import com.dalretec.doctor.utils.PropertyUtils;
import com.dalretec.doctor.utils.UtilsManager;

/**
 * Application 基类
 */

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
    }

    /**
     * Secondary processes run this Application too, so the shared setup is done only in the main
     * process.
     */
    private void initComponents() {
        boolean mainProcess = isMainProcess();
        if (mainProcess) {
            UIManager.init(this);
            UtilsManager.init(this);
            initEnvironment();
            DRImageLoader.init(this, null);
        }
    }

    /**
     * Both branches take the same base URL and differ only in the release flag.
     */
    private void initEnvironment() {
        APPEnvironment.init(this);
        if (PropertyUtils.isProduct()) {
            APPEnvironment.setAppEnv(true, PropertyUtils.getApiCustomerBaseUrl());
        } else {
            APPEnvironment.setAppEnv(false, PropertyUtils.getApiCustomerBaseUrl());
        }
    }

    /**
     * The main process is named after the package. If the name cannot be read it comes back null,
     * and this returns false. From Android P the name comes from the platform, before that from
     * /proc.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        String processName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : APPHelper.getProcessName(pid);
        return TextUtils.equals(getPackageName(), processName);
    }
}
