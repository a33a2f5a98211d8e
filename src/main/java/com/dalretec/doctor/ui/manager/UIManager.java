package com.dalretec.doctor.ui.manager;

import android.content.Context;

/**
 * ui 组件的初始化入口，在 Application 创建时调用。
 */
public class UIManager {

    /**
     * Null until init runs. Nothing in this class checks for that.
     */
    private static Context appContext;

    /**
     * Keeps the application context, not the passed one, so no activity is held.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
