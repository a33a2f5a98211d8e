/*
 * Empty DRModel subtype with no fields or methods of its own.
 */
package com.dalretec.doctor.module.temp;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class FindHouseItemModel extends DRModel {
}
