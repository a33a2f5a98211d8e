/*
 * Hosts the appointment list screen: sets the layout and puts a single AppointListFragment into
 * fl_content under a fixed tag. launchActivity starts it from any Context.
 */
package com.dalretec.doctor.module.user.appoint;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityAppointListBinding;
import com.dalretec.doctor.ui.BaseActivity;

public class AppointListActivity extends BaseActivity {

    private ActivityAppointListBinding binding;
    private Fragment showListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_appoint_list);

        onRetry();
    }

    /**
     * Looks up the fragment by tag first, because after recreation the fragment manager restores
     * the existing one and adding another would stack a second copy. A new fragment is created and
     * committed only when none is found.
     */
    private void onRetry() {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        showListFragment = fm.findFragmentByTag("APPOINT_TAG");
        if (showListFragment == null) {
            showListFragment = AppointListFragment.newInstance();
            ft.replace(R.id.fl_content, showListFragment, "APPOINT_TAG");
            // The commit runs asynchronously, and nothing here waits for it.
            ft.commit();
        }
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, AppointListActivity.class);
        context.startActivity(intent);
    }
}
