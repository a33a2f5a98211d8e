/*
 * Screen that shows the user's message list. onCreate only inflates activity_user_message through
 * data binding, and launchActivity is the static entry point that starts it from a Context with no
 * extras.
 */
package com.dalretec.doctor.module.user.message;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.BaseActivity;

/**
 * @description: 我的消息
 *
 */
public class UserMessageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_user_message);
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, UserMessageActivity.class);
        context.startActivity(intent);
    }
}
