/*
 * Loads an evaluation result page through a fixed chain of network calls and keeps each converted
 * section in public fields for the views to read. load stores the holder and fetches the house
 * description. Its success fills the ids and sections, then starts the bargain and quotation
 * requests, which both take cityId and houseId from that first step. Each stage reports its index,
 * 0, 1 or 2, to the holder through selectPosition, and the two follow-up stages report completion
 * or failure to the base presenter. A failed first request reports the error and drops the holder,
 * so nothing more reaches it.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.BasePresenter;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.evaluate.result.EvaluateResultHolder;
import com.dalretec.doctor.net.controller.EvaluateController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;

import rx.android.schedulers.AndroidSchedulers;

public class EvaluateResultPresenter extends BasePresenter {

    public RabbitEveluateModelDB superEvaluate;
    public HouseDescriptionModelDB houseDescription;
    public RabbitEveluateModelDB bargainCycle;
    public EvaluateStatisticInfoModelDB statisticInfo;
    public EvaluateTrendModelDB trend;
    public EveluateHouseListModelDB houseList;
    public EvaluateAgentModelDB agentEvaluate;
    public EvaluateReferenceModelDB consultReference;
    public EvaluateAdModel advertisement;

    public int cityId;
    public Integer houseId;
    public String houseName;
    public String buildingName;
    public int room;
    public boolean inviteEvaluate;
    public boolean invited;
    public boolean subscribed;
    public int plateId;
    public int type;

    /**
     * Receives progress and the final outcome; set by load and cleared after the first request
     * fails, after which every report to it is skipped.
     */
    private EvaluateResultHolder<Boolean> callback;

    public EvaluateResultPresenter(int type) {
        this.type = type;
    }

    /**
     * The holder is kept before the request starts so the asynchronous callbacks can reach it; the
     * request uses the type given to the constructor.
     */
    public void load(EvaluateResultHolder<Boolean> callback) {
        this.callback = callback;
        requestHouseDescription(type);
    }

    /**
     * 请求评估结果
     */
    private void requestHouseDescription(int type) {
        DRUser user = UserManager.getInstance().getUser();
        // A logged-out user is sent as user id 0.
        EvaluateController.getHouseDescriptionData(type, user.isLogin() ? user.getUserId() : 0, EvaluateResultModel.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<EvaluateResultModel>() {

                    @Override
                    public void onFailure(String message, int code) {
                        LogUtils.i("request fail");
                        if (callback != null) {
                            callback.onError(message, code);
                            // Cleared so that later notifySuccess or notifyError calls do nothing
                            // for this load.
                            callback = null;
                        }
                    }

                    @Override
                    public void onSuccess(EvaluateResultModel result) {
                        LogUtils.i("request Success");
                        // Fields are filled before selectPosition(0) so the holder sees the new
                        // sections; the follow-up requests start only after this because they take
                        // their ids from these fields.
                        fillResult(result);

                        if (callback != null) {
                            callback.selectPosition(0);
                        }


                        loadBargainAndQuotations();
                    }
                });
    }

    /**
     * 加载 成交评估 和 挂牌报价
     */
    private void loadBargainAndQuotations() {
        int buildingId = 0;
        try {
            // A null or non-numeric building falls back to 0 through the caught exception, e.g.
            // "12" gives 12 and "12A" gives 0.
            buildingId = Integer.valueOf(buildingName);
        } catch (NumberFormatException e) {
        }
        // HouseId is an Integer; it is null if fillResult skipped its base info block, and then
        // 0 is sent like the other missing ids.
        int requestHouseId = houseId != null ? houseId : 0;
        requestBargainInfo(requestHouseId, cityId, room, buildingId);
        requestQuotationList(cityId, requestHouseId, type);
    }

    /**
     * Each section is converted only when its part of the response is present; a missing part
     * leaves its field as it was, which is null on a first load.
     */
    private void fillResult(EvaluateResultModel result) {
        EvaluateResultModel.HouseBaseInfo baseInfo = result.houseBasicInfo;
        EvaluateResultModel.EstateInfo estateInfo = result.estateInfo;

        if (baseInfo != null && estateInfo != null) {
            plateId = baseInfo.plateId;
            // Only status 1 gives true; every other value, including 0, gives false.
            invited = baseInfo.invoteStatus == 1;
            subscribed = baseInfo.subscribeStatus == 1;
            houseId = baseInfo.houseId;
            houseName = RabbitStringUtils.getNoNullString(baseInfo.houseName);
            buildingName = estateInfo.building;
            // A null room is stored and later sent as 0.
            room = estateInfo.room != null ? estateInfo.room : 0;
            inviteEvaluate = estateInfo.inviteEvaluate == 1;
            cityId = baseInfo.cityId;

            // 板块排名
            statisticInfo = EvaluateStatisticInfoModelDB.modelTransForm(estateInfo.samePlateEstateCount, baseInfo.samePlateHouseRank, baseInfo.plateName);

            // 房源描述
            houseDescription = HouseDescriptionModelDB.modelTransform(result, type);

        }

        // 专家
        if (result.superEvaluate != null) {
            superEvaluate = RabbitEveluateModelDB.rabbitEvaluateTransform(result);
        }

        // 挂牌周期评估
        if (result.bargainPeriod != null) {
            bargainCycle = RabbitEveluateModelDB.dealCycleTransform(result);
        }

        // 店长评估
        if (result.storeManagerEvaluateList != null && !ArrayUtils.isEmptyList(result.storeManagerEvaluateList)) {
            // Runs after the base block because it reads invited, which stays false when that
            // block is skipped.
            agentEvaluate = EvaluateAgentModelDB.modelTransForm(result, type, invited);
        }

        // Assigned without a check, so a response without an advertisement sets this field to
        // null.
        advertisement = result.advertisement;
    }


    /**
     * 成交评估 = 参选房源分析 + 成交价格走势
     */
    private void requestBargainInfo(int houseId, int cityId, int room, int buildingId) {
        EvaluateController.getHouseBargainInfoData(houseId, cityId, room, buildingId, EvaluateBargainInfoModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<EvaluateBargainInfoModel>() {
                    @Override
                    public void onFailure(String message, int code) {
                        LogUtils.i("request fail");
                        onRequestFailed(message, code);
                    }

                    @Override
                    public void onSuccess(EvaluateBargainInfoModel bargainInfoModel) {
                        fillBargainInfo(bargainInfoModel);
                    }
                });
    }

    /**
     * 填入成交评估
     */
    private void fillBargainInfo(EvaluateBargainInfoModel infoModel) {

        // A null response still moves the holder to position 1 and counts as finished below,
        // leaving consultReference and trend unchanged.
        if (infoModel != null) {
            if (infoModel.bargainConsult != null) {
                consultReference = EvaluateReferenceModelDB.modelTransform(infoModel.bargainConsult);
            }

            if (infoModel.bargainTrend != null) {
                trend = EvaluateTrendModelDB.modelTransForm(infoModel.bargainTrend);
            }

        }

        if (callback != null) {
            callback.selectPosition(1);
        }

        onRequestFinished();
    }


    /**
     * 报价评估
     *
     * @param cityId  城市 id
     * @param houseId 房源 id
     */
    private void requestQuotationList(int cityId, int houseId, int type) {

        EvaluateController.getQuotationListData(cityId, houseId, type, EvaluateQuotationListModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<EvaluateQuotationListModel>() {
                    @Override
                    public void onFailure(String message, int code) {
                        LogUtils.i("request fail");
                        onRequestFailed(message, code);
                    }

                    @Override
                    public void onSuccess(EvaluateQuotationListModel result) {
                        fillQuotationList(result);
                    }
                });
    }

    /**
     * 填入Quotation评估结果
     */
    private void fillQuotationList(EvaluateQuotationListModel result) {
        if (result != null) {
            // Uses the cityId and houseId set by fillResult; a null houseId becomes 0.
            houseList = EveluateHouseListModelDB.modelTransform(result, cityId, houseId != null ? houseId : 0);
        }

        if (callback != null) {
            callback.selectPosition(2);
        }

        onRequestFinished();
    }

    @Override
    protected int getRequestCount() {
        // Request count this page reports to the base presenter.
        return 3;
    }

    @Override
    protected void notifySuccess() {
        // Reports true to the holder; skipped once callback is null.
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    @Override
    protected void notifyError(String message, int code) {
        if (callback != null) {
            callback.onError(message, code);
        }
    }
}
