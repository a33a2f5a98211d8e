/*
 * Holds a string success flag; isSuccess accepts only the exact text "true", so null or "TRUE"
 * read as false.
 */
package com.dalretec.doctor.module.bean;

import android.text.TextUtils;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class DRSuccessModel extends DRModel {
	public String success;

	public boolean isSuccess() {
		return TextUtils.equals("true", success);
	}
}
