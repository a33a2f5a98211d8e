/*
 * Observable header state for data binding: city name, unread count and avatar URL. Each setter
 * writes its field and then notifies its binding property. The getters shape the values for
 * display. The constructor only assigns the fields and sends no notifications.
 */
package com.dalretec.doctor.module.main.abroad;

import android.databinding.BaseObservable;

import com.dalretec.doctor.utils.ObjectUtil;

public class HomeHeaderModel extends BaseObservable {

    public String cityName;
    public int unreadCount;
    public String avatarUrl;

    public HomeHeaderModel(String cityName, int unreadCount, String avatarUrl) {
        this.cityName = cityName;
        this.unreadCount = unreadCount;
        this.avatarUrl = avatarUrl;
    }

    // the numbers passed to notifyPropertyChanged are generated binding property ids
    public void setCityName(String cityName) {
        this.cityName = cityName;
        notifyPropertyChanged(5);
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        notifyPropertyChanged(30);
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyPropertyChanged(22);
    }

    /**
     * Passes the stored name through ObjectUtil.handleStringDefault before returning it, so the
     * raw field can differ from what is shown.
     */
    public String getCityName() {
        return ObjectUtil.handleStringDefault(cityName);
    }

    /**
     * Zero yields an empty string so no number is shown, and any other count, for example 3,
     * becomes "3". Negative counts are shown as well.
     */
    public String getUnreadText() {
        return unreadCount == 0 ? "" : unreadCount + "";
    }

    public String getAvatarUrl() {
        return ObjectUtil.handleStringDefault(avatarUrl);
    }
}
