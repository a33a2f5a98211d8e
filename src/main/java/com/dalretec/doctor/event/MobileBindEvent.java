package com.dalretec.doctor.event;

/**
 * Holds no data; the event type alone marks a mobile number bound to the user.
 */
public class MobileBindEvent implements BaseEvent {
}
