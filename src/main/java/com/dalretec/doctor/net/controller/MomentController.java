/*
 * Builds the request calls for a moment feed: listing moments, setting a favourite, commenting,
 * listing comments, interest topics, following and counting new moments. Each static method fills
 * a fresh HashMap and hands it to the DRCustomerNetController singleton through getRequest or
 * postRequest, along with a relative path and a response class. It returns that Observable as is.
 * The class keeps no state of its own. Where a call needs the city, coordinates or user id, it
 * reads them from the CityManager and UserManager singletons when the method runs, so a later
 * change there affects only later calls.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.moments.interesttopic.InterestTopicListModel;
import com.dalretec.doctor.module.moments.interesttopic.UploadTopicModel;
import com.dalretec.doctor.module.moments.momentlist.model.CommentModel;
import com.dalretec.doctor.module.moments.momentlist.model.MomentFavoriteModel;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModel;
import com.dalretec.doctor.module.moments.momentlist.model.MomontComment;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;
import com.dalretec.doctor.net.controller.bean.moment.MomentNetCountModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * desc 二老板动态
 */
public class MomentController extends BaseController {


    /**
     * 获取动态列表
     *
     * @param fromMomentId 起始动态ID
     * @param type         列表类型
     */
    public static Observable<MomentModel> listMoment(int fromMomentId, int type) {
        // City id, longitude and latitude are read from CityManager on each call rather than
        // passed in, so the list follows whatever city is current when the request is built;
        // fromMomentId marks where the page starts.
        Map map = new HashMap<>();
        map.put("fromMomentId", fromMomentId);
        map.put("cityId", CityManager.getInstance().getCityId());
        map.put("type", type);
        map.put("lng", CityManager.getInstance().getLongitude());
        map.put("lat", CityManager.getInstance().getLatitude());
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/2bossmoments/list", MomentModel.class);
    }

    /**
     * Posts a favourite status for one moment; the user id comes from UserManager at call time and
     * status is sent exactly as given.
     */
    public static Observable<MomentFavoriteModel> updateFavorite(int momentId, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getInstance().getUserId2());
        map.put("momentId", momentId);
        map.put("status", status);
        return DRCustomerNetController.getInstance().postRequest(map, "rabbit/v1/2bossmoments/moment/favorite", MomentFavoriteModel.class);

    }


    /**
     * 保存评论
     *
     * @param momentId 动态ID
     * @param content  评论内容
     */
    public static Observable<MomontComment> saveComment(int momentId, String content) {
        // Only the moment id and the comment text are sent; no user id is added here, unlike the
        // favourite and follow calls.
        Map<String, Object> map = new HashMap<>();
        map.put("momentId", momentId);
        map.put("comment", content);
        return DRCustomerNetController.getInstance().postRequest(map, "rabbit/v1/2bossmoments/comment/pub", MomontComment.class);

    }

    /**
     * 评论列表
     *
     * @param momentId 动态ID
     */
    public static Observable<CommentModel> listComments(int momentId) {
        Map map = new HashMap<>();
        map.put("momentId", momentId);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/2bossmoments/commentreply/list", CommentModel.class);
    }

    /**
     * 感兴趣话题数据
     */
    public static Observable<InterestTopicListModel> getInterestTopic() {
        // An empty parameter map is sent, so nothing from the caller shapes this request.
        HashMap map = new HashMap<>();
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/2bossmoments/recommendlist", InterestTopicListModel.class);
    }

    /**
     * 上传感兴趣话题
     */
    public static Observable<Object> uploadTopic(List<UploadTopicModel> list,int cityId,double dLongitude,double dLatitude) {
        // Unlike listMoment, city and coordinates are supplied by the caller here, and the whole
        // chosen topic list goes in as one value under chooseList; the reply is read as a plain
        // Object.
        Map<String, Object> map = new HashMap<>();
        map.put("chooseList",list);
        map.put("cityId",cityId);
        map.put("lng",dLongitude);
        map.put("lat",dLatitude);
        return DRCustomerNetController.getInstance().postRequest(map, "rabbit/v1/2bossmoments/choose", Object.class);
    }

    /**
     * 取消关注
     * @param momentId  动态ID
     */
    public static Observable<Object> cancelFollow(int momentId) {
        // follow and cancelFollow build identical maps of moment id and current user id and differ
        // only in the endpoint path.
        Map<String, Object> map = new HashMap<>();
        map.put("momentId", momentId);
        map.put("userId", UserManager.getInstance().getUserId2());
        return DRCustomerNetController.getInstance().postRequest(map, "rabbit/v1/2bossmoments/follow-cancel", Object.class);

    }

    /**
     * 关注
     * @param momentId  动态ID
     */
    public static Observable<Object> follow(int momentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("momentId", momentId);
        map.put("userId", UserManager.getInstance().getUserId2());
        return DRCustomerNetController.getInstance().postRequest(map, "rabbit/v1/2bossmoments/follow", Object.class);

    }

    /**
     * 新动态数量
     * @param msgLastId 上次刷新ID
     * @param cityId    城市ID
     */
    public static Observable<MomentNetCountModel> getCountNew(int msgLastId, int cityId) {
        // The last seen id goes out under the same fromMomentId key that listMoment uses for its
        // start point, with the city id supplied by the caller rather than read from CityManager.
        Map map = new HashMap<>();
        map.put("fromMomentId", msgLastId);
        map.put("cityId", cityId);
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/2bossmoments/count-new", MomentNetCountModel.class);
    }

}
