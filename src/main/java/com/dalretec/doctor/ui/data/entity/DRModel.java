/*
 * Observable data-binding model that carries an item type for adapters.
 */
package com.dalretec.doctor.ui.data.entity;

public class DRModel extends ObservableModel {

    public int adapterItemType;

}
