/*
 * Shows the feedback screen. onCreate binds a fresh FeedbackModel and a FeedbackPresenter to the
 * layout, and a back click hides the soft keyboard from the message field first.
 */
package com.dalretec.doctor.module.user.feedback;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityFeedbackBinding;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.KeyboardUtils;

public class FeedbackActivity extends BaseActivity {
    private ActivityFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityFeedbackBinding) DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        this.binding.setModel(new FeedbackModel());
        this.binding.setPresenter(new FeedbackPresenter(this));
    }

    public static void goToPage(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public void clickBack(View view) {
        // The keyboard opened for messageEdit is closed before the base class handles the back
        // click.
        KeyboardUtils.hideSoftKeyboard(this, this.binding.messageEdit);
        super.clickBack(view);
    }
}
