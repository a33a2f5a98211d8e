/*
 * Builds bottom-styled Dialogs whose content is a data-binding layout and wires their button
 * clicks to caller-supplied DialogCallback instances. Each factory creates the Dialog, inflates
 * its binding, attaches click handling and returns the dialog without showing it, so the caller
 * decides when to show it and, for callback dialogs, when to dismiss it. Two evaluation dialogs
 * route the confirm button through a LoginLayout, so confirmation reaches the caller only after
 * that layout reports success. The success and interest-topic dialogs handle their clicks
 * themselves by dismissing.
 */
package com.dalretec.doctor.utils;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.DialogDelegateSingleManagerBinding;
import com.dalretec.doctor.databinding.DialogDelegateSuccessBinding;
import com.dalretec.doctor.databinding.DialogEvaluateAccurateBinding;
import com.dalretec.doctor.databinding.DialogInterestTopicQuestionBinding;
import com.dalretec.doctor.databinding.DialogLoginBinding;
import com.dalretec.doctor.module.evaluate.result.model.DelegateManagerAccurateEvaluateComplexModelDB;
import com.dalretec.doctor.module.evaluate.result.model.LoginHintViewModel;
import com.dalretec.doctor.module.user.login.LoginLayout;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;

import java.util.List;

public class DialogUtil {

    /**
     * Binds the given evaluation items into the layout before returning the dialog.
     */
    public static Dialog initEvaluateAccurate(Context context,
                                              List<DelegateManagerAccurateEvaluateComplexModelDB> modelList,
                                              DialogCallback cancelCallback,
                                              DialogCallback confirmCallback) {
        Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);

        // Looking up the window's content frame makes the window build its decor. Inflating with
        // attachToRoot true then puts the layout straight into that frame, so no setContentView
        // call follows.
        ViewGroup decorView = (ViewGroup) dialog.getWindow().findViewById(android.R.id.content);
        DialogEvaluateAccurateBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.dialog_evaluate_accurate, decorView, true);
        binding.setItems(modelList);
        binding.setClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Cancel and confirm both hand the dialog to the caller, who is responsible for
                // dismissing it; clicks on any other id are ignored.
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        cancelCallback.onDialog(dialog);
                        break;
                    case R.id.tv_confirm:
                        confirmCallback.onDialog(dialog);
                        break;
                }
            }
        });
        return dialog;
    }

    public static Dialog initDelegateAllManagerEvaluate(Context context,
                                                        DialogCallback cancelCallback,
                                                        DialogCallback confirmCallback) {
        Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);

        ViewGroup decorView = (ViewGroup) dialog.getWindow().findViewById(android.R.id.content);
        DialogLoginBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.dialog_delegate_all_manager, decorView, true);
        // The binding exposes a loginLayout that carries out the sign-in step when confirm is
        // tapped.
        binding.setClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        cancelCallback.onDialog(dialog);
                        break;
                    case R.id.tv_confirm:
                        // Confirm first asks the embedded LoginLayout to complete login. The
                        // callback runs only from onSuccess, and onFailure does nothing, so the
                        // dialog stays open for another try.
                        binding.loginLayout.clickConfirm(new LoginLayout.LoginResultListener() {
                            @Override
                            public void onSuccess() {
                                confirmCallback.onDialog(dialog);
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                        break;
                }
            }
        });
        return dialog;
    }

    public static Dialog initDelegateSingleManagerEvaluate(Context context,
                                                           DialogCallback cancelCallback,
                                                           DialogCallback confirmCallback,
                                                           DialogCallback dialSafeCallback,
                                                           final LoginHintViewModel model) {
        Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);

        ViewGroup decorView = (ViewGroup) dialog.getWindow().findViewById(android.R.id.content);
        final DialogDelegateSingleManagerBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.dialog_delegate_single_manager, decorView, true);
        binding.setClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        cancelCallback.onDialog(dialog);
                        break;
                    case R.id.tv_confirm:
                        // A model already marked loggedIn skips the login step and confirms at
                        // once; otherwise confirmation waits on layCard's login result. The flag
                        // is read at click time, not when the dialog is built.
                        if (model.loggedIn) {
                            confirmCallback.onDialog(dialog);
                            return;
                        }
                        binding.layCard.clickConfirm(new LoginLayout.LoginResultListener() {
                            @Override
                            public void onSuccess() {
                                confirmCallback.onDialog(dialog);
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                        break;
                    // The safe-dial button has its own callback and does not depend on login
                    // state.
                    case R.id.tv_dial_safe:
                        dialSafeCallback.onDialog(dialog);
                        break;
                }
            }
        });
        int baseColor = ContextCompat.getColor(context, R.color.app_base_color);
        String content = "温馨提示：安全拨号将拨打中转号进行转接，对方看不到您的真实号码";
        // Colours the prompt label up to and including the full-width colon: indexOf returns 4, so
        // the span bounds passed are 0 and 5.
        binding.tvReminder.setText(StringUtils.getColorSpan(content, baseColor, 0, content.indexOf("：") + 1));
        binding.setResultModel(model);
        return dialog;
    }

    public static Dialog initDelegateSuccess(Context context) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);

        ViewGroup decorView = (ViewGroup) dialog.getWindow().findViewById(android.R.id.content);
        DialogDelegateSuccessBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.dialog_delegate_success, decorView, true);
        // A tap on the bound click target reports the click to VdsAgent and then dismisses the
        // dialog; no callback is involved.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static Dialog initInterestTopicQuestion(Context context) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        View decorView = dialog.getWindow().getDecorView();
        DialogInterestTopicQuestionBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.dialog_interest_topic_question, (ViewGroup) decorView, false);
        String bodyText = "专题定制\n使用小提示";
        // The line break is at index 4, so the size-15 font span covers indexes 5 to 10, which is
        // the second line of the 10-character text.
        binding.setBodyText(RabbitStringUtils.getFontSpan(bodyText, 15,
                bodyText.indexOf("\n") + 1, bodyText.length()));
        SpannableString spanText = new SpannableString("1、在专题定制页面, 您可选择关注或取消感兴趣内容\n\n2、在选择感兴趣专题后, 小帮手将为您推荐专题相关内容");
        binding.setTitleText(spanText);
        binding.setClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Any click on the bound target simply dismisses the dialog.
                dialog.dismiss();
            }
        });
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    /**
     * Receives the dialog that raised the event, so the caller can dismiss it or keep it open.
     */
    public interface DialogCallback {
        void onDialog(Dialog dialog);
    }
}
