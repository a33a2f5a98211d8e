/*
 * Loads the data for a plate's quotation page by firing four independent requests at once: the
 * quotation summary, the rise rank, the fall rank and a reply model from QuestionController. Each
 * success stores its result in a public field and reports through onRequestFinished, and each
 * failure reports through onRequestFailed. The caller's callback is held from loadData until
 * notifySuccess or notifyError delivers a single outcome and clears it. After a success the public
 * fields can be read.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import com.dalretec.doctor.module.base.BasePresenter;
import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;
import com.dalretec.doctor.net.controller.PlateController;
import com.dalretec.doctor.net.controller.QuestionController;
import com.dalretec.doctor.net.controller.bean.plate.PlateQuotationModel;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlateQuotationPresenter extends BasePresenter {

    private int plateId;
    private int cityId;

    /**
     * Public results stay null until their request succeeds; read them after the callback reports
     * success.
     */
    public PlateQuotationModel quotation;

    public List<CommunityRaiseFallItemModel> riseList;
    public List<CommunityRaiseFallItemModel> fallList;

    public SecondHouseManagerReplyModel houseManagerReply;
    /**
     * Non-null exactly while a batch is running; loadData uses it to tell whether requests are
     * already in flight.
     */
    private DataCallback2<Void> callback;

    public PlateQuotationPresenter(int cityId, int plateId) {
        this.plateId = plateId;
        this.cityId = cityId;
    }

    /**
     * A call during a running batch only swaps in the new callback, which then receives that
     * batch's outcome; no new requests start.
     */
    public synchronized void loadData(DataCallback2<Void> cb) {
        if (callback != null) {
            callback = cb;
        } else {
            callback = cb;
            loadQuotation();
            loadRiseOrFallRank(true);
            loadRiseOrFallRank(false);
            loadSchools();
        }
    }

    private void loadSchools() {
        QuestionController.getPlateListSimple(plateId)
                .subscribe(new DataCallback2<SecondHouseManagerReplyModel>() {
                    @Override
                    public void onError(String msg, int statusCode) {
                        onRequestFailed(msg, statusCode);
                    }

                    @Override
                    public void onSuccess(SecondHouseManagerReplyModel model) {
                        houseManagerReply = model;
                        onRequestFinished();
                    }
                });
    }

    private void loadRiseOrFallRank(final boolean isRise) {
        // One method serves both ranks: isRise picks both the request and the field that receives
        // the list.
        PlateController.getPlateHouseRiseOrFallRank(plateId, cityId, isRise, 1, 5)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<List<CommunityRaiseFallItemModel>>() {
                    @Override
                    public void onError(String msg, int statusCode) {
                        onRequestFailed(msg, statusCode);
                    }

                    @Override
                    public void onSuccess(List<CommunityRaiseFallItemModel> model) {
                        // Walks backwards so that a removal does not shift entries not yet
                        // checked. From five items priced 10, 0, 8, 0, 5, index 3 and then index 1
                        // are removed and three remain. The list can end up empty.
                        for (int i = model.size() - 1; i >= 0; i--) {
                            if (model.get(i).av_price <= 0) {
                                model.remove(i);
                            }
                        }
                        if (isRise) {
                            riseList = model;
                        } else {
                            fallList = model;
                        }
                        onRequestFinished();
                    }
                });
    }

    private void loadQuotation() {
        PlateController.getPlateQuotationInfo(cityId, plateId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<PlateQuotationModel>() {
                    @Override
                    public void onError(String msg, int statusCode) {
                        onRequestFailed(msg, statusCode);
                    }

                    @Override
                    public void onSuccess(PlateQuotationModel model) {
                        quotation = model;
                        onRequestFinished();
                    }
                });
    }

    @Override
    protected int getRequestCount() {
        // Must equal the number of loads started in loadData (quotation, rise, fall, schools), or
        // onRequestFinished never completes the count.
        return 4;
    }

    @Override
    protected synchronized void notifySuccess() {
        // Clearing the callback makes delivery one-shot and lets the next loadData start a fresh
        // batch.
        if (callback != null) {
            callback.onSuccess(null);
            callback = null;
        }
    }

    @Override
    protected synchronized void notifyError(String msg, int statusCode) {
        if (callback != null) {
            callback.onError(msg, statusCode);
            callback = null;
        }
    }
}
