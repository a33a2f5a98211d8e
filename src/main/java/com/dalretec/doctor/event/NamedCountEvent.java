/*
 * Event pairing a name with a count, both public and mutable.
 */
package com.dalretec.doctor.event;

public class NamedCountEvent implements BaseEvent {
    public String name;
    public int count;

    public NamedCountEvent(String name, int count) {
        this.name = name;
        this.count = count;
    }

}
