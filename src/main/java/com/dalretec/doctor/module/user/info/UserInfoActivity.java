/*
 * Shows the current user's profile from UserManager and refreshes the mobile number text when the
 * bind-mobile screen returns.
 */
package com.dalretec.doctor.module.user.info;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityUserInfoBinding;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.ui.BaseActivity;

public class UserInfoActivity extends BaseActivity {
    private ActivityUserInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityUserInfoBinding) DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        this.binding.setUser(UserManager.getInstance().getUser());
        this.binding.setPresenter(new UserInfoPresenter(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code -1 together with request code 101 triggers the refresh. 101 is the code
        // UserInfoPresenter.bindMobileIfNeeded uses to launch BindMobileActivity.
        if (resultCode == -1 && requestCode == 101) {
            // The number is read back from UserManager, not from the returned intent. While it is
            // still empty, the prompt 立即设置 is shown instead.
            String mobile = UserManager.getInstance().getUser().getMobile();
            TextView textView = this.binding.mobileText;
            String str = "立即设置";
            if (!TextUtils.isEmpty(mobile)) {
                str = mobile;
            }
            textView.setText(str);
        }
        // The base handling runs on every result, matched or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void goToPage(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }
}
