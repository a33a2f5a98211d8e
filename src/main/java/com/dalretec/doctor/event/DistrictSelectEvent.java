package com.dalretec.doctor.event;

/**
 * Plain holder: only cityName and cityId come from a constructor, and everything else is set
 * afterwards. It also travels as JSON (Gson) in SelectDistrictActivity's result.
 */
public class DistrictSelectEvent implements BaseEvent {
    private String cityName;
    private int cityId;
    private int districtId;
    private int plateId;
    private boolean located;
    private int lineId;
    private int stationId;

    private String districtName;
    private String plateName;
    private String lineName;
    private String stationName;
    private int nearbyId;
    private String nearbyName;

    /**
     * Only this constructor sets located to true: an event without a city asks for the located city.
     */
    public DistrictSelectEvent() {
        located = true;
    }

    /**
     * Leaves located false and every other int at 0 and String at null.
     */
    public DistrictSelectEvent(String cityName, int cityId) {
        this.cityName = cityName;
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public int getPlateId() {
        return plateId;
    }

    public boolean isLocationChanged() {
        return located;
    }

    public void setLocated(boolean located) {
        this.located = located;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getNearbyId() {
        return nearbyId;
    }

    public void setNearbyId(int nearbyId) {
        this.nearbyId = nearbyId;
    }

    public String getNearbyName() {
        return nearbyName;
    }

    public void setNearbyName(String nearbyName) {
        this.nearbyName = nearbyName;
    }

    /**
     * The region is the district, so these read districtId and districtName.
     */
    public int getRegionId() {
        return districtId;
    }

    public String getRegionName() {
        return districtName;
    }
}
