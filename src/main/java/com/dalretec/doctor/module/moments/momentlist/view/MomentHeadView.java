/*
 * Binds a moment's author header and rebuilds a flow layout of tag labels from the model's tag
 * list. Each non-empty tag becomes one inflated text label; when the list is empty or null, the
 * flow layout is hidden instead.
 */
package com.dalretec.doctor.module.moments.momentlist.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutMomentHeadBinding;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.StringUtils;

public class MomentHeadView extends DRFrameLayout {
    private LayoutMomentHeadBinding binding;
    private Context context;
    public MomentHeadView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public MomentHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_moment_head, this, true);
    }

    public void setModel(MomentModelDB.HeadModel headModel) {
        // A null model leaves the previous binding and tags untouched.
        if(headModel != null){
            binding.setModel(headModel);
            if(!ArrayUtils.isEmptyList(headModel.getTags())){
                // Clears earlier labels before adding, so a reused view does not collect
                // duplicates.
                binding.flowLayout.removeAllViews();
                for (String title : headModel.getTags()) {
                    addLab(title, binding.flowLayout);
                }
                binding.flowLayout.setVisibility(VISIBLE);
            }else {
                binding.flowLayout.setVisibility(GONE);
            }
        }
    }

    private void addLab(String title, ViewGroup flowLayout) {
        // Empty titles are skipped, so a list made only of empty titles still shows the flow
        // layout, just with nothing in it.
        if(StringUtils.isNotEmpty(title)){
            // Inflating with a null parent means the label gets the flow layout's default layout
            // params when it is added.
            View view = LayoutInflater.from(context).inflate(R.layout.textview_pink_bg, null);
            TextView textView = (TextView)view.findViewById(R.id.tv_lab);
            textView.setText(title);
            flowLayout.addView(view);
        }
    }
}
