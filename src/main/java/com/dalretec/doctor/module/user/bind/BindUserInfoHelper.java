/*
 * Registers the current user id, push client id and device id with the server. tryBind collects
 * the ids and calls the server only when both ids are non-empty, a customer id exists and the
 * stored "local_bind_user_info" flag is not set. A failed request is retried after a delay, with
 * at most three attempts in all. Any success sets a static flag that stops further calls for the
 * rest of the process, and a server-confirmed success also persists the stored flag.
 */
package com.dalretec.doctor.module.user.bind;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.user.bind.model.BindUserInfoModel;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.push.DRPushManager;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.DeviceUtils;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class BindUserInfoHelper {

    private int userId;
    private String pushClientId;
    private String deviceId;
    private int requestCount;
    /**
     * Static, so it is shared by all instances and lasts for the whole process; once it is true,
     * tryBind returns at once.
     */
    private static boolean bindSucceeded = false;
    /**
     * Counts every attempt including the first, so with 3 the helper makes attempts 1, 2 and 3 and
     * then stops.
     */
    private int maxRequests = 3;

    public void tryBind() {
        if (bindSucceeded) {
            return;
        }
        // Read again on each call, so every attempt in the round sends the values read here.
        userId = UserManager.getInstance().getCustomerId();
        pushClientId = DRPushManager.getPushClientId();
        deviceId = DeviceUtils.getDeviceId(DocRabApp.getInstance());
        if (shouldBind()) {
            // Reset at the start of each round so failures from an earlier round do not use up
            // this round's attempts.
            requestCount = 0;
            requestBind();
        }
    }

    private boolean shouldBind() {
        return !StringUtils.isEmpty(pushClientId)
                && !StringUtils.isEmpty(deviceId)
                && !SPUtils.getInstance().getBoolean("local_bind_user_info")
                && UserManager.getInstance().hasCustomerId();
    }

    private void requestBind() {
        // Counted before the request, so onFailure compares the attempts already made: after the
        // third failure 3 < 3 is false and retrying stops.
        requestCount++;
        LogUtils.i(BindUserInfoHelper.class.getSimpleName() + "] requestNum = " + requestCount);
        UserController.bindUserInfo(userId, pushClientId, deviceId, BindUserInfoModel.class)
                .subscribe(new DataCallback2<BindUserInfoModel>() {


                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // retry after a short delay until the attempt limit is reached
                        if (requestCount < maxRequests) {
                            // Each retry gets a new worker on RxJava's computation scheduler, so
                            // requestBind runs again off the thread that handled the failure.
                            Schedulers.computation().createWorker().schedule(new rx.functions.Action0() {
                                @Override
                                public void call() {
                                    requestBind();
                                }
                            }, 3, TimeUnit.SECONDS);
                        }
                    }

                    @Override
                    public void onSuccess(BindUserInfoModel response) {
                        // Set on any response delivered to onSuccess. Only the persisted flag
                        // depends on isSuccess, so when it is false a later process can try again.
                        bindSucceeded = true;
                        if (response.isSuccess()) {
                            SPUtils.getInstance().put("local_bind_user_info", true);
                        }
                    }
                });
    }
}
