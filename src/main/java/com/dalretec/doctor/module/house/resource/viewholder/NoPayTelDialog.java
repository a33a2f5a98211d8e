/*
 * A bottom-styled dialog that collects a phone number for an agent contact and uploads it.
 * setModel must be called before the dialog is shown: it stores the NoPayTelItem in the fragment
 * arguments, and onCreateDialog reads it back through loadModel and binds it into the layout. Both
 * confirm buttons validate the phone and upload it with toast feedback. The IM button first
 * requires login, then uploads without toasts and opens a conversation with the agent.
 */
package com.dalretec.doctor.module.house.resource.viewholder;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutNoPayTelDailogBinding;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.im.message.ConversationActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.Map;

public class NoPayTelDialog extends DialogFragment {
    private NoPayTelItem model;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A null parent is used because the view goes into the AlertDialog through setView rather
        // than into a container.
        LayoutNoPayTelDailogBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_no_pay_tel_dialog, null, false);
        model = loadModel();
        binding.setItem(model);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogStyleBottom);
        binding.setClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Read at click time, so it holds the model's phone value as it is when the button
                // is pressed.
                String phone = model.phone;
                switch (v.getId()) {
                    case R.id.tv_confirm_btn:
                        // isValidPhone also accepts an empty phone; uploadPhone then skips the
                        // request and only dismisses.
                        if (isValidPhone(phone)) {
                            uploadPhone(phone, true);
                        }
                        break;
                    case R.id.tv_confirm:
                        if (isValidPhone(phone)) {
                            uploadPhone(phone, true);
                        }
                        break;
                    case R.id.tv_im:
                        // Login is checked before the phone, so a logged-out user is sent to login
                        // without any validation toast.
                        if(!UserManager.getInstance().isUserLogin()) {
                            ToastUtils.showShortToast("请先登录");
                            LoginActivity.goToPage(getContext());
                            return;
                        }
                        if (isValidPhone(phone)) {
                            uploadPhone(phone, false);
                            // The conversation opens right away and does not wait for the upload
                            // result.
                            ConversationActivity.launchActivity(getContext(), model.rongId, model.superiorName,
                                    model.houseName,
                                    model.houseId);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        builder.setView(binding.getRoot());
        return builder.create();
    }

    /**
     * The model is kept in the arguments Bundle, so it has to be Serializable under the "MODEL"
     * key that loadModel reads.
     */
    public void setModel(NoPayTelItem model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("MODEL", model);
        setArguments(bundle);
    }

    private NoPayTelItem loadModel() {
        // Requires setModel to have been called first; otherwise getArguments() returns null.
        return (NoPayTelItem)getArguments().getSerializable("MODEL");
    }

    private void uploadPhone(String phone, boolean showToast) {
        // Only a non-empty number of exactly 11 characters is sent. Any other value, including the
        // empty one that isValidPhone lets through, just closes the dialog.
        if (StringUtils.isNotEmpty(phone) && phone.length() == 11) {
            UserController.uploadPhoneNum(model.cityId, model.superiorId, model.houseId, model.userId, phone, Map.class).subscribe(
                    new DataCallback2<Map>() {
                        @Override
                        public void onSuccess(Map data) {
                            // On the toast path the dialog closes only when the response has a
                            // non-null "status". On the silent IM path success leaves it open.
                            if (showToast && data.get("status") != null) {
                                ToastUtils.showShortToast("保存成功");
                                dismiss();
                            }
                        }

                        @Override
                        public void onError(String error, int errCode) {
                            // With toasts the error is shown and the dialog stays open for another
                            // try; the silent path closes it.
                            if (showToast) {
                                ToastUtils.showShortToast(error);
                            } else {
                                dismiss();
                            }
                        }
                    });
        } else {
            dismiss();
        }
    }

    private boolean isValidPhone(String phone) {
        // Only the length is checked, not the digits. An empty number or any 11-character string
        // passes, while a 10-character number is rejected with a toast.
        if (StringUtils.isEmpty(phone) || phone.length() == 11) {
            return true;
        } else {
            ToastUtils.showShortToast("非法的电话号码");
            return false;
        }
    }
}
