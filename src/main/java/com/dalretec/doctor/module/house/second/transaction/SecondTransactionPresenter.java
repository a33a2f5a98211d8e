/*
 * Fetches the four data sets of the transaction tab for one house and city: room-type deal counts,
 * agent deal counts, a page of real sales and a plate sales ranking. load stores the caller's
 * callback, calls resetRequests and then starts all four requests. Each success stores its result
 * in a public field and calls onRequestFinished, and each failure calls onRequestFailed with the
 * message and code. getRequestCount returns 4 to match these requests, and notifySuccess and
 * notifyError forward to the stored callback when one is set. The fragment reads the public fields
 * only after its success callback runs.
 */
package com.dalretec.doctor.module.house.second.transaction;

import com.dalretec.doctor.module.base.BasePresenter;
import com.dalretec.doctor.module.house.second.bean.SecondHouseBargainAgentCountModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseBargainRoomCountModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleBodyModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseSaleRandModel;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SecondTransactionPresenter extends BasePresenter {
    private int houseId;
    private int cityId;

    /**
     * Set by load; each call replaces the previous callback, so only the latest caller is
     * notified.
     */
    private DataCallback2<Boolean> callback;

    public List<SecondHouseBargainRoomCountModel> roomCounts;
    public List<SecondHouseBargainAgentCountModel> agentCounts;
    public List<SecondHouseRealSaleModel> realSales;
    /**
     * Keeps its previous value, 0 at first, whenever a real-sales response has no data.
     */
    public int realSaleStatus;
    public SecondHouseSaleRandModel saleRand;

    public SecondTransactionPresenter(int houseId, int cityId) {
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

        // Runs before any of the four subscriptions below, so none of their callbacks can reach
        // onRequestFinished or onRequestFailed before it.
        resetRequests();

        loadRoomCounts();
        loadAgentCounts();
        loadRealSales();
        loadSaleRand();
    }

    private void loadRoomCounts() {
        HouseController.getHouseBargainsByRoomInfo(houseId, cityId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<List<SecondHouseBargainRoomCountModel>>() {
                    @Override
                    public void onFailure(String message, int code) {
                        onRequestFailed(message, code);
                    }

                    @Override
                    public void onSuccess(List<SecondHouseBargainRoomCountModel> data) {
                        // The list is stored as received and may be null; the fragment's
                        // ArrayUtils.isEmptyList check covers that case.
                        roomCounts = data;
                        onRequestFinished();
                    }
                });
    }

    private void loadAgentCounts() {
        HouseController.getHouseBargainsByAgentInfo(houseId, cityId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<List<SecondHouseBargainAgentCountModel>>() {
                    @Override
                    public void onFailure(String message, int code) {
                        onRequestFailed(message, code);
                    }

                    @Override
                    public void onSuccess(List<SecondHouseBargainAgentCountModel> data) {
                        agentCounts = data;
                        onRequestFinished();
                    }
                });
    }

    private void loadRealSales() {
        HouseController.getHouseRealSales(houseId, cityId, 5, 1, 2, SecondHouseRealSaleBodyModel.class)
                .map(new Func1<SecondHouseRealSaleBodyModel, List<SecondHouseRealSaleModel>>() {
                    @Override
                    public List<SecondHouseRealSaleModel> call(SecondHouseRealSaleBodyModel data) {
                        // Each real-sale item is given this presenter's cityId, and the body's
                        // status is kept in realSaleStatus; a null body or null list yields an
                        // empty list, so realSales is never null after this request succeeds.
                        List<SecondHouseRealSaleModel> result;
                        if (data != null && data.getDatas() != null) {
                            for (int i = 0; i < data.getDatas().size(); i++) {
                                data.getDatas().get(i).setCityId(cityId);
                            }
                            realSaleStatus = data.status;
                            result = data.getDatas();
                        } else {
                            result = new ArrayList<>();
                        }
                        return result;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<List<SecondHouseRealSaleModel>>() {
                    @Override
                    public void onFailure(String message, int code) {
                        onRequestFailed(message, code);
                    }

                    @Override
                    public void onSuccess(List<SecondHouseRealSaleModel> data) {
                        realSales = data;
                        onRequestFinished();
                    }
                });
    }

    private void loadSaleRand() {
        HouseController.getHouseSalesRandOfPlate(houseId, cityId, SecondHouseSaleRandModel.class)
                .subscribeOn(Schedulers.io())
                .map(new Func1<SecondHouseSaleRandModel, SecondHouseSaleRandModel>() {
                    @Override
                    public SecondHouseSaleRandModel call(SecondHouseSaleRandModel data) {
                        // handleData receives the house and city ids, and its return value, not
                        // the raw response, is what saleRand ends up holding.
                        return data.handleData(houseId, cityId);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<SecondHouseSaleRandModel>() {
                    @Override
                    public void onFailure(String message, int code) {
                        onRequestFailed(message, code);
                    }

                    @Override
                    public void onSuccess(SecondHouseSaleRandModel data) {
                        saleRand = data;
                        onRequestFinished();
                    }
                });
    }
}
