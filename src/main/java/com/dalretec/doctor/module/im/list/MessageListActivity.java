/*
 * Full-screen entry point to the message list. launchActivity controls access: users who are not
 * logged in go to login, brokers get a refusal toast, and everyone else starts this activity. The
 * activity then places a MessageFragment with a visible back icon into fl_content.
 */
package com.dalretec.doctor.module.im.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityMessageListBinding;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.ToastUtils;

public class MessageListActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMessageListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_list);
        // onRetry and initListeners have empty bodies, so only the fragment setup takes effect
        // here.
        onRetry();
        addMessageFragment();
        initListeners();
    }

    private void onRetry() {
    }

    private void addMessageFragment() {
        // replace, under the tag "message", keeps one fragment in fl_content; after recreation a
        // fresh instance takes the place of the restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, MessageFragment.newInstance(true), "message")
                .commit();
    }

    private void initListeners() {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Only reports the click to the VdsAgent tracker; the handler does nothing else.
        VdsAgent.onClick(this, v);
    }

    // 登录后使用
    public static void launchActivity(Context context) {
        // Login is checked first, because the broker check reads getUser(), which is only used
        // once a user is logged in.
        if (!UserManager.getInstance().isUserLogin()) {
            ToastUtils.showShortToast(R.string.toast_loading);
            LoginActivity.goToPage(context);
        } else if (UserManager.getInstance().getUser().isBroker()) {
            ToastUtils.showShortToast(R.string.conversation_forbid_broker);
        } else {
            Intent intent = new Intent(context, MessageListActivity.class);
            // A context that is not an Activity, such as the application, has no task to join, so
            // the new activity needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
