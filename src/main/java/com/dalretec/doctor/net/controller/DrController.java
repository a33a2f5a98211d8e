/*
 * Wraps the article, topic, comment, author and voting endpoints in static methods. Each method
 * fills a fresh parameter map and delegates to the DRCustomerNetController singleton. Reads go
 * through get or postForType, and actions such as liking, commenting, subscribing and voting go
 * through post. Methods that return a typed list pass an anonymous Gson TypeToken so the element
 * type survives erasure; the rest take a Class from the caller. Paging is either passed through as
 * page and pageSize, converted into start and count offsets, or taken as a raw start and count
 * from the caller.
 */
package com.dalretec.doctor.net.controller;

import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.module.dr.bean.DrArticleCommentModel;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.module.dr.bigcast.BigCastProfileModel;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class DrController extends BaseController {

    public static <T> Observable<T> getDrList(int topicId, int cityId, int userId, int page, int pageSize,
                                              Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("topicId", topicId);
        map.put("cityId", cityId);
        // userId is added only when it is positive, so a 0 or negative value leaves the key out
        // entirely instead of sending it.
        if (userId > 0) {
            map.put("userId", userId);
        }
        map.put("page", page);
        map.put("pageSize", pageSize);
        return DRCustomerNetController.getInstance().get(map, "rabbit/v1/customer/dr2/getDr2List", clazz);
    }

    public static <T> Observable<T> getTopicList(Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // No parameters are needed, but get still takes a map, so an empty one is passed.
        return DRCustomerNetController.getInstance().get(map, "rabbit/v1/customer/dr2/getTopicList", clazz);
    }


    public static <T> Observable<T> commentFabulous(int commentId,Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // The key is comment_id in snake_case, while the list and detail calls above use camelCase
        // keys.
        map.put("comment_id",commentId);
        return DRCustomerNetController.getInstance().post(map, "rabbit/v1/dr2/comment/commentFabulous", clazz);
    }

    public static <T> Observable<T> getArticleDetail(int articleId, int customerId, int userId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        // The same positive-only rule applies to userId here, but customerId is always sent, even
        // when it is 0.
        if (userId > 0) {
            map.put("userId", userId);
        }
        map.put("customerId", customerId);
        return DRCustomerNetController.getInstance().get(map, "rabbit/v1/customer/dr2/getArticleDetail", clazz);
    }

    public static <T> Observable<T> getArticleListByLabel(int labelId, int articleId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("labelId", labelId);
        map.put("articleId", articleId);
        return DRCustomerNetController.getInstance().get(map, "rabbit/v1/customer/dr2/getArticleListByLabel", clazz);
    }

    /**
     * 获取大咖信息（如姓名 头像url)
     */
    public static Observable<List<BigCastProfileModel>> getBigCastProfileData(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // TypeToken's constructor is protected, so the trailing braces create an anonymous
        // subclass. That subclass records List<BigCastProfileModel> as a runtime type that Gson
        // can deserialize into.
        TypeToken<List<BigCastProfileModel>> typeToken = new TypeToken<List<BigCastProfileModel>>() {
        };
        return DRCustomerNetController.getInstance().postForType(map, "rabbit/v1/dr2/author/getAuthor",
                typeToken);
    }

    /**
     * 获取大咖列表数据
     */
    public static Observable<List<DrArticleModel>> getBigCastList(int cityId, int authorId, int start, int needCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        // The keys authorid and needcount are all lower case, unlike cityId next to them, and are
        // sent exactly as spelled. start and needCount are passed through, so the caller has to
        // compute the offset itself.
        map.put("authorid", authorId);
        map.put("start", start);
        map.put("needcount", needCount);
        TypeToken<List<DrArticleModel>> typeToken = new TypeToken<List<DrArticleModel>>() {
        };
        return DRCustomerNetController.getInstance().postForType(map,
                "rabbit/v1/dr2/author/getArticles4Author", typeToken);
    }

    /**
     * 获取文章的评论列表数据
     */
    public static Observable<List<DrArticleCommentModel>> getArticleCommentList(int id, int page, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Turns the 1-based page into a zero-based offset. Page 1 with pageSize 20 gives start 0,
        // and page 3 gives start 40. Page 0 would give start -20.
        map.put("start", (page - 1) * pageSize);
        map.put("count", pageSize);
        return DRCustomerNetController.getInstance().postForType(map, "rabbit/v1/dr2/comment/getArticleCommentList",
                new TypeToken<List<DrArticleCommentModel>>() {
                });
    }

    /**
     * 新增文章评论
     * article_id,user_id,user_type,content
     */
    public static <T> Observable<T> addArticleComment(int articleId, int userId, int userType, String content, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        // All four keys are snake_case. content is put as given, so empty or null text is not
        // filtered out at this point.
        map.put("article_id", articleId);
        map.put("content", content);
        map.put("user_id", userId);
        map.put("user_type", userType);
        return DRCustomerNetController.getInstance().post(map, "rabbit/v1/dr2/comment/addComment", clazz);

    }


    /**
     * 关注/取消关注作者
     *
     * @param action: 关注或取消 1：关注 0：取消
     * @param authorId： 大咖id
     */
    public static <T> Observable<T> subscribeAuthor(int authorId, int action, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("author_id", authorId);
        // action is passed unchecked. The Javadoc says 1 subscribes and 0 unsubscribes, and any
        // other number reaches the server unchanged.
        map.put("action", action);

        return DRCustomerNetController.getInstance().post(map, "rabbit/v1/dr2/author/SubscribeAuthor", clazz);

    }

    /**
     * 文章点赞
     *
     * @param id：文章id
     */
    public static <T> Observable<T> articleFollow(int id, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Each call sends one like for the given id. Nothing here stops repeated calls for the
        // same article.
        return DRCustomerNetController.getInstance().post(map, "rabbit/v1/dr2/article/articleFollow", clazz);
    }

    /**
     * 问答投票
     *
     * @param customerId：客户id
     * @param questionId：问题id
     * @param answerId:          答案id
     */
    public static <T> Observable<T> setVoteInfo(int customerId, int questionId, int answerId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("questionId", questionId);
        // All three ids are always sent, even when 0. None of them is dropped the way userId is
        // dropped in the read calls.
        map.put("answerId", answerId);

        return DRCustomerNetController.getInstance().post(map, "rabbit/v1/customer/dr2/setVoteInfo", clazz);

    }


}
