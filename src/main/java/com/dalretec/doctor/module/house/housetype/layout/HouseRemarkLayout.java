/*
 * Shows a review with its text limited to three lines, a score label and a star rating. The whole
 * layout is hidden when the model is null or its dataCanUse is false.
 */
package com.dalretec.doctor.module.house.housetype.layout;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.HouseRemarkBinding;
import com.dalretec.doctor.module.house.housetype.model.HouseRemarkModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.StringUtils;

/**
 * 点评 (房型动态)
 */
public class HouseRemarkLayout extends DRFrameLayout {

    private HouseRemarkBinding binding;

    public HouseRemarkLayout(Context context) {
        super(context);
    }

    public HouseRemarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseRemarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflated and attached to this layout, so the binding's views are children of it from
        // init on.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_house_remark, this, true);
        initViews();
    }

    private void initViews() {

    }

    public void setData(HouseRemarkModel model) {
        //没有数据则隐藏
        if (model == null || !model.dataCanUse()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // Text is set before the emptiness check; an empty content then hides the text view
        // instead of showing a blank area.
        binding.etvRemarkContent.setTextAndMaxLines(3, model.content);
        if (StringUtils.isEmpty(model.content)) {
            binding.etvRemarkContent.setVisibility(GONE);
        }
        // The same stars value feeds both the label, suffixed with 分, and the rating bar.
        binding.tvScore.setText(model.stars + "分");
        binding.rbStar.setRating(model.stars);
    }

}
