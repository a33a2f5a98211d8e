/*
 * Hosts the overseas home screen. onCreate inflates the bound layout, then puts a new
 * MainAbroadFragment into fl_content. Clicks are reported to the GrowingIO agent. Back sends the
 * whole task to the background rather than finishing the activity.
 */
package com.dalretec.doctor.module.main.abroad;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityMainAbroadBinding;
import com.dalretec.doctor.ui.BaseActivity;

public class MainAbroadActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMainAbroadBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before showHomeFragment, because the fragment transaction targets fl_content,
        // which exists only once this layout is set.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_abroad);
        initViews();
        showHomeFragment();
        setupListeners();
    }

    private void initViews() {
    }

    /**
     * replace swaps out whatever fragment fl_content holds. Because it runs on every onCreate, a
     * fragment restored after recreation is replaced by a fresh instance under the same tag.
     */
    private void showHomeFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, MainAbroadFragment.newInstance(), "MAIN_ABROAD_FRAGMENT")
                .commit();
    }

    private void setupListeners() {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only forwards the click to the analytics agent; no view-specific handling happens here.
        VdsAgent.onClick(this, v);
    }

    @Override
    public void onBackPressed() {
        // Keeps the activity alive in the background, so pressing back from this screen never
        // returns to an earlier activity in the task.
        moveTaskToBack(true);
    }

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, MainAbroadActivity.class));
    }
}
