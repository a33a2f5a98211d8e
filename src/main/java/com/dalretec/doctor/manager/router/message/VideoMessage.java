/*
 * Holds the url and title for the video route. Both are plain strings, stored and returned
 * unchanged, so a null argument stays null.
 */
package com.dalretec.doctor.manager.router.message;

public class VideoMessage extends RouteMessage {

    private String url;

    private String title;

    @Override
    public String getPath() {
        return "video";
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
