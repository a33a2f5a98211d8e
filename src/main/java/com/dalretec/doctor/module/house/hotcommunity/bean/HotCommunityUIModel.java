/*
 * Common row contract for hot-community rankings: the house id, a display name, a formatted value
 * and a percentage.
 */
package com.dalretec.doctor.module.house.hotcommunity.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

public abstract class HotCommunityUIModel extends DRModel {

	public abstract int getHouseId();

	public abstract String getName();

	public abstract String getValue();

	public abstract float getPercentage();

}
