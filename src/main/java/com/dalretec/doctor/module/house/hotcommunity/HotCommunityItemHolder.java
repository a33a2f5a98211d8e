/*
 * Row holder for one ranked community. It shows the 1-based rank in a badge coloured by rank,
 * along with the name, a value string and a percentage bar, and it forwards taps on the whole row
 * to the listener. The adapter sets listener after construction and calls setBottomLineVisible
 * before bindData on each bind. currentModel keeps the last bound model so onClick knows which
 * community was tapped.
 */
package com.dalretec.doctor.module.house.hotcommunity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.hotcommunity.bean.HotCommunityUIModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

public class HotCommunityItemHolder extends BaseViewHolder<HotCommunityUIModel> {

    private TextView  numberView;
    private TextView  nameView;
    private TextView  valueView;
    private ProgressBar  progressBar;
    private View      bottomLine;

    /**
     * Last bound model; it is null until the first bindData, and until then clicks are ignored.
     */
    private HotCommunityUIModel currentModel;
    public HotCommunityAdapter.OnHotCommunityClickListener listener;


    public HotCommunityItemHolder(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
    }

    @Override
    public void initView2(View view) {
        nameView = (TextView) view.findViewById(R.id.tv_name);
        valueView = (TextView) view.findViewById(R.id.tv_value);
        numberView = (TextView) view.findViewById(R.id.tv_number);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_percent);
        bottomLine = view.findViewById(R.id.view_bottom_line);
        // The holder itself handles clicks on the entire row view.
        view.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A tap does nothing if no model is bound yet or no listener was set.
        if(currentModel != null && listener != null) {
            listener.onItemClick(currentModel);
        }
    }

    @Override
    public void bindData(HotCommunityUIModel model, int position) {
        // When the very same model object is bound again, the method returns early, so the rank
        // text and colours keep what the earlier bind set.
        if(model == null || currentModel == model) {
            return;
        }
        currentModel = model;

        numberView.setText(String.valueOf(position + 1));
        // White text is the default for the top three ranks; the branches below override it from
        // position 3 onward.
        numberView.setTextColor(context.getResources().getColor(R.color.white));
        // The branches choose the badge by zero-based position. Positions 0, 1 and 2 each get
        // their own background, 3 and 4 share a light grey background, and 5 or more get a
        // transparent one. For example, position 4 shows "5" in grey text on the light grey
        // background.
        if (position > 4) {
            numberView.setTextColor(context.getResources().getColor(R.color.color_8E8E8E));
            numberView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else if (position > 2) {
            numberView.setTextColor(context.getResources().getColor(R.color.color_8E8E8E));
            numberView.setBackgroundColor(context.getResources().getColor(R.color.color_F1F1F1));
        } else if (position == 0) {
            numberView.setBackgroundColor(context.getResources().getColor(R.color.color_00ACA8));
        } else if (position == 1) {
            numberView.setBackgroundColor(context.getResources().getColor(R.color.color_65CECA));
        } else if (position == 2) {
            numberView.setBackgroundColor(context.getResources().getColor(R.color.color_99DDDC));
        }

        nameView.setText(model.getName());
        valueView.setText(model.getValue());

        progressBar.setMax(100);
        // The percentage is read as a fraction: 0.37 becomes progress 37 out of 100, and the int
        // cast drops any remainder.
        progressBar.setProgress((int) (model.getPercentage() * 100));
    }

    //是否需要绘制底部线条
    public void setBottomLineVisible(boolean visible) {
        if(visible) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the line's space in the layout, so the last row stays the same
            // height as the others.
            bottomLine.setVisibility(View.INVISIBLE);
        }
    }
}
