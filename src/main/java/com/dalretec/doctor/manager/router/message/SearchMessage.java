/*
 * Route message for the "search" path. Its cityId has no setter, so it stays 0.
 */
package com.dalretec.doctor.manager.router.message;

public class SearchMessage extends RouteMessage {

    private int cityId;

    @Override
    public String getPath() {
        return "search";
    }

    public int getCityId() {
        return cityId;
    }
}
