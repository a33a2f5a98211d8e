/*
 * Builds an article-detail route message from the article_id query parameter, or returns null when
 * there is no query or the id is not an integer.
 */
package com.dalretec.doctor.push.jump;

import com.dalretec.doctor.manager.router.message.ArticleDetailMessage;
import com.dalretec.doctor.manager.router.message.RouteMessage;
import com.dalretec.doctor.push.bean.PushMessage;

public class ArticlePushHandler extends BasePushHandler {

    public ArticlePushHandler(PushMessage message) {
        super(message);
    }

    @Override
    public RouteMessage createRouteMessage() {
        ArticleDetailMessage articleDetailMessage = new ArticleDetailMessage();
        if (getQuery() == null) {
            articleDetailMessage = null;
        } else {
            try {
                // parseInt throws on a missing or non-numeric id such as "12a", and the catch
                // turns that into a null result.
                articleDetailMessage.setArticleId(Integer.parseInt(getQuery().get("article_id")));
                articleDetailMessage.setPageId(27);
            } catch (Exception e) {
                articleDetailMessage = null;
            }
        }
        return articleDetailMessage;
    }
}
