/*
 * Handles an incoming link intent: with more than one activity on the stack it opens the URI
 * through DRRouterManager, otherwise it starts LaunchActivity with it.
 */
package com.dalretec.doctor.module.sms;

import android.os.Bundle;

import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.module.init.LaunchActivity;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.manager.ActivityManager;

public class AppAwakeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            String url = getIntent().getData().toString();
            if (ActivityManager.getInstance().getActivityStack().size()>1) {
                DRRouterManager.open(getApplicationContext(),url);
            } else {
                LaunchActivity.launchActivity(getApplicationContext(),url);
            }
        }
        // Runs even when the intent has no data, so this activity never stays open.
        finish();
    }
}
