package com.dalretec.doctor.module.evaluate.result.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutEvaluateTrendBinding;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateTrendModelDB;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.Collections;
import java.util.List;

/**
 * 成交价格走势：当月均价、近三个月和近六个月涨幅，以及走势图
 */
public class EvaluateTrendLayout extends DRFrameLayout {
    private LayoutEvaluateTrendBinding binding;

    public EvaluateTrendLayout(Context context) {
        super(context);
    }

    public EvaluateTrendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateTrendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // 没有数据前不显示
        setVisibility(GONE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_evaluate_trend, this, true);
    }

    public void setData(EvaluateTrendModelDB model) {
        if (model == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        binding.setModel(model);

        // 月份和均价都有时画走势图，否则不显示走势图
        List<Integer> months = model.getCalcDates();
        List<Integer> prices = model.getTrendData();
        if (ArrayUtils.isEmptyList(months) || ArrayUtils.isEmptyList(prices)) {
            binding.lineChart.setVisibility(GONE);
        } else {
            binding.lineChart.setVisibility(VISIBLE);
            binding.lineChart.setChartData(months, Collections.singletonList(prices), null, null, null);
        }
    }
}
