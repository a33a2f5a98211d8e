/*
 * Fetches the four data sets of the village tab: the timeline, the house detail (from which only
 * the advertisement is kept), the village score with its comments, and the village evaluation
 * info. load stores the callback, calls resetRequests and starts the four requests. Each success
 * stores its result in a public field and calls onRequestFinished, and each failure calls
 * onRequestFailed. getRequestCount returns 4 to match, and notifySuccess and notifyError forward
 * to the stored callback when one is set.
 */
package com.dalretec.doctor.module.house.second.village;

import com.dalretec.doctor.module.base.BasePresenter;
import com.dalretec.doctor.module.house.second.bean.SecondHouseDetailModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseTimeLineModel;
import com.dalretec.doctor.module.house.second.bean.VillageEvaluateInfoModel;
import com.dalretec.doctor.module.house.second.bean.VillageScoreModel;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SecondVillagePresenter extends BasePresenter {
    private int houseId;
    private int cityId;

    /**
     * Replaced on every load, so only the most recent caller is notified.
     */
    private DataCallback2<Boolean> callback;

    public List<SecondHouseTimeLineModel> timeLines;
    public SecondHouseDetailModel.AdvertisementModel advertisement;
    public VillageScoreModel villageScore;
    public VillageEvaluateInfoModel houseInfo;

    public SecondVillagePresenter(int houseId, int cityId) {
        this.houseId = houseId;
        this.cityId = cityId;
    }

    @Override
    protected int getRequestCount() {
        return 4;
    }

    @Override
    protected void notifySuccess() {
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    @Override
    protected void notifyError(String message, int code) {
        if (callback != null) {
            callback.onFailure(message, code);
        }
    }

    public void load(DataCallback2<Boolean> callback) {
        this.callback = callback;

        // Runs before any of the four subscriptions, so no request callback can come before it.
        resetRequests();

        loadTimeLine();
        loadDetail();
        loadScore();
        loadVillageInfo();
    }

    private void loadVillageInfo() {
        HouseController.getVillageInfo(cityId,houseId).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<VillageEvaluateInfoModel>() {
            @Override
            public void onFailure(String message, int code) {
                onRequestFailed(message, code);
            }

            @Override
            public void onSuccess(VillageEvaluateInfoModel data) {
                // This houseInfo is the presenter's own field and is separate from the fragment's
                // SecondHouseInfoModel of the same name.
                houseInfo = data;
                onRequestFinished();
            }
        });
    }

    private void loadScore() {
        EstateController.getCommentsForHouse2(cityId, houseId).subscribe(new DataCallback2<VillageScoreModel>() {
            @Override
            public void onFailure(String message, int code) {
                onRequestFailed(message, code);
            }

            @Override
            public void onSuccess(VillageScoreModel data) {
                // Stored as received; the fragment checks it for null before reading its articles.
                villageScore = data;
                onRequestFinished();
            }
        });
    }

    private void loadTimeLine() {
        HouseController.getTimeLine(houseId, cityId, 0).subscribe(new DataCallback2<List<SecondHouseTimeLineModel>>() {
            @Override
            public void onFailure(String message, int code) {
                onRequestFailed(message, code);
            }

            @Override
            public void onSuccess(List<SecondHouseTimeLineModel> data) {
                timeLines = data;
                onRequestFinished();
            }
        });
    }

    private void loadDetail() {
        HouseController.getHouseDetail(houseId, cityId, SecondHouseDetailModel.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<SecondHouseDetailModel>() {
                    @Override
                    public void onFailure(String message, int code) {
                        onRequestFailed(message, code);
                    }

                    @Override
                    public void onSuccess(SecondHouseDetailModel data) {
                        // A null detail still counts as a finished request; advertisement then
                        // keeps its earlier value, which is null on the first load.
                        if (data != null) {
                            advertisement = data.getAdvertisement();
                        }
                        onRequestFinished();
                    }
                });
    }
}
