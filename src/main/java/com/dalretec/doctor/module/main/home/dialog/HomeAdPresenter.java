/*
 * Fetches the home advertisement for the current city and shows it as a dialog within the home
 * dialog queue. Whether to show is decided from stored preferences: the ad's type, its update time
 * compared with the last shown one, and whether an ad was already shown today. A shown ad stores
 * the show time and update time and resets the not-shown count; a skipped ad passes control to the
 * next queue task at once. Tapping the image routes to the ad target and records a track event,
 * and each dismissal of the dialog asks the queue for the next task.
 */
package com.dalretec.doctor.module.main.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRFrescoFitImageView;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.main.home.dialog.queue.DialogQueueListener;
import com.dalretec.doctor.module.main.home.dialog.queue.DialogTask;
import com.dalretec.doctor.module.web.DRWebWithMobileActivity;
import com.dalretec.doctor.net.controller.ADController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.DateUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class HomeAdPresenter implements DialogTask {
    private DialogQueueListener listener;
    private HomeADModel adInfo;

    @Override
    public void show(Context context) {
        // show always passes fromPage false, so the stored-preference checks in shouldShowAd
        // apply.
        loadAd(context, false);
    }

    @Override
    public void attach(DialogQueueListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        listener = null;
    }

    private void loadAd(Context context, boolean fromPage) {
        int cityId = CityManager.getInstance().getCityId();
        // Without a city id no request is made.
        if (cityId == 0) {
            return;
        }
        // Results arrive on the main thread, which building the dialog below needs. A fetch error
        // skips straight to the next task.
        ADController.getHomeAdInfo(cityId, HomeADModel.class)
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new DataCallback2<HomeADModel>() {
                       @Override
                       public void onError(String msg, int error_code) {
                           if (listener != null) {
                               listener.onQueueNext();
                           }
                       }

                       @Override
                       public void onSuccess(HomeADModel model) {
                           adInfo = model;
                           // fromPage true shows the dialog directly, without consulting
                           // shouldShowAd.
                           if (fromPage) {
                               showAdDialog(context);
                           } else {
                               showAdOrFallback(context);
                           }
                       }
                   });
    }

    private void showAdOrFallback(Context context) {
        boolean canShowAd = shouldShowAd();
        // A null context also takes the skip path, even when the ad could be shown.
        if (canShowAd && context != null) {
            showAdDialog(context);
        } else {
            // An unshown new ad version gets a not-shown count of 1; it is not marked as shown.
            recordNotShown(adInfo);
            if (listener != null) {
                listener.onQueueNext();
            }
        }
    }

    /**
     * Requires adInfo from a finished load, since every step below reads it.
     */
    public void showAdDialog(Context context) {
        final Dialog adDialog = new Dialog(context, R.style.CustomerDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_home_ad, null);
        DRFrescoFitImageView imgBg = (DRFrescoFitImageView)dialogView.findViewById(R.id.img_bg);
        imgBg.setDefheight(DocRabApp.getScreenWidth() - DisplayUtils.dip2px(context, 95), 560,
            840);

        DRImageLoader.make(imgBg, adInfo.getImgUrl()).height(840).width(560).load();
        imgBg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (StringUtils.isEmpty(adInfo.getMobile())) {
                    DRRouterManager.open(context, resolveClickTarget(adInfo));
                } else if (StringUtils.isEmpty(adInfo.getClickUrl())) {
                    DRRouterManager.open(context, resolveClickTarget(adInfo));
                } else {
                    DRWebWithMobileActivity.goToPage(context, resolveClickTarget(adInfo),
                        adInfo.getMobile());
                }
                HashMap<String, Object> trackData = new HashMap<>();
                trackData.put("adId", 0);
                trackData.put("adUrl", adInfo.getClickUrl());
                DRTrack.track(516, trackData);
                adDialog.dismiss();
            }
        });

        // A tap on the root view outside the image just closes the dialog.
        dialogView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                adDialog.dismiss();
            }
        });

        // Both close paths, image tap and background tap, end here, so the queue advances once per
        // dialog.
        adDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onQueueNext();
                }
            }
        });

        adDialog.setContentView(dialogView);

        if (adDialog.getWindow() != null) {
            // A colour value of 0 is fully transparent, so only the inflated layout shows.
            adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        VdsAgent.showDialog(adDialog);

        // onQueueStart is reported only after the dialog is on screen.
        if (listener != null) {
            listener.onQueueStart();
        }

        recordShown(adInfo);

        Map<String, Object> params = new HashMap<>();
        params.put("adId", 0);
        params.put("adUrl", adInfo.getClickUrl());
        DRTrack.track(501, params);
    }

    /**
     * Resetting the not-shown count to 0 goes with storing this version's update time;
     * recordNotShown writes 1 only for an update time that differs from the stored one.
     */
    private void recordShown(HomeADModel model) {
        SPUtils.getInstance().putLong("key_last_show_home_ad_time", System.currentTimeMillis());
        SPUtils.getInstance().putString("key_last_show_home_ad_update_time", model.getUpdateTime());
        SPUtils.getInstance().putInt("key_home_ad_noshow_count", 0);
    }

    private void recordNotShown(HomeADModel model) {
        if (model != null) {
            String updateTime =
                SPUtils.getInstance().getString("key_last_show_home_ad_update_time");
            if (!TextUtils.equals(updateTime, model.getUpdateTime())) {
                SPUtils.getInstance().putInt("key_home_ad_noshow_count", 1);
            }
        }
    }

    private String resolveClickTarget(HomeADModel model) {
        if (!TextUtils.isEmpty(model.getClickUrl())) {
            return model.getClickUrl();
        }
        if (!TextUtils.isEmpty(model.getMobile())) {
            return "tel://" + model.getMobile();
        }
        return "";
    }

    /**
     * Type 0 is never shown. If the stored update time equals the ad's, that version is not shown
     * again; a different version is shown unless the last show time falls on today.
     */
    private boolean shouldShowAd() {
        if (adInfo == null || adInfo.getType() == 0) {
            return false;
        }
        String updateTime = SPUtils.getInstance().getString("key_last_show_home_ad_update_time");
        if (TextUtils.equals(updateTime, adInfo.getUpdateTime())) {
            return false;
        }
        long lastShowTime = SPUtils.getInstance().getLong("key_last_show_home_ad_time");
        return !DateUtils.isToday(lastShowTime);
    }
}
