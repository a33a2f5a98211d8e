/*
 * Carries one favorite-state change for a community: the house id and city id that identify it,
 * and whether it is now collected. Values are set only in the constructor and read back through
 * the getters.
 */
package com.dalretec.doctor.module.favorite.community.bean;

import com.dalretec.doctor.event.BaseEvent;

public class FavoriteCommunityCollectEvent implements BaseEvent {
    private final int houseId;
    private final int cityId;
    private boolean collected;

    public FavoriteCommunityCollectEvent(int houseId, int cityId, boolean collected) {
        this.houseId = houseId;
        this.cityId = cityId;
        this.collected = collected;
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
