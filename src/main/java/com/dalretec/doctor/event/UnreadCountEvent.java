package com.dalretec.doctor.event;

/**
 * The constructor argument is stored in the public field count.
 */
public class UnreadCountEvent implements BaseEvent {

    public int count;

    public UnreadCountEvent(int i) {
        count = i;
    }
}
