package com.dalretec.doctor.event;

/**
 * The single public index field can be changed by any receiver.
 */
public class CityIndexEvent implements BaseEvent {
    public int index;

    public CityIndexEvent(int index) {
        this.index = index;
    }
}
