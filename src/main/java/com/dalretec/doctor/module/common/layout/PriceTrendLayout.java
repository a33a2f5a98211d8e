/*
 * Custom frame that inflates its data-bound layout in init and attaches it to itself, then hands
 * the trend data to the binding. The share listener is set directly on the binding's shareView.
 * binding exists only after init, so both setters rely on init having run.
 */
package com.dalretec.doctor.module.common.layout;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutPriceTrendBinding;
import com.dalretec.doctor.module.evaluate.EvaluateTrendModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

/**
 * 房源详情中的价格走势，由 layout_price_trend 绑定数据显示。
 */
public class PriceTrendLayout extends DRFrameLayout {

    private LayoutPriceTrendBinding binding;

    public PriceTrendLayout(Context context) {
        super(context);
    }

    public PriceTrendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTrendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_price_trend, this, true);
    }

    public void setData(EvaluateTrendModel data) {
        binding.setData(data);
    }

    /**
     * 点击分享
     */
    public void setClickShareListener(View.OnClickListener listener) {
        // Replaces any listener already on shareView; passing null removes it.
        binding.shareView.setOnClickListener(listener);
    }
}
