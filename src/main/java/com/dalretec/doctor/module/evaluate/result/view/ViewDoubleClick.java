package com.dalretec.doctor.module.evaluate.result.view;

/**
 * 防止快速重复点击：两次允许的点击至少间隔500毫秒
 */
public class ViewDoubleClick {

    private static ViewDoubleClick instance;

    private long lastClickTime;

    public static ViewDoubleClick getInstance() {
        if (instance == null) {
            instance = new ViewDoubleClick();
        }
        return instance;
    }

    public boolean isClickAllowed() {
        boolean allowed = false;
        if ((System.currentTimeMillis() - lastClickTime) > 500) {
            lastClickTime = System.currentTimeMillis();
            allowed = true;
        }
        return allowed;
    }
}
