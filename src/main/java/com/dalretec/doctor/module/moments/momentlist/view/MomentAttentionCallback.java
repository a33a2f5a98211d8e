/*
 * Wraps one moment model as the settings-popup callback; the constructor is private, so instances
 * are made only through create.
 */
package com.dalretec.doctor.module.moments.momentlist.view;

import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;

final class MomentAttentionCallback implements MomentSettingPopup.Callback {
    private final MomentModelDB model;

    private MomentAttentionCallback(MomentModelDB model) {
        this.model = model;
    }

    public static MomentSettingPopup.Callback create(MomentModelDB model) {
        return new MomentAttentionCallback(model);
    }
}
