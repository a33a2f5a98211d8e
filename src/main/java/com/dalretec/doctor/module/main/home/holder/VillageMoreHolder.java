/*
 * Row holder for the "more" entry of the village list: it inflates a fixed layout and neither
 * looks up views nor binds data.
 */
package com.dalretec.doctor.module.main.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class VillageMoreHolder extends BaseViewHolder<DRModel> {
    public VillageMoreHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_home_village_list_more);
    }

    @Override
    public void initView2(View itemView) {
    }

    @Override
    public void bindData(DRModel model, int position) {
    }
}
