/*
 * Holds one url string for the newWeb route, stored and returned exactly as given.
 */
package com.dalretec.doctor.manager.router.message;

public class NewWebMessage extends RouteMessage {

    private String url;

    @Override
    public String getPath() {
        return "newWeb";
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
