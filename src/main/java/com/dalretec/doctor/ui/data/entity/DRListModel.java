/*
 * Model backed by a list: it counts as usable only when findList returns a non-null list with at
 * least one element.
 */
package com.dalretec.doctor.ui.data.entity;

import java.util.List;

public abstract class DRListModel<T extends DRModel> extends DRModel {

    @Override
    public boolean dataCanUse() {
        final List<T> data = findList();
        return data != null && data.size() != 0;
    }

    public abstract List<T> findList();

}
