package com.dalretec.doctor.ui.base.recycler;

import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

/**
 * 瀑布流
 */
public abstract class BaseWaterfallRecyclerFragment<K extends BaseDataSource, T extends BaseRecyclerAdapter>  extends BaseRecyclerFragment<K,T>{
}
