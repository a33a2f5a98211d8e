/*
 * Observable model pairing an estate id with a count.
 */
package com.dalretec.doctor.module.house.resource.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class EstateCountModel extends ObservableModel {
    public int estateId;
    public int count;
}
