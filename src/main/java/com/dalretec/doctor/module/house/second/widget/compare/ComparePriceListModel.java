/*
 * Serializable holder of the comparison entries, passed to ComparePriceDialog through its
 * arguments bundle.
 */
package com.dalretec.doctor.module.house.second.widget.compare;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.io.Serializable;
import java.util.List;

public class ComparePriceListModel extends ObservableModel implements Serializable {

    public List<ComparePriceModel> data;
}
