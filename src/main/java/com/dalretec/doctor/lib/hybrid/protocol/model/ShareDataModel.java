/*
 * Describes a share request in one of two shapes, each built by a static factory.
 * generateShareLink fills title, content, icon and link with shareType 1. generateSharePic fills
 * only the base64 picture with shareType 2. The fields a shape does not use stay null, and
 * pageType is set separately afterwards through its setter.
 */
package com.dalretec.doctor.lib.hybrid.protocol.model;

/**
 * 网页要求分享的内容：链接分享（标题、内容、图标、链接）或图片分享（base64 图片数据）
 */
public class ShareDataModel extends BaseHybridMode {

    /**
     * 分享类型：1 链接，2 图片
     */
    private int shareType;
    private String title;
    private String content;
    private String icon;
    private String link;
    private String picDataBase64;
    /**
     * 网页类型，决定分享埋点
     */
    private int pageType;

    /**
     * Only the factories can set shareType and the content fields, because those fields have no
     * setters.
     */
    public static ShareDataModel generateShareLink(String title, String content, String icon, String link) {
        ShareDataModel model = new ShareDataModel();
        model.shareType = 1;
        model.title = title;
        model.content = content;
        model.icon = icon;
        model.link = link;
        return model;
    }

    public static ShareDataModel generateSharePic(String picDataBase64) {
        ShareDataModel model = new ShareDataModel();
        model.shareType = 2;
        model.picDataBase64 = picDataBase64;
        return model;
    }

    public int getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getPicDataBase64() {
        return picDataBase64;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
