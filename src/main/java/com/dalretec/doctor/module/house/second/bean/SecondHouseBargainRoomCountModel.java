/*
 * Pairs a room count with its number of deals; for example, rooms 2 and count 14 means fourteen
 * two-room deals.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 各居室的成交套数
 */
public class SecondHouseBargainRoomCountModel extends ObservableModel {

    private int rooms;
    private int count;

    public int getRooms() {
        return rooms;
    }

    public int getCount() {
        return count;
    }
}
