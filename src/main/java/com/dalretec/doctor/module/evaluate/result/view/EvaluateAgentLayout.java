/*
 * Shows a list of agents as one child row per entry, hidden while there is nothing to show. init
 * inflates the layout into this view, and setData rebuilds the rows in the binding's agentLayout
 * container on each call.
 */
package com.dalretec.doctor.module.evaluate.result.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutEvaluateAgentBinding;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateAgentModelDB;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateDisplayModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;

/**
 * <p>经纪人列表</p>
 */

public class EvaluateAgentLayout extends DRFrameLayout {

    /**
     * Assigned only in init and has no initializer, so if init runs from the superclass
     * constructor, adding one here would reset the binding after init set it.
     */
    private LayoutEvaluateAgentBinding bingding;
    private EvaluateAgentModelDB mData;

    public EvaluateAgentLayout(Context context) {
        super(context);
    }

    public EvaluateAgentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateAgentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        setVisibility(GONE);
        bingding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_evaluate_agent,this, true);

    }


    public void setData(EvaluateAgentModelDB data) {
        // A null model or an empty agent list hides the view and leaves any earlier rows and mData
        // as they were.
        if(data == null || ArrayUtils.isEmptyList(data.getAgentList())){
            setVisibility(GONE);
            return;
        }
        mData = data;
        setVisibility(VISIBLE);
        // Clearing first keeps repeated calls from stacking rows, so a list of three models always
        // ends with exactly three rows.
        bingding.agentLayout.removeAllViews();
        for (EvaluateDisplayModel model : data.getAgentList()) {
            bingding.agentLayout.addView(new EvaluateAgentItemLayout(getContext(),model));
        }


    }
}
