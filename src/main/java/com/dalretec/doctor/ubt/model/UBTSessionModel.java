/*
 * Session data from the session endpoints, cached as JSON, with a check of its expiry time against
 * the device clock.
 */
package com.dalretec.doctor.ubt.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UBTSessionModel extends BaseModel {

    private String sessionId;
    private int expireIn;   // 会话过期时长
    private String expireTime;  // 会话过期具体的时间

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * 判断 session 是否过期
     */
    public boolean isTimeout() {
        // Starting at true means any parse failure, including a null expireTime, counts as
        // expired. An expiry one second in the past yields true; one in the future yields false.
        boolean isTimeout = true;
        try {
            // The text must match year-month-day hour:minute:second.milliseconds and is parsed in
            // the device's default time zone; expireIn is not consulted.
            Date sessionExpireTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(expireTime);
            isTimeout = sessionExpireTime.before(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTimeout;
    }

    @Override
    public String toString() {
        return "UBTSessionModel{" +
                "sessionId='" + sessionId + '\'' +
                ", expireIn=" + expireIn +
                ", expireTime='" + expireTime + '\'' +
                '}';
    }
}
