/*
 * Wraps the favorites endpoints as static calls. Each call builds a parameter map and hands it,
 * with a path and result type, to the shared DRCustomerNetController instance, then returns that
 * call's Observable. The favId that collectCheck yields is the value deleteFavorite places in its
 * path, and addToFavorites creates the entry with optional extra data.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class FavoritesController extends BaseController {

    public static Observable<CollectCheckResultModel> collectCheck(int targetId, int userId) {
        HashMap<String, Object> params = new HashMap<>();
        // Both ids travel in the path, user first and then target, although the arguments arrive
        // target first. The map stays empty, so swapping arguments at a call site queries the
        // wrong pair without any error.
        return DRCustomerNetController.getInstance().post(params, "api/v1/favorites/collectcheck/" + userId + "/" + targetId, CollectCheckResultModel.class);
    }

    public static class CollectCheckResultModel extends ObservableModel {
        public int favId;
    }

    public static <T> Observable<T> addToFavorites(int userId, int targetId, int targetType, Map extInfo, final Class<T> clazz) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("targetId", targetId);
        params.put("targetType", targetType);
        // extInfo is stored as the Map object itself, and a null is kept as a null value, since
        // HashMap allows it.
        params.put("extInfo", extInfo);

        return DRCustomerNetController.getInstance().post(params, "api/v1/favorites", clazz);
    }

    public static Observable<Object> deleteFavorite(int favId) {
        HashMap<String, Object> params = new HashMap<>();
        return DRCustomerNetController.getInstance().delete(params, "api/v1/favorites/" + favId, Object.class);
    }

    public static class FavoriteModel extends ObservableModel {
        public int favId;
        public int userId;
        public int targetType;
        public int targetId;
        public int status;
        public Map<String, Object> extInfo;

        public FavoriteModel() {

        }
    }

}
