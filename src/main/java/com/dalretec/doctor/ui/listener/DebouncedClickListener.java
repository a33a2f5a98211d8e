package com.dalretec.doctor.ui.listener;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class DebouncedClickListener implements View.OnClickListener {
    // Shared by all instances, so clicks within 500 ms of any previous one are ignored
    private static long lastClickTime = 0L;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Compares against the last accepted click, not the last attempt, so rapid tapping still
        // lets one click through every 500 ms.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
