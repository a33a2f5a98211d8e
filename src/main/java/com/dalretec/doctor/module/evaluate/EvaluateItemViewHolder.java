/*
 * Binds one evaluation list row through its generated data-binding object: bindData puts the row
 * model on the binding and runs pending bindings immediately.
 */
package com.dalretec.doctor.module.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.databinding.ItemEvaluateListBinding;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

/**
 * Description:item 视图
 */

public class EvaluateItemViewHolder extends BaseViewHolder<EvaluateItemViewModel> {
    ItemEvaluateListBinding binding;

    public EvaluateItemViewHolder(Context context, ViewGroup root, View itemView) {
        super(context, root, itemView);
    }

    /**
     * The adapter uses this constructor. bindData relies on binding, which the view-only
     * constructor leaves unset.
     */
    public EvaluateItemViewHolder(ViewGroup parent, ItemEvaluateListBinding binding) {
        this(parent.getContext(), parent, binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void initView2(View itemView) {

    }

    @Override
    public void bindData(EvaluateItemViewModel item, int index) {
        binding.setModel(item);
        // Runs the bindings now instead of on the next frame, so a recycled row shows the new
        // model before it is drawn.
        binding.executePendingBindings();
    }

}
