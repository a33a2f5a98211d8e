package com.dalretec.doctor.module.evaluate.result.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutEvaluateHouseDescriptionBinding;
import com.dalretec.doctor.module.evaluate.result.model.HouseDescriptionModelDB;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

/**
 * 估价结果页的房源描述：房源名、区域板块、户型面积楼层朝向
 */
public class HouseResourceDescriptionLayout extends DRFrameLayout {
    private LayoutEvaluateHouseDescriptionBinding binding;

    public HouseResourceDescriptionLayout(Context context) {
        super(context);
    }

    public HouseResourceDescriptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseResourceDescriptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_evaluate_house_description, this, true);
    }

    public void setData(HouseDescriptionModelDB model) {
        if (model == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        binding.setModel(model);
    }
}
