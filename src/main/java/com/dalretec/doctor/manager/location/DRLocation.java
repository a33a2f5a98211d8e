/*
 * Plain holder for a latitude/longitude pair and the id, name and level of the city that contains
 * it. Each value is set and read through its own accessor, with no range checks and no link kept
 * between the coordinates and the city fields.
 */
package com.dalretec.doctor.manager.location;

/**
 * A located position (bd09ll coordinates) and the city it lies in.
 */
public class DRLocation {
    private double latitude;
    private double longitude;
    private int cityId;
    private String cityName;
    /**
     * Stored as given; nothing in this class interprets the level values.
     */
    private int cityLevel;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(int cityLevel) {
        this.cityLevel = cityLevel;
    }
}
