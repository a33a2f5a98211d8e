/*
 * Data-binding observable base; dataCanUse defaults to true until overridden.
 */
package com.dalretec.doctor.ui.data.entity;

import android.databinding.BaseObservable;

public class ObservableModel extends BaseObservable {

    public boolean dataCanUse() {
        return true;
    }

}
