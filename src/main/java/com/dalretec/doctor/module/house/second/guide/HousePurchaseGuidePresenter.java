/*
 * Loads the purchase guide model for one house and city through HouseController, stores it in
 * guideData, and reports the outcome to the callback passed to requestGuide. Responses are
 * observed on the Android main thread, so the callbacks can update views directly.
 */
package com.dalretec.doctor.module.house.second.guide;

import com.dalretec.doctor.module.base.BasePresenter;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import rx.android.schedulers.AndroidSchedulers;

public class HousePurchaseGuidePresenter extends BasePresenter {

    private int houseId;
    private int cityId;
    /**
     * Replaced on each requestGuide call, so only the latest caller is notified.
     */
    private DataCallback2<Boolean> resultCallback;
    /**
     * Public so the fragment can read it after success. It holds the most recent successful result
     * and is left unchanged when a request fails.
     */
    public HousePurchaseGuideModel guideData;

    public HousePurchaseGuidePresenter(int houseId, int cityId) {
        this.houseId = houseId;
        this.cityId = cityId;
    }

    public void requestGuide(DataCallback2<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
        HouseController.getHousePurchaseGuide(houseId, cityId, HousePurchaseGuideModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<HousePurchaseGuideModel>() {
                    @Override
                    public void onError(String msg, int status) {
                        onRequestFailed(msg, status);
                    }

                    @Override
                    public void onSuccess(HousePurchaseGuideModel result) {
                        // The model is stored before onRequestFinished, so guideData is already set
                        // when the success callback reaches the fragment.
                        guideData = result;
                        onRequestFinished();
                    }
                });
    }

    @Override
    protected int getRequestCount() {
        // One request, matching the single call made in requestGuide.
        return 1;
    }

    @Override
    protected void notifySuccess() {
        if (resultCallback != null) {
            // Always passes true, so callers read the loaded data from guideData rather than from
            // this value.
            resultCallback.onSuccess(true);
        }
    }

    @Override
    protected void notifyError(String errorMessage, int errorCode) {
        if (resultCallback != null) {
            resultCallback.onError(errorMessage, errorCode);
        }
    }
}
