/*
 * Reports one chosen item model; its single method lets callers pass a lambda.
 */
package com.dalretec.doctor.widget.filter.callback;

import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

public interface ItemSelectListener {
    void onSelect(FilterIdNameModel itemModel);
}
