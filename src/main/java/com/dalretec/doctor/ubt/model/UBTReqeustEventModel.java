/*
 * One event record in an upload batch, built from four nested parts: location, device, app and the
 * event itself. The caller fills it through setters. Only clientId, sessionId and event have
 * getters here, and the nested classes offer only setters except for EventModel.getEventId. Parts
 * that are never set stay null and numbers stay 0; nothing here checks that a record is complete
 * before it is sent.
 */
package com.dalretec.doctor.ubt.model;

/**
 * 上传的事件数据，/ubt/api/event/list 的 behaviors 中的一项
 */
public class UBTReqeustEventModel extends BaseModel {

    private String clientId;
    private String sessionId;
    /**
     * Plain int that stays 0 when setUserId is never called.
     */
    private int userId;
    private String clientType;
    /**
     * Nested parts are held by reference, so changing a LocationModel after setLocation also
     * changes this record; the same holds for client, app and event.
     */
    private LocationModel location;
    private ClientModel client;
    private AppModel app;
    private EventModel event;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    public void setClient(ClientModel client) {
        this.client = client;
    }

    public void setApp(AppModel app) {
        this.app = app;
    }

    /**
     * Returns the same EventModel given to setEvent, which lets callers read its id after the
     * record is built.
     */
    public EventModel getEvent() {
        return event;
    }

    public void setEvent(EventModel event) {
        this.event = event;
    }

    /**
     * 位置信息
     */
    public static class LocationModel {
        /**
         * lon and lat are doubles that default to 0.0, so an unset location reads as the point 0,
         * 0, while the four address strings stay null.
         */
        private double lon;
        private double lat;
        private String province;
        private String city;
        private String district;
        private String address;

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * 客户端（设备）信息
     */
    public static class ClientModel {
        /**
         * Each device field is a plain String stored as given, with no format check.
         */
        private String osType;
        private String osVersion;
        private String androidId;

        public void setOsType(String osType) {
            this.osType = osType;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }
    }

    /**
     * 应用信息
     */
    public static class AppModel {
        /**
         * Name, market and version are set separately and none of them has a getter.
         */
        private String name;
        private String market;
        private String version;

        public void setName(String name) {
            this.name = name;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * 事件信息
     */
    public static class EventModel {
        /**
         * The only EventModel field with a getter, so it is the one event value callers can read
         * back from a built record.
         */
        private int eventId;
        private String eventName;
        private String parameters;  // 事件参数，JSON 字符串
        private String eventTime;   // 事件发生时间，如 "2024-01-05 09:03:07.045"

        public int getEventId() {
            return eventId;
        }

        public void setEventId(int eventId) {
            this.eventId = eventId;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setParameters(String parameters) {
            this.parameters = parameters;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }
    }
}
