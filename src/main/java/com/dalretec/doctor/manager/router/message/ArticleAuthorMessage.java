/*
 * Holds the authorId for the articleAuthor route. The id is converted from query text with
 * StringUtils.toInt when set and read back as an int.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class ArticleAuthorMessage extends RouteMessage {

    private int authorId;

    @Override
    public String getPath() {
        return "articleAuthor";
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = StringUtils.toInt(authorId);
    }
}
