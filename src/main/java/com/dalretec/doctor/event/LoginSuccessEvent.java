/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.dalretec.doctor.event;

public class LoginSuccessEvent implements BaseEvent{
    public LoginSuccessEvent() {
    }
}
