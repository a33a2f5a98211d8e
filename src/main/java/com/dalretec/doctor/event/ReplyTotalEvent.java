package com.dalretec.doctor.event;

/**
 * Carries the name of the estate or plate and the total number of manager replies for it.
 */
public class ReplyTotalEvent implements BaseEvent {
    public String name;
    public int total;

    /**
     * Both values are stored as given, with no check.
     */
    public ReplyTotalEvent(String name, int total) {
        this.name = name;
        this.total = total;
    }
}
