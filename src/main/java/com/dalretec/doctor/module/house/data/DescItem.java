/*
 * Serializable holder for a single description string, so it can be put into an Intent or Bundle.
 */
package com.dalretec.doctor.module.house.data;

import java.io.Serializable;

public class DescItem implements Serializable {

    public String desc;
}
