/*
 * One reference deal row that binds an EvaluateDealInfo to its inflated layout; only the
 * constructor taking a context and an item sets a model.
 */
package com.dalretec.doctor.module.evaluate.result.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutRefrenceItemBinding;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateDealInfo;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

public class EvaluateRefrerenceItemLayout extends DRFrameLayout {

    /**
     * Assigned only in init and has no initializer here, so a value set while the superclass
     * constructor runs is not reset afterward.
     */
    private LayoutRefrenceItemBinding binding;

    public EvaluateRefrerenceItemLayout(Context context) {
        super(context);
    }

    public EvaluateRefrerenceItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateRefrerenceItemLayout(Context context, EvaluateDealInfo item) {
        super(context);
        // binding is non-null here only if init already ran inside super(context).
        binding.setModel(item);

    }

    public EvaluateRefrerenceItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_refrence_item,this, true);
    }


}
