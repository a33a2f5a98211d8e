/*
 * Loads the data for one estate's house-resource view in two stages. The estate-info request runs
 * first, and its success copies the basic info into a HouseResourceModel and then starts eight
 * follow-up requests. Those requests depend on the house id, city id and basic info that were just
 * filled in. Each follow-up stores its result in that model or in a public field of the presenter,
 * then reports through onRequestFinished or onRequestFailed. The notifySuccess and notifyError
 * overrides pass the model or the error to the single listener. The favorite calls read
 * quotedPrice and favId from the same model.
 */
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
import com.dalretec.doctor.net.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscription;

public final class HouseResourcePresenter extends BasePresenter {
    /**
     * Public results that are not carried in the model passed to the listener. houseDescription
     * and evaluateResult come from the estate-info response, and the rest come from the follow-up
     * requests.
     */
    public EvaluatePriceInfo houseDescription;
    public EvaluateTrendItemModel evaluateResult;
    public EvaluateTrendModel priceTrend;
    public EvaluateParamsPair dealReference;
    public List<SecondHouseRealSaleModel> realSales;
    public HouseResourceNewModel resourceAd;
    /**
     * cancelSubscriptions unsubscribes each entry and then empties this list while holding the
     * presenter's lock.
     */
    private ArrayList<Subscription> subscriptions = new ArrayList<>();
    /**
     * Constant passed to addToFavorites as the favorite source type.
     */
    private final int sourceType = 1;
    /**
     * This model is handed to the listener on success, and applyBasicInfo and the follow-up
     * callbacks fill its fields in place.
     */
    private HouseResourceModel resource;
    private DataCallback2<HouseResourceModel> listener;
    private String token;

    /**
     * Creates the model and the deal-reference pair up front, because fetchSameRooms and
     * fetchSameBuilding write into dealReference rather than replace it. estateId seeds the first
     * request and is later overwritten by the server's value.
     */
    public HouseResourcePresenter(int estateId, String token, DataCallback2<HouseResourceModel> listener) {
        resource = new HouseResourceModel();
        dealReference = new EvaluateParamsPair();
        resource.estateId = estateId;
        this.listener = listener;
        this.token = token;
    }

    /**
     * Entry point: resetRequests from BasePresenter runs before the estate-info request, and all
     * other work is chained from that request's success.
     */
    public void load() {
        resetRequests();
        fetchEstateInfo();
    }

    private void fetchEstateInfo() {
        // A guest id of 0 is sent when no user is logged in.
        int guestId = UserManager.getInstance().isUserLogin() ? UserManager.getInstance().getUser().getUserId() : 0;
        EstateController.getEstateInfo(resource.estateId, token, guestId)
                .subscribe(new DataCallback2<HouseDetailModel>() {
                    // An estate-info failure goes straight to the listener rather than through
                    // onRequestFailed, and no follow-up request is started.
                    @Override
                    public void onError(String msg, int code) {
                        if (listener != null) {
                            listener.onError(msg, code);
                        }
                    }

                    @Override
                    public void onSuccess(HouseDetailModel responseModel) {
                        evaluateResult = responseModel.toEvaluateResultModel();
                        houseDescription = responseModel.toHouseDescriptionModeDB();
                        // applyBasicInfo must run before fetchAll, because the follow-ups read the
                        // houseId, cityId, estateId and basicInfoModel (roomCount, buildingNo)
                        // that it sets.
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
        // The server's estate id replaces the one given to the constructor, so the later requests
        // and addFavorite use it.
        resource.estateId = responseModel.basicInfo.estateId;
        resource.cityId = responseModel.basicInfo.cityId;
        // Tags are flattened to their names, keeping the response's length; for example, three tag
        // objects give three strings and an empty tag array gives an empty one.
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

    /**
     * Starts eight requests without waiting between them, so their callbacks may arrive in any
     * order. Their number matches the 8 returned by getRequestCount.
     */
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
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<PriceTrendModel>() {
                    @Override
                    public void onError(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void onSuccess(PriceTrendModel data) {
                        // A null trend leaves priceTrend as it was, but the request still counts
                        // as finished.
                        if (data != null) {
                            priceTrend = data.transformToDB();
                        }
                        onRequestFinished();
                    }
                });
    }

    private void fetchHouseDetailHead(final int houseId, final int cityId) {
        HouseController.getHouseDetailHead(houseId, cityId, SecondHouseInfoModel.class)
                .subscribe(new DataCallback2<SecondHouseInfoModel>() {
                    @Override
                    public void onError(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void onSuccess(SecondHouseInfoModel data) {
                        // The model is stored even when null; when it is present, it is stamped
                        // with the house and city ids it was requested for.
                        resource.houseInfo = data;
                        if (data != null) {
                            data.setCityId(cityId);
                            data.setHouseId(houseId);
                        }
                        onRequestFinished();
                    }
                });
    }

    private void fetchNearbyService() {
        LocationController.getHouseNearbyService(resource.houseId, resource.cityId, NearbyServiceModel.class)
                .subscribe(new DataCallback2<NearbyServiceModel>() {
                    @Override
                    public void onError(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void onSuccess(NearbyServiceModel data) {
                        resource.nearbyService = data;
                        onRequestFinished();
                    }
                });
    }

    private void fetchSameRooms() {
        // Same-room-count deals fill the secondary slot of dealReference, and fetchSameBuilding
        // fills the primary slot, so the two requests can finish in either order.
        BargainController.getSameRoomsData(resource.houseId, resource.cityId, resource.basicInfoModel.roomCount, DealReferenceModel.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<DealReferenceModel>() {
                    @Override
                    public void onError(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void onSuccess(DealReferenceModel data) {
                        if (data != null) {
                            dealReference.setSecondary(data.transformToDB());
                        }
                        onRequestFinished();
                    }
                });
    }

    private void fetchSameBuilding() {
        BargainController.getSameBuildingData(resource.houseId, resource.cityId, resource.basicInfoModel.buildingNo, DealReferenceModel.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<DealReferenceModel>() {
                    @Override
                    public void onError(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void onSuccess(DealReferenceModel data) {
                        if (data != null) {
                            dealReference.setPrimary(data.transformToDB());
                        }
                        onRequestFinished();
                    }
                });
    }

    private void fetchRealSales() {
        HouseController.getHouseRealSales(resource.houseId, resource.cityId, 5, 1, 2, SecondHouseRealSaleBodyModel.class)
                .map(new Func1<SecondHouseRealSaleBodyModel, List<SecondHouseRealSaleModel>>() {
                    @Override
                    public List<SecondHouseRealSaleModel> call(SecondHouseRealSaleBodyModel data) {
                        // Each sale is stamped with the current city id. A null body or a null
                        // list becomes an empty list, so realSales is never set to null here.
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
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<List<SecondHouseRealSaleModel>>() {
                    @Override
                    public void onError(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void onSuccess(List<SecondHouseRealSaleModel> responseModel) {
                        realSales = responseModel;
                        onRequestFinished();
                    }
                });
    }

    private void fetchRecommendAgents() {
        EstateController.getRecommendAgents(resource.estateId, resource.cityId, HouseSuperiorSaleModel[].class)
                .subscribe(new DataCallback2<HouseSuperiorSaleModel[]>() {
                    @Override
                    public void onError(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void onSuccess(HouseSuperiorSaleModel[] data) {
                        // The agent array is stored on the model as received.
                        resource.recommendAgents = data;
                        onRequestFinished();
                    }
                });
    }

    private void fetchResourceAd() {
        EstateController.getHouseResourceAD(resource.estateId, resource.cityId)
                .subscribe(new DataCallback2<HouseResourceNewModel>() {
                    @Override
                    public void onError(String s, int code) {
                        onRequestFailed(s, code);
                    }

                    @Override
                    public void onSuccess(HouseResourceNewModel data) {
                        // Stored on the presenter, not on the model passed to the listener.
                        resourceAd = data;
                        onRequestFinished();
                    }
                });
    }

    /**
     * Favorites the estate rather than the house: the id sent is resource.estateId, with the
     * current quotedPrice as an extra parameter. observeOn comes before map, so saveFavId records
     * the server's favId on the main thread before the callback sees the result.
     */
    public void addFavorite(DataCallback2<FavoritesController.FavoriteModel> callback) {
        int userId = UserManager.getInstance().getUserId2();
        int favId = resource.estateId;
        HashMap<String, Object> customParams = new HashMap<>();
        customParams.put("quotedPrice", resource.quotedPrice);

        FavoritesController.addToFavorites(userId, favId, sourceType, customParams, FavoritesController.FavoriteModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::saveFavId)
                .subscribe(callback);
    }

    /**
     * Package-private map step that keeps the returned favorite id for removeFavorite and passes
     * the model through unchanged.
     */
    FavoritesController.FavoriteModel saveFavId(FavoritesController.FavoriteModel favoriteModel) {
        resource.favId = favoriteModel.favId;
        return favoriteModel;
    }

    /**
     * Needs a positive favId, which comes from a load or from addFavorite. On success it resets
     * favId to 0 and gives the callback a null Void.
     */
    public void removeFavorite(DataCallback2<Void> callback) {
        if (resource.favId > 0) {
            FavoritesController.deleteFavorite(resource.favId)
                    .map(new Func1<Object, Void>() {
                        @Override
                        public Void call(Object result) {
                            resource.favId = 0;
                            return null;
                        }
                    })
                    .subscribe(callback);
        } else {
            // With no favorite id, this fails at once with an ApiException carrying code 404 and
            // an empty message, and makes no network call.
            callback.onError(new ApiException(404, ""));
        }
    }

    @Override
    protected int getRequestCount() {
        // Equals the eight requests started by fetchAll; the estate-info request is not counted.
        return 8;
    }

    @Override
    protected void notifySuccess() {
        // Subscriptions are cancelled before the listener is called, and notifyError does the same
        // for failures.
        cancelSubscriptions();
        if (listener != null) {
            listener.onSuccess(resource);
        }
    }

    @Override
    protected void notifyError(String s, int code) {
        cancelSubscriptions();
        if (listener != null) {
            listener.onError(s, code);
        }
    }

    /**
     * Synchronized so that the iteration and the clearing cannot interleave with another call on
     * this presenter.
     */
    private synchronized void cancelSubscriptions() {
        for (Subscription item : subscriptions) {
            item.unsubscribe();
        }
        subscriptions.clear();
    }
}
