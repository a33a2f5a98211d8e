/*
 * Carries the content for ShareActivity.goToPage: either a title, text, link and icon, or raw
 * image bytes, each with a tracking event id. When bytes is non-null, goToPage sends only the
 * image and the event id.
 */
package com.dalretec.doctor.module.share;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class ShareModel extends ObservableModel {

    public String title;
    public String content;
    public String link;
    //分享icon
    public String icon;
    //分享埋点
    public int shareClickEvent;
    //分享图片
    public byte[] bytes;

    public ShareModel(String title, String content, String link, String icon, int shareClickEvent) {
        super();
        this.title = title;
        this.content = content;
        this.link = link;
        this.icon = icon;
        this.shareClickEvent = shareClickEvent;
    }
    public ShareModel(byte[] bytes,int shareClickEvent) {
        super();
        this.bytes = bytes;
        this.shareClickEvent = shareClickEvent;
    }
}
