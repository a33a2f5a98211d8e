package com.dalretec.doctor.event;

/**
 * The constructor argument is stored in the public field index.
 */
public class UnreadCountEvent implements BaseEvent {

    public int index;

    public UnreadCountEvent(int i) {
        index = i;
    }
}
