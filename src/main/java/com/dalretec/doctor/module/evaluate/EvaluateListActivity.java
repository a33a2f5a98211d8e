/*
 * Hosts the valuation list screen. It sets the layout through data binding and places one
 * EvaluateListFragment into the content frame, turning on that fragment's back button.
 */
package com.dalretec.doctor.module.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityEvaluateListBinding;
import com.dalretec.doctor.ui.BaseActivity;

public class EvaluateListActivity extends BaseActivity {

    private Fragment contentFragment;
    private ActivityEvaluateListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept in a field, but this class does not read it again.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_evaluate_list);
        onRetry();
    }

    private void onRetry() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Looking up by tag reuses a fragment the manager already holds after recreation, instead
        // of adding a second copy. Back visibility is therefore set only when a new fragment is
        // created.
        contentFragment = fragmentManager.findFragmentByTag("EVALUATE_TAG");
        if (contentFragment == null) {
            contentFragment = EvaluateListFragment.newInstance();
            ft.replace(R.id.fl_content, contentFragment, "EVALUATE_TAG");
            ft.commit();
            ((EvaluateListFragment) contentFragment).setBackVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转到房源估价
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, EvaluateListActivity.class);
        // A context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
