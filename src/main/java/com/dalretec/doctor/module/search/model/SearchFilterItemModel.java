/*
 * A FilterIdNameModel whose no-limit status is a settable flag rather than a fixed answer; an
 * entry is not no-limit until setNoLimitItem(true) is called.
 */
package com.dalretec.doctor.module.search.model;

import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

public class SearchFilterItemModel extends FilterIdNameModel {
    private boolean isNoLimitItem = false;

    public SearchFilterItemModel(int id, String name) {
        super(id, name);
    }

    public void setNoLimitItem(boolean noLimitItem) {
        isNoLimitItem = noLimitItem;
    }

    @Override
    public boolean isNoLimitItem() {
        return isNoLimitItem;
    }

}
