/*
 * Checks and submits user feedback. An empty message only shows a toast; otherwise a loading
 * indicator stays up while the addAdvise request runs. An error shows the returned message and
 * keeps the screen open, and a success thanks the user and closes the activity.
 */
package com.dalretec.doctor.module.user.feedback;

import android.text.TextUtils;

import com.dalretec.doctor.module.base.BasePresenter2;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;

public class FeedbackPresenter extends BasePresenter2 {
    public FeedbackPresenter(BaseActivity activity) {
        super(activity);
    }

    public void submitFeedback(String message, String contact) {
        // Only the message is required; the contact is sent even when it is empty.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showShortToast("请留下您的宝贵意见");
            return;
        }

        this.activity.showDefaultLoading();
        UserController.addAdvise(message, contact, Integer.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<Integer>() {
            @Override
            public void onError(String message, int code) {
                ToastUtils.showShortToast(message);
                FeedbackPresenter.this.activity.hideLoading();
            }

            @Override
            public void onSuccess(Integer data) {
                ToastUtils.showShortToast("提交成功，感谢您的宝贵意见");
                FeedbackPresenter.this.activity.hideLoading();
                // finish comes after hideLoading, so the indicator is taken down before the screen
                // closes.
                FeedbackPresenter.this.activity.finish();
            }
        });
    }
}
