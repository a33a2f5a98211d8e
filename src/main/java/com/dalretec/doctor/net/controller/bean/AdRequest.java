/*
 * Collects the parameters for an advertisement request. The constructor takes the feed type, city
 * id and target id and reads coordinates from CityManager; toMap copies them into a new map under
 * the keys the server reads.
 */
package com.dalretec.doctor.net.controller.bean;

import com.dalretec.doctor.manager.location.CityManager;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {

    private int type;
    private int cityId;
    private int targetId;
    private double latitude;
    private double longitude;
    private int advertisementId;

    public AdRequest(int feedType, int cityId, int targetId) {
        this.type = feedType;
        this.cityId = cityId;
        this.targetId = targetId;
        // Coordinates are read once here, so toMap sends the values from construction time, not
        // later ones.
        this.longitude = CityManager.getInstance().getLongitude();
        this.latitude = CityManager.getInstance().getLatitude();
    }

    public Map toMap() {

        Map params = new HashMap<>();

        params.put("type", type);
        params.put("cityId", cityId);
        params.put("targetId", targetId);

        params.put("lng", longitude);
        params.put("lat", latitude);

        // Only a positive id is sent; the default 0 leaves the key out of the map.
        if (advertisementId > 0) {
            params.put("advertisementId", advertisementId);
        }

        return params;
    }
}
