/*
 * Asks the user to confirm a request for service in a city and sends it to the server.
 * setApplyInfo must be called before the confirm button is tapped, or the request carries the
 * field defaults of 0 and null.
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

public class ApplyCityServerDialog extends BaseDialogFragment {

    private int cityId;

    private String cityName;

    private double latitude;

    private double longitude;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_apply_city_server;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.tv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                submitApply();
            }
        });
    }

    /**
     * Only stores the values; nothing is sent until the confirm button calls submitApply.
     */
    public void setApplyInfo(int cityId, String cityName, double latitude, double longitude) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Sends the stored city and coordinates with the current user id. On error the message is
     * shown and the dialog stays open for another try; on success it closes, using
     * dismissAllowingStateLoss so it can close even after the host's state was saved.
     */
    private void submitApply() {
        UserController.applyCityServe(cityId, cityName, UserManager.getInstance().getUserId2(),
            latitude, longitude)
            .subscribe(new DataCallback2<Object>() {
                @Override
                public void onError(String msg, int error_code) {
                    ToastUtils.showShortToast(msg);
                }

                @Override
                public void onSuccess(Object o) {
                    ToastUtils.showShortToast("你的开通服务申请已提交，敬请期待");

                    dismissAllowingStateLoss();
                }
            });
    }
}
