/*
 * Carries an article id and its new collected state; FavoriteArticleFragment receives it through
 * EventBus to drop or restore that article.
 */
package com.dalretec.doctor.module.favorite.article;

import com.dalretec.doctor.event.BaseEvent;

/**
 * 文章收藏,取消收藏事件
 */

public class FavoriteArticleEvent implements BaseEvent {
    private final int articleId;
    private boolean collected;

    public FavoriteArticleEvent(int articleId, boolean collected) {
        this.articleId = articleId;
        this.collected = collected;
    }

    public boolean isCollected() {
        return collected;
    }

    public int getArticleId() {
        return articleId;
    }
}
