/*
 * Holder that shows an empty plain View and binds nothing, created through the (Context,
 * ViewGroup) constructor that ViewHolderFactory calls.
 */
package com.dalretec.doctor.ui.widget.recycler.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class PlaceholderHolder extends BaseViewHolder<DRModel>{

    public PlaceholderHolder(Context context, ViewGroup parent) {
        // The view is created in code, so no layout is inflated.
        super(context, parent, new View(context));
    }

    @Override
    public void initView2(View itemView) {
    }

    @Override
    public void bindData(DRModel model, int position) {
    }
}
