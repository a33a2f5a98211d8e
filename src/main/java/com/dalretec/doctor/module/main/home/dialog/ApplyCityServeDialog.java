/*
 * A confirmation dialog that sends a request to open a service in a given city. The caller must
 * call setCityServeParams before the confirm button is tapped; otherwise the request goes out with
 * the field defaults (0, null and 0.0). Cancel only closes the dialog. Confirm calls submitApply,
 * which sends the stored values plus the current user id through UserController. On success it
 * shows a toast and closes; on failure it shows the returned message and stays open.
 */
package com.dalretec.doctor.module.main.home.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

public class ApplyCityServeDialog extends BaseDialogFragment {

    /**
     * These values are sent unchanged by submitApply, and they keep their Java defaults if
     * setCityServeParams is never called.
     */
    private int serveType;
    private String cityName;
    private double latitude;
    private double longitude;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_appley_city_serve;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // dismissAllowingStateLoss does not throw if the host has already saved its state,
                // so a late tap cannot crash the dialog.
                dismissAllowingStateLoss();

            }
        });
        view.findViewById(R.id.tv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                submitApply();

            }
        });
    }

    public void setCityServeParams(int serveType, String cityName, double latitude, double longitude) {
        this.serveType = serveType;
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    private void submitApply() {
        // The user id is read when the button is tapped, not when the parameters are set.
        UserController.applyCityServe(serveType, cityName, UserManager.getInstance().getUserId(),latitude,longitude).subscribe(new DataCallback2<Object>() {
            @Override
            public void onFailure(String message, int errorCode) {
                // The dialog is not dismissed here, so the user can tap confirm again or cancel.
                ToastUtils.showShortToast(message);
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShortToast("你的开通服务申请已提交，敬请期待");
                dismissAllowingStateLoss();

            }
        });
    }
}
