package com.dalretec.doctor.module.house.resource;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.BasePresenter;
import com.dalretec.doctor.module.evaluate.DealReferenceModel;
import com.dalretec.doctor.module.evaluate.EvaluateParamsPair;
import com.dalretec.doctor.module.evaluate.EvaluatePriceInfo;
import com.dalretec.doctor.module.evaluate.EvaluateTrendItemModel;
import com.dalretec.doctor.module.evaluate.EvaluateTrendModel;
import com.dalretec.doctor.module.evaluate.PriceTrendModel;
import com.dalretec.doctor.module.house.HouseDetailModel;
import com.dalretec.doctor.module.house.resource.model.HouseResourceModel;
import com.dalretec.doctor.module.house.resource.model.HouseResourceNewModel;
import com.dalretec.doctor.module.house.resource.model.HouseSuperiorSaleModel;
import com.dalretec.doctor.module.house.resource.model.NearbyServiceModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseInfoModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleBodyModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.net.controller.BargainController;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.net.controller.FavoritesController;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.net.controller.LocationController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.data.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.m;
import rx.h;

public final class HouseResourceAccessor extends BasePresenter {
    public EvaluatePriceInfo houseDescription;
    public EvaluateTrendItemModel evaluateResult;
    public EvaluateTrendModel priceTrend;
    public EvaluateParamsPair dealReference;
    public List<SecondHouseRealSaleModel> realSales;
    public HouseResourceNewModel resourceAd;
    private ArrayList<h> subscriptions = new ArrayList<>();
    private final int sourceType = 1;
    private HouseResourceModel resource;
    private DataCallback2<HouseResourceModel> listener;
    private String token;

    public HouseResourceAccessor(int estateId, String token, DataCallback2<HouseResourceModel> listener) {
        resource = new HouseResourceModel();
        dealReference = new EvaluateParamsPair();
        resource.estateId = estateId;
        this.listener = listener;
        this.token = token;
    }

    public void load() {
        beginRequests();
        fetchEstateInfo();
    }

    private void fetchEstateInfo() {
        int guestId = UserManager.getInstance().isUserLogin() ? UserManager.getInstance().getUser().getUserId() : 0;
        EstateController.getEstateInfo(resource.estateId, token, guestId)
                .a(new DataCallback2<HouseDetailModel>() {
                    @Override
                    public void a(String msg, int code) {
                        if (listener != null) {
                            listener.a(msg, code);
                        }
                    }

                    @Override
                    public void a(HouseDetailModel responseModel) {
                        evaluateResult = responseModel.toEvaluateResultModel();
                        houseDescription = responseModel.toHouseDescriptionModeDB();
                        applyBasicInfo(responseModel);
                        fetchAll();
                    }
                });
    }

    private void applyBasicInfo(HouseDetailModel responseModel) {
        resource.basicInfoModel = responseModel.basicInfo;
        resource.superEvaluateModel = responseModel.superEvaluate;
        resource.agentInfo = responseModel.agentInfo;

        resource.houseName = responseModel.basicInfo.houseName;
        resource.estateId = responseModel.basicInfo.estateId;
        resource.cityId = responseModel.basicInfo.cityId;
        resource.tags = new String[responseModel.basicInfo.tags.length];
        for (int i = 0; i < responseModel.basicInfo.tags.length; i++) {
            resource.tags[i] = responseModel.basicInfo.tags[i].name;
        }
        resource.desc = responseModel.basicInfo.desc;
        resource.estateRoomTypePic = responseModel.basicInfo.estateRoomTypePic;
        resource.estatePics_new = responseModel.basicInfo.estatePicsNew;

        resource.viewCount = responseModel.basicInfo.browseCount;
        resource.likeCount = responseModel.basicInfo.collectCount;
        resource.quotedPrice = responseModel.basicInfo.quoteTotalPrice;
        resource.houseId = responseModel.basicInfo.houseId;
        resource.favId = responseModel.basicInfo.favId;
        resource.isFirst = responseModel.basicInfo.isFirst;
        resource.houseType = responseModel.basicInfo.houseType;
        resource.livingRooms = responseModel.basicInfo.livingRoomCount;
    }

    private void fetchAll() {
        fetchNearbyService();
        fetchDealTrend();
        fetchSameRooms();
        fetchSameBuilding();
        fetchRealSales();
        fetchResourceAd();
        fetchHouseDetailHead(resource.houseId, resource.cityId);
        fetchRecommendAgents();
    }

    private void fetchDealTrend() {
        HouseController.getDealTrendData(resource.cityId, resource.houseId)
                .b(AndroidSchedulers.mainThread())
                .a(new DataCallback2<PriceTrendModel>() {
                    @Override
                    public void a(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void a(PriceTrendModel data) {
                        if (data != null) {
                            priceTrend = data.transformToDB();
                        }
                        onRequestSuccess();
                    }
                });
    }

    private void fetchHouseDetailHead(final int houseId, final int cityId) {
        HouseController.getHouseDetailHead(houseId, cityId, SecondHouseInfoModel.class)
                .a(new DataCallback2<SecondHouseInfoModel>() {
                    @Override
                    public void a(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void a(SecondHouseInfoModel data) {
                        resource.houseInfo = data;
                        if (data != null) {
                            data.setCityId(cityId);
                            data.setHouseId(houseId);
                        }
                        onRequestSuccess();
                    }
                });
    }

    private void fetchNearbyService() {
        LocationController.getHouseNearbyService(resource.houseId, resource.cityId, NearbyServiceModel.class)
                .a(new DataCallback2<NearbyServiceModel>() {
                    @Override
                    public void a(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void a(NearbyServiceModel data) {
                        resource.nearbyService = data;
                        onRequestSuccess();
                    }
                });
    }

    private void fetchSameRooms() {
        BargainController.getSameRoomsData(resource.houseId, resource.cityId, resource.basicInfoModel.roomCount, DealReferenceModel.class)
                .b(AndroidSchedulers.mainThread())
                .a(new DataCallback2<DealReferenceModel>() {
                    @Override
                    public void a(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void a(DealReferenceModel data) {
                        if (data != null) {
                            dealReference.setSameRoomsData(data.transformToDB());
                        }
                        onRequestSuccess();
                    }
                });
    }

    private void fetchSameBuilding() {
        BargainController.getSameBuildingData(resource.houseId, resource.cityId, resource.basicInfoModel.buildingNo, DealReferenceModel.class)
                .b(AndroidSchedulers.mainThread())
                .a(new DataCallback2<DealReferenceModel>() {
                    @Override
                    public void a(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void a(DealReferenceModel data) {
                        if (data != null) {
                            dealReference.setSameBuildingData(data.transformToDB());
                        }
                        onRequestSuccess();
                    }
                });
    }

    private void fetchRealSales() {
        HouseController.getHouseRealSales(resource.houseId, resource.cityId, 5, 1, 2, SecondHouseRealSaleBodyModel.class)
                .f(new m<SecondHouseRealSaleBodyModel, List<SecondHouseRealSaleModel>>() {
                    @Override
                    public List<SecondHouseRealSaleModel> a(SecondHouseRealSaleBodyModel data) {
                        if (data != null && data.getDatas() != null) {
                            for (int i = 0; i < data.getDatas().size(); i++) {
                                data.getDatas().get(i).setCityId(resource.cityId);
                            }
                            return data.getDatas();
                        } else {
                            return new ArrayList<>();
                        }
                    }
                })
                .b(AndroidSchedulers.mainThread())
                .a(new DataCallback2<List<SecondHouseRealSaleModel>>() {
                    @Override
                    public void a(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void a(List<SecondHouseRealSaleModel> responseModel) {
                        realSales = responseModel;
                        onRequestSuccess();
                    }
                });
    }

    private void fetchRecommendAgents() {
        EstateController.getRecommendAgents(resource.estateId, resource.cityId, HouseSuperiorSaleModel[].class)
                .a(new DataCallback2<HouseSuperiorSaleModel[]>() {
                    @Override
                    public void a(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void a(HouseSuperiorSaleModel[] data) {
                        resource.recommendAgents = data;
                        onRequestSuccess();
                    }
                });
    }

    private void fetchResourceAd() {
        EstateController.getHouseResourceAD(resource.estateId, resource.cityId)
                .a(new DataCallback2<HouseResourceNewModel>() {
                    @Override
                    public void a(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void a(HouseResourceNewModel data) {
                        resourceAd = data;
                        onRequestSuccess();
                    }
                });
    }

    public void addFavorite(DataCallback2<FavoritesController.FavoriteModel> callback) {
        int userId = UserManager.getInstance().getUserId2();
        int favId = resource.estateId;
        HashMap<String, Object> customParams = new HashMap<>();
        customParams.put("quotedPrice", resource.quotedPrice);

        FavoritesController.addToFavorites(userId, favId, sourceType, customParams, FavoritesController.FavoriteModel.class)
                .a(AndroidSchedulers.mainThread())
                .f(favoriteModel -> {
                    resource.favId = favoriteModel.favId;
                    return favoriteModel;
                })
                .a(callback);
    }

    public void removeFavorite(DataCallback2<Void> callback) {
        if (resource.favId > 0) {
            FavoritesController.deleteFavorite(resource.favId)
                    .f(new m<Object, Void>() {
                        @Override
                        public Void a(Object result) {
                            resource.favId = 0;
                            return null;
                        }
                    })
                    .a(callback);
        } else {
            callback.a(new ApiException(404, ""));
        }
    }

    @Override
    protected int getPageId() {
        return 8;
    }

    @Override
    protected void onLoadSuccess() {
        cancelSubscriptions();
        if (listener != null) {
            listener.a(resource);
        }
    }

    @Override
    protected void onLoadError(String s, int code) {
        cancelSubscriptions();
        if (listener != null) {
            listener.a(s, code);
        }
    }

    private synchronized void cancelSubscriptions() {
        for (h item : subscriptions) {
            item.s_();
        }
        subscriptions.clear();
    }
}
