/*
 * Serializable selectable option pairing an id with its display name; the constructor's text
 * argument becomes name, and selected starts false.
 */
package com.dalretec.doctor.module.house.data;

import java.io.Serializable;

public class HouseOption implements Serializable {

    public int id;
    public String name;
    public boolean selected = false;

    public HouseOption(int id, String text) {
        this.id = id;
        this.name = text;
    }


}
