package com.dalretec.doctor.module.house.filter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

/**
 * 筛选面板里的一个条目：显示名称，点击切换选中状态后回调
 */
public class HouseFilterItemLayout extends DRFrameLayout {

    public interface OnSelectListener {
        /**
         * 条目已切换自己的选中状态后调用
         */
        void onSelect(FilterIdNameModel model);
    }

    private TextView tvName;
    private FilterIdNameModel model;
    private OnSelectListener selectListener;

    public HouseFilterItemLayout(Context context) {
        super(context);
    }

    public HouseFilterItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseFilterItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvName.setGravity(Gravity.CENTER_VERTICAL);
        int paddingH = DisplayUtils.dip2px(context, 15);
        int paddingV = DisplayUtils.dip2px(context, 12);
        tvName.setPadding(paddingH, paddingV, paddingH, paddingV);
        addView(tvName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model == null) {
                    return;
                }
                model.setSelect(!model.isSelect());
                refreshData();
                if (selectListener != null) {
                    selectListener.onSelect(model);
                }
            }
        });
    }

    public void setData(FilterIdNameModel model) {
        this.model = model;
        tvName.setText(model.getName());
        refreshData();
    }

    public FilterIdNameModel getModel() {
        return model;
    }

    /**
     * 按条目当前的选中状态刷新显示
     */
    public void refreshData() {
        boolean select = model != null && model.isSelect();
        setSelected(select);
        tvName.setTextColor(MethodCompat.getColor(mContext, select ? R.color.color_FD5056 : R.color.color_474747));
    }

    /**
     * 设置选中状态并刷新显示，不回调
     */
    public void refreshData(boolean select) {
        if (model != null) {
            model.setSelect(select);
        }
        refreshData();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }
}
