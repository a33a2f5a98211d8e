/*
 * Serializable pair of two strings; the no-argument constructor leaves both null, and the other
 * constructor takes first before second.
 */
package com.dalretec.doctor.module.house.data;

import java.io.Serializable;

public class TextPair implements Serializable {

    public String second;
    public String first;

    public TextPair() {
    }

    public TextPair(String first, String second) {
        this.second = second;
        this.first = first;
    }


}
