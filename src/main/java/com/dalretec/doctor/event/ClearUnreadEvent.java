/*
 * Marker event with no data; its type alone carries the meaning.
 */
package com.dalretec.doctor.event;

public class ClearUnreadEvent implements BaseEvent{
    public ClearUnreadEvent(){}
}
