package com.dalretec.doctor.module.evaluate.result.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutRabbitEvaluateBinding;
import com.dalretec.doctor.module.evaluate.result.model.RabbitEveluateModelDB;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

/**
 * 超级估价 / 预估成交周期 卡片
 */
public class RabbitEvaluateLayout extends DRFrameLayout {
    private LayoutRabbitEvaluateBinding binding;

    public RabbitEvaluateLayout(Context context) {
        super(context);
    }

    public RabbitEvaluateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RabbitEvaluateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // 没有数据前不显示
        setVisibility(GONE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_rabbit_evaluate, this, true);
    }

    public void setData(RabbitEveluateModelDB model) {
        if (model == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        binding.setModel(model);
    }
}
