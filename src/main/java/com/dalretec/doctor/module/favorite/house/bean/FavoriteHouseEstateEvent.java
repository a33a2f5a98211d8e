/*
 * Event implementing BaseEvent that carries a house's city id, house id and estate id, plus
 * whether that house is now collected; every value is set once in the constructor and read back
 * through getters.
 */
package com.dalretec.doctor.module.favorite.house.bean;

import com.dalretec.doctor.event.BaseEvent;

public class FavoriteHouseEstateEvent implements BaseEvent {

    private final int cityId;
    private final int houseId;
    private final int estateId;
    private boolean collected;

    public FavoriteHouseEstateEvent(int cityId, int houseId, int estateId, boolean collected) {
        this.cityId = cityId;
        this.houseId = houseId;
        this.estateId = estateId;
        this.collected = collected;
    }

    public int getEstateId() {
        return estateId;
    }

    public boolean isCollected() {
        return collected;
    }

    public int getHouseId() {
        return houseId;
    }

    public int getCityId() {
        return cityId;
    }

}
