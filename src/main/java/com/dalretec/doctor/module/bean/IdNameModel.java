package com.dalretec.doctor.module.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * An id with its name, such as a district, plate, station or filter option.
 */
public class IdNameModel extends DRModel {
    private int id;
    private String name;

    /**
     * With the empty constructor, id is 0 and name is null until the setters run.
     */
    public IdNameModel() {
    }

    public IdNameModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
