/*
 * Shows a form for booking a viewing of one property. initView looks up the radio groups, fields
 * and buttons. It prefills the phone from the current user's mobile and the name from the value
 * last saved under "order_watcher_name". submitOrder validates both fields, maps each radio choice
 * to 1 or 2, stores the name and sends everything with the house and city ids through
 * HouseController. The dialog is dismissed on both success and failure. setHouseAndCity has to be
 * called before a submit, otherwise both ids are sent as the int default 0.
 */
package com.dalretec.doctor.module.house.first.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.RegexUtil;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.ShapeTextView;

/**
 * <pre>
 *     desc   : 预约看房
 * </pre>
 */
public class OrderWatchHouseDialog extends BaseDialogFragment {

    private RadioGroup visitTimeGroup;
    private RadioGroup sexGroup;

    private TextView nameText;
    private TextView phoneText;

    private ShapeTextView commitButton;
    private ImageView closeIcon;


    private int houseId;
    private int cityId;

    public void setHouseAndCity(int houseId, int cityId) {
        this.houseId = houseId;
        this.cityId = cityId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_see_house;
    }

    @Override
    protected void initView(View view) {

        visitTimeGroup = view.findViewById(R.id.rg_visiter_time);
        sexGroup = view.findViewById(R.id.rg_sex);

        nameText = view.findViewById(R.id.tv_name);
        phoneText = view.findViewById(R.id.tv_phone);

        commitButton = view.findViewById(R.id.tv_commit_orider);
        closeIcon = view.findViewById(R.id.iv_close);

        closeIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        commitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                submitOrder();
            }
        });

        // The mobile is prefilled only when a user object exists; otherwise the phone field keeps
        // whatever text the layout gives it.
        if (UserManager.getInstance().getUser() != null) {
            phoneText.setText(UserManager.getInstance().getUser().getMobile());
        }

        nameText.setText(SPUtils.getInstance().getString("order_watcher_name", ""));

    }

    /**
     * Checks run name first, then phone; each failure shows a toast and returns before the loading
     * indicator appears, so no request is sent.
     */
    private void submitOrder() {

        if (RabbitStringUtils.isEmpty(nameText.getText().toString())) {
            ToastUtils.showShortToast("请输入尊姓");
            return;
        }

        // The phone must be non-empty and pass RegexUtil.isMobileSimple; both cases share one
        // toast.
        if (RabbitStringUtils.isEmpty(phoneText.getText().toString()) || !RegexUtil.isMobileSimple(phoneText.getText().toString())) {
            ToastUtils.showShortToast("请输入您的手机号");
            return;
        }

        // Any selection other than rb_man, including no selection at all, is sent as 2; the visit
        // time follows the same rule with rb_workday as 1.
        int sex = sexGroup.getCheckedRadioButtonId() == R.id.rb_man ? 1 : 2;
        int visitTime = visitTimeGroup.getCheckedRadioButtonId() == R.id.rb_workday ? 1 : 2;

        showLoading();
        // The name is saved before the request, so it is prefilled on the next opening even if
        // this booking fails.
        SPUtils.getInstance().putString("order_watcher_name", nameText.getText().toString());
        HouseController.pushOrderInfo(houseId, cityId, phoneText.getText().toString(), sex, nameText.getText().toString(), visitTime)
                .subscribe(new DataCallback2<Object>() {
                    // On failure the server message is shown and the dialog still closes, so a
                    // retry means reopening it.
                    @Override
                    public void onFailure(String msg, int code) {
                        ToastUtils.showShortToast(msg);
                        hideLoading();
                        dismiss();
                    }

                    @Override
                    public void onSuccess(Object o) {

                        hideLoading();
                        dismiss();
                        ToastUtils.showShortToast("预约成功，请注意售楼处来电");
                    }
                });

    }
}
