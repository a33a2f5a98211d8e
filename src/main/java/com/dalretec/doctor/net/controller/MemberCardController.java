/*
 * Groups the member-card requests: listing and describing cards, activating or applying for one,
 * buying a card or a house with a card, and following a card order. Each method fills a map and
 * calls get or post on the DRCustomerNetController singleton, and the chosen verb varies per
 * endpoint. getOrderStatus and getMemberCardInfo are both keyed by an orderNo string.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;

import java.util.HashMap;

import rx.Observable;

public class MemberCardController {
    public static <T> Observable<T> getActivateCard(int houseId, int cityId, final Class<T> clazz) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);

        return DRCustomerNetController.getInstance().post(params, "rabbit/v1/memberCard/getActivateCard", clazz);
    }

    /**
     * Declared with a raw Observable and Object.class, so callers get an untyped result and must
     * cast any fields they read.
     */
    public static Observable buyHouse(int houseId, int cityId, int cardId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);
        params.put("cardId", cardId);

        return DRCustomerNetController.getInstance().post(params, "rabbit/v1/memberCard/buyHouse", Object.class);
    }

    public static <T> Observable<T> getAllMemberCard(int houseId, int cityId, final Class<T> clazz) {
        HashMap<String, Object> params = new HashMap<>();
        // houseId is omitted when zero or negative, so a call with houseId 0 sends only cityId.
        if (houseId > 0) {
            params.put("houseId", houseId);
        }
        params.put("cityId", cityId);

        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/memberCard/getAllMemberCard", clazz);
    }

    public static <T> Observable<T> getMemberCardBasisInfo(final Class<T> clazz) {
        HashMap<String, Object> params = new HashMap<>();

        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/memberCard/getMemberCardBasisInfo", clazz);
    }

    public static <T> Observable<T> getPurchaseHistory(int page, int pageSize, final Class<T> clazz) {
        HashMap<String, Object> params = new HashMap<>();
        // page and pageSize are forwarded unchanged, with no lower bound applied here.
        params.put("page", page);
        params.put("pageSize", pageSize);
        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/memberCard/purchase-history", clazz);
    }

    public static <T> Observable<T> applyFreeCard(int houseId, int cityId, final Class<T> clazz) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("cityId", cityId);

        return DRCustomerNetController.getInstance().post(params, "rabbit/v1/memberCard/freeReceiveTalentCard", clazz);
    }

    public static <T> Observable<T> buyMember(int platformType, String suject, String body, int entityId, int houseId, int cityId, final Class<T> clazz) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("platformType", platformType);
        // The argument suject is stored under the key subject, and the server sees only the key.
        params.put("subject", suject);
        params.put("body", body);
        params.put("entityId", entityId);

        // As in getAllMemberCard, houseId is sent only when positive. For example, houseId 0 with
        // cityId 3 sends platformType, subject, body, entityId and cityId.
        if (houseId > 0) {
            params.put("houseId", houseId);
        }
        params.put("cityId", cityId);

        return DRCustomerNetController.getInstance().post(params, "rabbit/v1/memberCard/buyMember", clazz);
    }

    public static <T> Observable<T> getOrderStatus(String orderNo, int userId, int platformType, final Class<T> clazz) {
        HashMap<String, Object> params = new HashMap<>();
        // Posted with orderNo plus the same platformType key that buyMember sends, and a
        // caller-supplied userId.
        params.put("orderNo", orderNo);
        params.put("userId", userId);
        params.put("platformType", platformType);

        return DRCustomerNetController.getInstance().post(params, "rabbit/v1/memberCard/onlineQueryOrderStatus", clazz);
    }

    public static <T> Observable<T> getMemberCardInfo(String orderNo, final Class<T> clazz) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);

        return DRCustomerNetController.getInstance().post(params, "rabbit/v1/memberCard/getMemberCardInfo", clazz);
    }

    public static <T> Observable<T> invalidFreeCard(final Class<T> clazz) {
        // Sends an empty map through get, so the request carries no parameters.
        HashMap<String, Object> params = new HashMap<>();

        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/memberCard/invalid-free-card", clazz);
    }
}
