/*
 * Describes a change to a moment as an event that holds the moment id and a change type,
 * optionally with the changed MomentModelDB. It can turn the id and type into a Bundle.
 */
package com.dalretec.doctor.module.moments.momentlist.event;

import android.os.Bundle;

import com.dalretec.doctor.event.BaseEvent;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;

public class MomentChangeEvent implements BaseEvent {

    public int changeType;
    public int momentId;

    public MomentChangeEvent(int momentId, int changeType) {
        this.changeType = changeType;
        this.momentId = momentId;
    }

    /**
     * The id is read from momentModel, so this constructor needs a non-null model.
     */
    public MomentChangeEvent(MomentModelDB momentModel, int changeType) {
        this.changeType = changeType;
        this.momentModel = momentModel;
        momentId = momentModel.momentId;
    }

    public MomentModelDB momentModel;

    /**
     * Only changeType and momentId go into the Bundle; momentModel is left out.
     */
    public Bundle toBundle() {

        Bundle b = new Bundle();
        b.putInt("extra_change_type", changeType);
        b.putInt("extra_mementid", momentId);
        return b;
    }
}
