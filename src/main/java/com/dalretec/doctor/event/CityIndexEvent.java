package com.dalretec.doctor.event;

/**
 * The single public count field can be changed by any receiver.
 */
public class CityIndexEvent implements BaseEvent {
    public int count;

    public CityIndexEvent(int count) {
        this.count = count;
    }
}
