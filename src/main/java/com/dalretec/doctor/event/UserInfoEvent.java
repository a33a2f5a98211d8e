/*
 * Event wrapping one UserCountModel set at construction; getCountModel and getUserInfo are two
 * names for reading the same stored reference.
 */
package com.dalretec.doctor.event;

import com.dalretec.doctor.module.user.model.UserCountModel;

public class UserInfoEvent implements BaseEvent{
    private UserCountModel userCountModel;

    public UserInfoEvent(UserCountModel userCountModel) {
        this.userCountModel = userCountModel;
    }

    public UserCountModel getCountModel() {
        return userCountModel;
    }

    public UserCountModel getUserInfo() {
        return userCountModel;
    }
}
