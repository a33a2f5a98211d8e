/*
 * Abstract DRListModel of DRModel items that adds no members itself.
 */
package com.dalretec.doctor.module.temp;

import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

public abstract class FindHouseListModel extends DRListModel<DRModel> {
}
