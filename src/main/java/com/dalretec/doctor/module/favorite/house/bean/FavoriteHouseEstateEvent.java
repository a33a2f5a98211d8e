package com.dalretec.doctor.module.favorite.house.bean;

import com.dalretec.doctor.event.BaseEvent;

public class FavoriteHouseEstateEvent implements BaseEvent {

    private final int groupId;
    private final int itemCount;
    private final int itemIndex;
    private boolean selected;

    public FavoriteHouseEstateEvent(int groupId, int itemCount, int itemIndex, boolean selected) {
        this.groupId = groupId;
        this.itemCount = itemCount;
        this.itemIndex = itemIndex;
        this.selected = selected;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getGroupId() {
        return groupId;
    }

}
