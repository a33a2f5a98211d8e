/*
 * Loads the data for a house detail page by starting five separate requests from loadData and
 * reporting one combined outcome to a single DataCallback2. Each success stores its result in a
 * public field (houseInfo, topAreaTrend, hasCollected, priceTrend, futureTrend) and calls
 * onRequestFinished, while each failure calls onRequestFailed. The callback field is also the
 * in-progress flag: it is set when a load starts and cleared in notifySuccess or notifyError after
 * the first delivery, so it fires at most once per load. After either outcome the stored
 * subscriptions are cancelled.
 */
package com.dalretec.doctor.module.house.second;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.BasePresenter;
import com.dalretec.doctor.module.house.second.bean.SecondHouseCollectModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseFutureTrendModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseInfoModel;
import com.dalretec.doctor.module.house.second.bean.SecondHousePriceTrendModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseTrendModel;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.net.controller.MemberCardController;
import com.dalretec.doctor.net.controller.SubscribeController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.SubscribeUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SecondHousePresenter extends BasePresenter {

    /**
     * Only these three are kept, and only these are stopped by cancelRequests; the price-trend and
     * future-trend requests are not tracked.
     */
    private Subscription detailSubscription, areaSubscription, collectSubscription;
    private int houseId, cityId;
    /**
     * Non-null while a load is under way, which is how loadData tells a fresh call from a repeat
     * one.
     */
    private DataCallback2<Boolean> callback;
    /**
     * Results read by the caller after success; each keeps its default until its own request
     * returns.
     */
    public SecondHouseInfoModel houseInfo;
    public SecondHouseTrendModel topAreaTrend;
    public boolean hasCollected;
    public SecondHousePriceTrendModel priceTrend;
    public SecondHouseFutureTrendModel futureTrend;

    public SecondHousePresenter(int houseId, int cityId) {
        super();
        this.cityId = cityId;
        this.houseId = houseId;
    }

    /**
     * 加载页面所需的数据；若已在加载中，只替换回调
     */
    public synchronized void loadData(DataCallback2<Boolean> callback) {
        // A load is already running: swap in the new callback so the pending outcome reaches it,
        // and start no duplicate requests.
        if (this.callback != null) {
            this.callback = callback;
            return;
        }
        this.callback = callback;
        // The five requests are started one after another without waiting, so their completions
        // may arrive in any order.
        loadHouseDetail();
        loadTopAreaTrend();
        loadSubStatus();
        loadPriceTrend();
        loadFutureTrend();
    }

    /**
     * 使免费体验卡失效
     */
    public void invalidateFreeCard() {
        // Fire-and-forget: both handlers are empty, so neither the result nor an error reaches the
        // caller, and the subscription is not stored.
        MemberCardController
                .invalidFreeCard(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<Object>() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                    }
                });
    }


    private void loadHouseDetail() {
        detailSubscription = HouseController.getHouseDetailHead(houseId, cityId, SecondHouseInfoModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<SecondHouseInfoModel>() {
                    @Override
                    public void onSuccess(SecondHouseInfoModel data) {
                        // Stored even when null, so houseInfo always reflects the last detail
                        // response.
                        houseInfo = data;
                        if (data != null) {
                            // Stamp the presenter's ids onto the model so later readers of
                            // houseInfo have them.
                            data.setCityId(cityId);
                            data.setHouseId(houseId);
                            // A house whose isFirst is not "2" ends the whole load at once:
                            // notifySuccess reports success and cancels the other stored requests
                            // without waiting for them. Example: isFirst "1" makes isSecond()
                            // false and takes this branch, while "2" falls through to
                            // onRequestFinished.
                            if (!data.isSecond()) {
                                notifySuccess();
                                return;
                            }
                        }
                        onRequestFinished();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        onRequestFailed(message, errorCode);
                    }
                });
    }

    private void loadTopAreaTrend() {
        areaSubscription = HouseController.getHouseTopareaInfo(houseId, cityId, SecondHouseTrendModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<SecondHouseTrendModel>() {
                    @Override
                    public void onSuccess(SecondHouseTrendModel data) {
                        // A null body is replaced by an empty model so topAreaTrend is not null
                        // after a successful return.
                        if (data == null)
                            data = new SecondHouseTrendModel();
                        topAreaTrend = data;
                        onRequestFinished();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        onRequestFailed(message, errorCode);
                        // Also set on failure, so topAreaTrend ends up non-null whichever way the
                        // request ends.
                        topAreaTrend = new SecondHouseTrendModel();
                    }
                });
    }

    private void loadSubStatus() {
        // The collect status is looked up by city, house and the current user's ids from
        // UserManager.
        collectSubscription = SubscribeController.getSubStatus(cityId, houseId, UserManager.getInstance().getUserId2(), UserManager.getInstance().getCustomerId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<SecondHouseCollectModel>() {
                    @Override
                    public void onSuccess(SecondHouseCollectModel data) {
                        // Collected only when a body exists and its totalCount is positive; a
                        // totalCount of 0 or a null body gives false.
                        hasCollected = data != null && data.getTotalCount() > 0;
                        onRequestFinished();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        onRequestFailed(message, errorCode);
                    }
                });
    }

    private void loadPriceTrend() {
        // The subscription is not stored, so cancelRequests cannot stop this request.
        HouseController.getHousePriceTrend(houseId, cityId, SecondHousePriceTrendModel.class)
                .subscribeOn(Schedulers.io())
                .map(new Func1<SecondHousePriceTrendModel, SecondHousePriceTrendModel>() {
                    @Override
                    public SecondHousePriceTrendModel call(SecondHousePriceTrendModel data) {
                        // Runs handleData on the response before it is stored; a null response
                        // passes through as null.
                        return data == null ? null : data.handleData();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<SecondHousePriceTrendModel>() {
                    @Override
                    public void onSuccess(SecondHousePriceTrendModel data) {
                        priceTrend = data;
                        onRequestFinished();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        onRequestFailed(message, errorCode);
                    }
                });
    }

    private void loadFutureTrend() {
        // The returned subscription is discarded, so cancelRequests cannot stop this request
        // either.
        HouseController.getHouseTrend(houseId, cityId, SecondHouseFutureTrendModel.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<SecondHouseFutureTrendModel>() {
                    @Override
                    public void onSuccess(SecondHouseFutureTrendModel data) {
                        futureTrend = data;
                        onRequestFinished();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        onRequestFailed(message, errorCode);
                    }
                });
    }

    @Override
    protected int getRequestCount() {
        // Matches the five load methods started in loadData; change the two together.
        return 5;
    }

    @Override
    protected synchronized void notifySuccess() {
        // Deliver once, then clear the callback so a later completion cannot report again and the
        // next loadData starts a new load.
        if (callback != null) {
            callback.onSuccess(true);
            callback = null;
        }
        cancelRequests();
    }

    @Override
    protected synchronized void notifyError(String message, int errorCode) {
        // Same one-shot delivery as notifySuccess, passing on the failure's message and code.
        if (callback != null) {
            callback.onFailure(message, errorCode);
            callback = null;
        }
        cancelRequests();
    }

    /**
     * Stops only the three stored requests; the two trend requests run on regardless.
     */
    private void cancelRequests() {
        SubscribeUtils.unSubscribe(collectSubscription);
        SubscribeUtils.unSubscribe(areaSubscription);
        SubscribeUtils.unSubscribe(detailSubscription);
    }
}
