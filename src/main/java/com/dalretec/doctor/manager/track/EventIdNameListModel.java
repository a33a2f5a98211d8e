/*
 * Server reply holding the event id-to-name list and its version; dataCanUse accepts it only with
 * a positive version and a non-empty list.
 */
package com.dalretec.doctor.manager.track;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public class EventIdNameListModel extends ObservableModel {

    public int serverEventVersion;
    public List<EventIdNameModel> list;

    @Override
    public boolean dataCanUse() {
        return serverEventVersion>0 && list!=null && list.size()>0;
    }
}
