/*
 * Shows a valuation-statistics block bound to an EvaluateStatisticInfoModelDB. It starts hidden
 * and becomes visible only once setData receives a non-null model, which is then handed to the
 * inflated binding.
 */
package com.dalretec.doctor.module.evaluate.result.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutStatisticInfoBinding;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateStatisticInfoModelDB;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

public class EvaluateStatisticsInfoLayout extends DRFrameLayout {
    private LayoutStatisticInfoBinding binding;

    public EvaluateStatisticsInfoLayout(Context context) {
        super(context);
    }

    public EvaluateStatisticsInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateStatisticsInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts GONE so an empty block never shows before data arrives. The binding is inflated and
     * attached to this layout.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        setVisibility(GONE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_statistic_info, this, true);
    }

    /**
     * Null hides the block; a non-null model makes it visible and binds it.
     */
    public void setData(EvaluateStatisticInfoModelDB statisticInfo) {
        if (statisticInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        binding.setStatisticInfo(statisticInfo);
    }
}
