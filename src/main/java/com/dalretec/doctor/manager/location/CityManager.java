/*
 * Holds two city sources side by side. One is the city the user selected (name, id, level). The
 * other is the last DRLocation passed to updateLocation. The combined getters prefer the selection
 * whenever its id is nonzero and otherwise fall back to the located values, with 0 or "" when
 * there is no location. setCityInfo also seeds APPEnvironment location info from the city name
 * while the environment still has no coordinates.
 */
package com.dalretec.doctor.manager.location;

import android.text.TextUtils;

import com.dalretec.doctor.framework.APPEnvironment;
import com.dalretec.doctor.manager.track.DRTrack;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class CityManager {
    /**
     * Null until updateLocation; every getter that reads it checks for null first.
     */
    private DRLocation location;

    /**
     * 选择的城市名称
     */
    private String cityName;
    /**
     * 选择的城市id
     */
    private int cityId;
    private int cityLevel;
    private String cityCode;

    private static CityManager instance = null;
    private static final ReentrantLock lock = new ReentrantLock();

    public static CityManager getInstance() {
        try {
            lock.lock();
            if (instance == null) {
                instance = new CityManager();
            }
        } finally {
            lock.unlock();
        }
        return instance;
    }

    /**
     * location must be non-null, because its latitude and longitude are read for the tracked
     * event.
     */
    public void updateLocation(DRLocation location) {
        this.location = location;

        HashMap<String, Object> eventInfo = new HashMap<String, Object>();
        eventInfo.put("lat", location.getLatitude());
        eventInfo.put("lng", location.getLongitude());

        DRTrack.track(497, eventInfo);
    }

    public void setCityInfo(String selectedCityName, int selectedCityId, int cityLevel) {
        this.cityName = selectedCityName;
        this.cityId = selectedCityId;
        this.cityLevel = cityLevel;

        // Runs when either stored coordinate is exactly 0. Once real coordinates exist, changing
        // city leaves them alone.
        if (APPEnvironment.getLocationLat() == 0 || APPEnvironment.getLocationLng() == 0) {
            // 切换城市选择之后，更新坐标信息
            APPEnvironment.setLocationInfo(this.cityName);
        }
    }

    /**
     * Resetting the id to 0 makes getCityId, getCityLevel and getDisplayCityName fall back to the
     * located values.
     */
    public void clearCityInfo() {
        setCityInfo("", 0, 0);
    }

    public int getSelectedCityId() {
        return cityId;
    }

    public double getLatitude() {
        return (location == null ? 0 : location.getLatitude());
    }

    public double getLongitude() {
        return (location == null ? 0 : location.getLongitude());
    }
    /**
     * Gives the same result as hasValidCoordinates, because getLatitude and getLongitude return 0
     * without a location.
     */
    public boolean hasLocation() {
        return (getLatitude() != 0) && (getLongitude() != 0);
    }
    /**
     * Returns the located city name only; the selected name is reached through getDisplayCityName.
     */
    public String getCityName() {
        return (location == null ? "" : location.getCityName());
    }

    public int getLocatedCityId() {
        return (location == null ? 0 : location.getCityId());
    }

    /**
     * For example, selected id 0 with located id 10 gives 10, and selected id 5 gives 5 whatever
     * was located.
     */
    public int getCityId() {
        return (cityId != 0 ? cityId : (location != null ? location.getCityId() : 0));
    }

    /**
     * Falls back when the selected name is empty, which is independent of whether cityId is set.
     */
    public String getDisplayCityName() {
        return !TextUtils.isEmpty(cityName) ? cityName : getCityName();
    }

    /**
     * The choice is keyed on cityId, so selected id 5 with level 0 returns 0 rather than the
     * located level.
     */
    public int getCityLevel() {
        return cityId != 0 ? cityLevel : (location != null ? location.getCityLevel() : 0);
    }

    public boolean hasValidCoordinates() {
        return (location != null && location.getLatitude() != 0 && location.getLongitude() != 0);
    }

    /**
     * Edits only the located city and does nothing when no location is held; the selected city is
     * untouched.
     */
    public void updateCity(int cityId, String cityName, int cityLevel) {
        if (location != null) {
            location.setCityId(cityId);
            location.setCityName(cityName);
            location.setCityLevel(cityLevel);
        }
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * cityCode is stored independently and is not part of either city source.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
