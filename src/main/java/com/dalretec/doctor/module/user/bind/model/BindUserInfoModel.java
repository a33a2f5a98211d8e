/*
 * Holds a bind result, which counts as a success only when count is above zero.
 */
package com.dalretec.doctor.module.user.bind.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class BindUserInfoModel extends ObservableModel {
    private int count;

    public boolean isSuccess() {
        return count > 0;
    }
}
