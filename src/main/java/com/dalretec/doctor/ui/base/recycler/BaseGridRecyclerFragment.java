/*
 * Marks grid list fragments but adds nothing, so subclasses must still implement initRecyclerView.
 */
package com.dalretec.doctor.ui.base.recycler;

import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

public abstract class BaseGridRecyclerFragment<K extends BaseDataSource, T extends BaseRecyclerAdapter>
        extends BaseRecyclerFragment<K, T> {

}
