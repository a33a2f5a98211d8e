/*
 * Custom frame that inflates its data-bound layout in init and attaches it to itself. It then
 * forwards the item and the click listener to the binding's variables. binding is created only in
 * init, so both setters need init to have run first.
 */
package com.dalretec.doctor.module.common.layout;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemResultEvaluateBinding;
import com.dalretec.doctor.module.evaluate.EvaluateTrendItemModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

/**
 * 房源详情中的估价结果，由 layout_result_evaluate 绑定数据显示。
 */
public class EvaluateResultLayout extends DRFrameLayout {

    private ItemResultEvaluateBinding binding;

    public EvaluateResultLayout(Context context) {
        super(context);
    }

    public EvaluateResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // attachToParent true makes the inflated root a child of this frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_result_evaluate, this, true);
    }

    public void setData(EvaluateTrendItemModel item) {
        binding.setItem(item);
    }

    /**
     * 点击“去估价”
     */
    public void setClickEvaluateListener(View.OnClickListener listener) {
        // The listener goes to a binding variable rather than to a view, so the layout chooses
        // which view takes the click.
        binding.setClickListener(listener);
    }
}
