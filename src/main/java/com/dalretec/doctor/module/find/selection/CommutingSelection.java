/*
 * Bundles one commuting choice of line, station and scope into one value; the constructor stores
 * the three references as given, any may be null, and the public fields can be reassigned later.
 */
package com.dalretec.doctor.module.find.selection;

import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.module.bean.filter.FilterTrafficDistanceModel;
import com.dalretec.doctor.module.search.model.IdNameGroupModel;

public class CommutingSelection {
    public FilterTrafficDistanceModel.GroupModel line;
    public IdNameGroupModel station;
    public IdNameModel scope;

    public CommutingSelection(FilterTrafficDistanceModel.GroupModel line, IdNameGroupModel station, IdNameModel scope) {
        this.line = line;
        this.station = station;
        this.scope = scope;
    }
}
