/*
 * Fetches the pricing tab's data with two requests started together, the merged house detail and
 * the manager reply. Results are exposed as public fields that SecondPriceFragment reads after
 * success. Each request reports through onRequestFinished or onRequestFailed, getRequestCount
 * returns 2 to match them, and notifySuccess and notifyError forward to the callback passed to
 * load. The detail response is reshaped here: rent listings are converted to rent items, and the
 * two hot-house groups get titles and house and plate details attached from the house info set
 * through setHouseInfo.
 */
package com.dalretec.doctor.module.house.second.price;

import android.text.TextUtils;

import com.dalretec.doctor.module.base.BasePresenter;
import com.dalretec.doctor.module.find.model.FetchedEstateModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseDetailMergeModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseInfoModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRecommendModel;
import com.dalretec.doctor.module.renting.model.RentItemModelDB;
import com.dalretec.doctor.module.renting.model.RentModel;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.net.controller.QuestionController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SecondPriceLoader extends BasePresenter {
    /**
     * rentItems, priceRecommend and streetRecommend are only assigned when their part of the
     * response is present, so after a repeated load they can still hold earlier values.
     * fetchedEstates is always overwritten.
     */
    public List<RentItemModelDB> rentItems;
    public List<FetchedEstateModel> fetchedEstates;
    public SecondHouseDetailMergeModel detailMerge;
    public SecondHouseManagerReplyModel managerReply;
    public SecondHouseRecommendModel priceRecommend;
    public SecondHouseRecommendModel streetRecommend;
    /**
     * Set from house info in setHouseInfo and set again when the street group is shaped in
     * loadDetail.
     */
    public String houseName;
    private int houseId;
    private int cityId;

    private DataCallback2<Boolean> callback;
    private SecondHouseInfoModel houseInfo;

    public SecondPriceLoader(int houseId, int cityId) {
        this.houseId = houseId;
        this.cityId = cityId;
    }

    /**
     * The callback is stored before either request starts, since notifySuccess and notifyError
     * read it. resetRequests runs before the two requests begin.
     */
    public void load(DataCallback2<Boolean> callback) {
        this.callback = callback;
        resetRequests();
        loadDetail();
        loadManagerReply();
    }

    /**
     * Uses the same call as the fragment's updateManagerReply. The reply is stored before
     * onRequestFinished is called.
     */
    private void loadManagerReply() {
        QuestionController.getHouseListSimple(cityId, houseId).subscribe(
                new DataCallback2<SecondHouseManagerReplyModel>() {
                    @Override
                    public void onFailure(String info, int errorCode) {
                        onRequestFailed(info, errorCode);
                    }

                    @Override
                    public void onSuccess(SecondHouseManagerReplyModel data) {
                        managerReply = data;
                        onRequestFinished();
                    }

                });
    }

    private void loadDetail() {
        HouseController.getHouseDetailMerge(houseId, cityId, SecondHouseDetailMergeModel.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<SecondHouseDetailMergeModel>() {
            @Override
            public void onFailure(String info, int errorCode) {
                onRequestFailed(info, errorCode);

            }

            @Override
            public void onSuccess(SecondHouseDetailMergeModel data) {
                detailMerge = data;
                // Rent listings are wrapped in a RentModel only so they can be converted with
                // getRentItemModelDbList.
                if (data.rentEstateList != null) {
                    final RentModel rentModel = new RentModel();
                    rentModel.list = detailMerge.rentEstateList;
                    rentItems = rentModel.getRentItemModelDbList();
                }
                fetchedEstates = data.fetchedEstateList;
                if (data.hotHouse != null) {
                    if (data.hotHouse.getPricePeriod() != null) {
                        priceRecommend = data.hotHouse.getPricePeriod()
                                .getSecondHouseRecommendModel();
                        if (priceRecommend != null) {
                            priceRecommend.setTitle("同总价段热门");
                            // The subtitle wraps the total price in full-width parentheses, so
                            // "300" becomes "（300）". An empty or null total price leaves the
                            // subtitle unset.
                            if (!TextUtils.isEmpty(priceRecommend.getTotalprice()))
                                priceRecommend.setSubTitle("（" + priceRecommend.getTotalprice() + "）");
                        }
                    }
                    if (data.hotHouse.getStreet() != null) {
                        streetRecommend = data.hotHouse.getStreet().getSecondHouseRecommendModel();
                        if (streetRecommend != null) {
                            streetRecommend.setTitle("同街道热门");
                            // Plate details are copied only when house info has been set. The
                            // plate name gets "板块" appended, so "X" becomes "X板块".
                            if (houseInfo != null) {
                                streetRecommend.setPlateId(houseInfo.getPlateId());
                                streetRecommend.setPlateName(houseInfo.getPlateName() + "板块");
                            }
                            houseName = houseInfo.getHouseName();
                            streetRecommend.setCityId(cityId);
                            streetRecommend.setHouseId(houseId);
                        }
                    }
                }
                // Reached even when hotHouse or its parts are missing, in which case those fields
                // keep their previous values.
                onRequestFinished();
            }
        });
    }

    public void setHouseInfo(SecondHouseInfoModel houseInfo) {
        this.houseInfo = houseInfo;
        houseName = houseInfo.getHouseName();
    }

    @Override
    protected int getRequestCount() {
        return 2;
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
