/*
 * Serializable holder for one line of text.
 */
package com.dalretec.doctor.module.house.data;

import java.io.Serializable;

public class ItemText implements Serializable {

    public String text;
}
