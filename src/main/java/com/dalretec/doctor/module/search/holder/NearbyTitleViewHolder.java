/*
 * Shows the fixed nearby-section title row of the search list. All of its content comes from the
 * inflated layout, because neither setup nor binding touches any view or the bound model.
 */
package com.dalretec.doctor.module.search.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class NearbyTitleViewHolder extends BaseViewHolder<DRModel> {
    public NearbyTitleViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_search_list_nearby_title);
    }

    @Override
    public void initView2(View itemView) {

    }

    @Override
    public void bindData(DRModel item, int position) {

    }
}
