/*
 * One row of a single-choice filter, built like the multi-choice row: a padded label whose color
 * and selected state follow the bound model. A click never toggles. It reports the model to the
 * listener first and then forces this row to selected, so a listener that clears every row still
 * leaves the clicked one marked.
 */
package com.dalretec.doctor.widget.filter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.widget.filter.callback.ItemSelectListener;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

/**
 * 单选筛选器的一行：点击后先回调（调用方取消之前选中的行），再把本行设为选中
 */
public class SingleFilterItemLayout extends LinearLayout {

    private TextView tvName;
    private FilterIdNameModel model;
    private ItemSelectListener onSelectListener;

    public SingleFilterItemLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int paddingH = DisplayUtils.dip2px(context, 15);
        int paddingV = DisplayUtils.dip2px(context, 12);
        setPadding(paddingH, paddingV, paddingH, paddingV);
        tvName = new TextView(context);
        tvName.setTextSize(14);
        addView(tvName);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setData are ignored.
                if (model == null) {
                    return;
                }
                if (onSelectListener != null) {
                    onSelectListener.onSelect(model);
                }
                // Runs after the callback, so it overrides any deselect the listener applied to
                // this row; clicking a row that is already selected keeps it selected.
                refreshData(true);
            }
        });
    }

    public void setData(FilterIdNameModel model) {
        this.model = model;
        tvName.setText(model.getName());
        // Writes the model's own flag back to it, so this only brings the view in line with the
        // stored state.
        refreshData(model.isSelect());
    }

    /**
     * 设置条目的选中状态并显示
     */
    public void refreshData(boolean select) {
        if (model != null) {
            model.setSelect(select);
        }
        // Unlike the multi-choice row, the view shows the argument even when no model is bound.
        setSelected(select);
        tvName.setTextColor(MethodCompat.getColor(getContext(), select ? R.color.color_FD5056 : R.color.color_474747));
    }

    public void setOnSelectListener(ItemSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
