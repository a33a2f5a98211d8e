/*
 * One row of a multi-choice filter: a padded horizontal layout holding a single text label whose
 * color and selected state mirror the bound model's select flag. setData binds the model, and
 * clicks change that flag on the model itself. The listener is then told with the same model
 * instance, so the caller and the row share one state object.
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
 * 多选筛选器的一行：点击切换条目的选中状态后回调；“不限”条目点击总是选中
 */
public class MultiFilterItemLayout extends LinearLayout {

    private TextView tvName;
    private FilterIdNameModel model;
    /**
     * Optional; with no listener, clicks still update the row and its model.
     */
    private ItemSelectListener onSelectListener;

    public MultiFilterItemLayout(Context context) {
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
                // Clicks before setData do nothing. Otherwise a normal item flips from false to
                // true or from true to false, while the no-limit item stays true however often it
                // is clicked.
                if (model == null) {
                    return;
                }
                // 回调前先改好选中状态，调用方按新状态加入或移出选中列表
                model.setSelect(model.isNoLimitItem() || !model.isSelect());
                refreshData();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(model);
                }
            }
        });
    }

    /**
     * The model must not be null because its name is read at once; the row shows the model's
     * stored flag without changing it.
     */
    public void setData(FilterIdNameModel model) {
        this.model = model;
        tvName.setText(model.getName());
        refreshData();
    }

    /**
     * 按条目自己的选中状态显示
     */
    public void refreshData() {
        boolean select = model != null && model.isSelect();
        setSelected(select);
        tvName.setTextColor(MethodCompat.getColor(getContext(), select ? R.color.color_FD5056 : R.color.color_474747));
    }

    /**
     * 设置条目的选中状态并显示
     */
    public void refreshData(boolean select) {
        // With no model bound, the argument is dropped and the row shows as unselected, since
        // refreshData() reads only the model.
        if (model != null) {
            model.setSelect(select);
        }
        refreshData();
    }

    public void setOnSelectListener(ItemSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
