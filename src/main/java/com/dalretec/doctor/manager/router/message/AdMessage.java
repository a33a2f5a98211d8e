/*
 * Route message for the "ad" path, carrying one free-form content string that is stored and
 * returned unchanged.
 */
package com.dalretec.doctor.manager.router.message;

public class AdMessage extends RouteMessage {

    private String content;

    @Override
    public String getPath() {
        return "ad";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
