/*
 * Holds articleId and pageId for the articleDetail route. Of the two fields, only articleId has a
 * setter that accepts text.
 */
package com.dalretec.doctor.manager.router.message;

public class ArticleDetailMessage extends RouteMessage {

    private int articleId;
    private int pageId;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    @Override
    public String getPath() {
        return "articleDetail";
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    /**
     * Parses with Integer.parseInt. "42" stores 42, while null or text such as "4x" throws
     * NumberFormatException, which is printed. In that case articleId keeps its earlier value,
     * which is 0 if it was never set.
     */
    public void setArticleId(String articleId) {
        try {
            this.articleId = Integer.parseInt(articleId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
