/*
 * Two event-tracking calls through the shared net controller. One posts a user's event with
 * free-form attribute text and reads the reply as a String. The other fetches an
 * EventIdNameListModel for a given client event version.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.manager.track.EventIdNameListModel;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 事件相关接口
 */
public class EventController extends BaseController {
    public static Observable<String> recordUserAccessInfo(int userId, int eventId, String attrtxtStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("eventId", eventId);
        // attrtxtStr is passed through as one string, so any formatting is the caller's job.
        map.put("attrtxtStr", attrtxtStr);
        return DRCustomerNetController.getInstance()
                .post(map, "estimate/customer/event/recordUserAccessInfo", String.class);
    }


    public static Observable<EventIdNameListModel> getEventList(int clientEventVersionNo) {
        HashMap<String, Object> map = new HashMap<>();
        // appType and platformType are fixed at 1 and 2, so only clientEventVersionNo varies
        // between calls.
        map.put("appType", 1);
        map.put("platformType", 2);
        map.put("clientEventVersionNo",clientEventVersionNo);
        return DRCustomerNetController.getInstance().get(map,"rabbit/v1/event/getEventList",EventIdNameListModel.class);
    }
}
