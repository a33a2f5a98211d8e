/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no registry serves: one location
 * result, with its result type (getLocType: 61 GPS fix, 161 network fix, 66 offline fix; 62 when
 * no location could be found), coordinates and address parts. The setters let a run or a test
 * make the location that LocationClient.setTestLocation hands out.
 */
package com.baidu.location;

public class BDLocation {

    /**
     * Only two type constants here; Baidu's class also names 161 and 66.
     */
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
