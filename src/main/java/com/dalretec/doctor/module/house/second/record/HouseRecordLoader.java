/*
 * Loads the house archive with a single request and keeps it in the public houseRecord field for
 * HouseRecordFragment to bind. getRequestCount returns 1 to match that request. notifySuccess and
 * notifyError forward to the callback given to load and do nothing if none was set.
 */
package com.dalretec.doctor.module.house.second.record;

import com.dalretec.doctor.module.base.BasePresenter;
import com.dalretec.doctor.module.house.second.bean.HouseRecordModel;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import rx.android.schedulers.AndroidSchedulers;

public class HouseRecordLoader extends BasePresenter {
    private int houseId;
    private int cityId;
    private DataCallback2<Boolean> callback;
    public HouseRecordModel houseRecord;

    public HouseRecordLoader(int houseId, int cityId) {
        this.houseId = houseId;
        this.cityId = cityId;

    }

    public void load(DataCallback2<Boolean> callback) {
        this.callback = callback;
        HouseController.getHouseArchive(houseId, cityId, HouseRecordModel.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<HouseRecordModel>() {
            @Override
            public void onFailure(String info, int errorCode) {
                onRequestFailed(info, errorCode);
            }

            @Override
            public void onSuccess(HouseRecordModel data) {
                // Stored before onRequestFinished is called, so the field is filled when the
                // fragment's bindData reads it.
                houseRecord = data;
                onRequestFinished();
            }
        });
    }


    @Override
    protected int getRequestCount() {
        return 1;
    }

    @Override
    protected void notifySuccess() {
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    @Override
    protected void notifyError(String msg, int errorCode) {
        if (callback != null) {
            callback.onFailure(msg, errorCode);
        }
    }
}
