/*
 * Opens the comment page for a house only after a location check. sendCommentNearby gets the
 * device location, sends it with the city and house ids to EstateController.locationCommentUser,
 * and acts only if that request succeeds. It then sends a logged-in user to
 * HouseSendCommentActivity, or sends a logged-out user to login and reports failure. Location,
 * null location and request failures all reach callback.onFailure with an empty message. One
 * shared instance is reached through getInstance.
 */
package com.dalretec.doctor.module.house.comment;

import android.app.Activity;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.DRLocation;
import com.dalretec.doctor.manager.location.LocationCallback;
import com.dalretec.doctor.manager.location.LocationManager;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.manager.ActivityManager;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 到小区评论页面管理器
 */
public class HouseSendCommentManager {
    /**
     * volatile, together with the two null checks in getInstance, makes every thread see a fully
     * built instance. The lock is taken only while the instance is still null.
     */
    private static volatile HouseSendCommentManager instance = null;

    public static HouseSendCommentManager getInstance() {
        if (instance == null) {
            synchronized(HouseSendCommentManager.class) {
                if (instance == null) {
                    instance = new HouseSendCommentManager();
                }
            }
        }

        return instance;
    }

    /**
     * callback may be null, and every use checks for that. When callback is null, a successful
     * server check does nothing at all, not even navigation.
     */
    public void sendCommentNearby(final int cityId, final int houseId, final Callback callback) {
        LocationManager.getInstance().startLocation(new LocationCallback() {
            @Override
            public void onLocationReceived(DRLocation drLocation) {
                // A null location counts as a failure, the same as onLocationFailed.
                if (drLocation == null) {
                    if (callback != null) callback.onFailure("");
                } else {
                    EstateController.locationCommentUser(cityId, houseId,
                            drLocation.getLatitude(), drLocation.getLongitude())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DataCallback2() {
                                @Override
                                public void onSuccess(Object result) {
                                    if (callback != null) {
                                        Activity activity = ActivityManager.getInstance().currentActivity();
                                        // If there is no current activity, or it is finishing, the
                                        // method returns without calling the callback. The caller
                                        // then receives neither onSuccess nor onFailure.
                                        if (activity == null || activity.isFinishing()) return;

                                        // A logged-out user is reported as a failure first and
                                        // then sent to login. The send page is not opened.
                                        if (! UserManager.getInstance().isUserLogin()) {
                                            callback.onFailure("");
                                            LoginActivity.goToPage(activity);
                                        } else {
                                            HouseSendCommentActivity.goToPage(activity, cityId, houseId);
                                            callback.onSuccess();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String s, int i) {
                                    if (callback != null) callback.onFailure("");
                                }
                            });
                }
            }

            @Override
            public void onLocationFailed() {
                if (callback != null) callback.onFailure("");
            }
        });
    }

    public interface Callback {
        void onSuccess();
        void onFailure(String msg);
    }
}
