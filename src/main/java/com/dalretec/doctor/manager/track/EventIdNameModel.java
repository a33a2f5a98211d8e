/*
 * Plain pairing of an event id with its name. Either constructor can build it; the no-argument one
 * leaves id at 0 and name null until the setters run.
 */
package com.dalretec.doctor.manager.track;

/**
 * 事件id与事件名称的对应关系，存于表 EVENT_ID_NAME_MAP
 */
public class EventIdNameModel {

    private int id;
    private String name;

    public EventIdNameModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public EventIdNameModel() {
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
