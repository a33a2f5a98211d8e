/*
 * Draws one row of a DRCheckLayout: an optional name label and an optional check box inside a
 * clickable container, all styled from values the parent passes in. The local selected flag holds
 * the row's state. A tap on the container flips it, tells the listener, then recolours the name
 * and syncs the box. resetView and setSelected change the flag and visuals without calling the
 * listener, so the parent can change rows without re-entering its own handler. selectModel 0 shows
 * the check box; any other value hides it, and 2 also blocks un-selecting by tap.
 */
package com.dalretec.doctor.module.overseas.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;

/**
 * 选择框的item
 */
public class DRCheckItemLayout extends FrameLayout {

    private OnItemSelectedListener onItemSelecedListener;
    private DRCheckLayout.SelectableItem itemModel;
    private boolean selected;
    private Context context;

    private TextView tvName;
    private CheckBox checkBox;
    private RelativeLayout llContent;

    private int textDefaultColor;
    private int textSelectedColor;
    private int textSize;
    private int textGravity;

    private int drawableRes;
    private int drawableGravity;

    /**
     * Selection mode as passed from DRCheckLayout: 0 shows the check box, non-zero hides it, and 2
     * also ignores taps on an already selected row.
     */
    private int selectModel = 0;
    private float minHeight;


    public DRCheckItemLayout(Context context,
                             boolean selected,
                             float minHeight,
                             int textDefaultColor,
                             int textSelectedColor,
                             int textSize,
                             int textGravity,
                             int drawableRes,
                             int drawableGravity,
                             int selectModel,
                             DRCheckLayout.SelectableItem itemModel) {
        super(context);

        this.selected = selected;
        this.context = context;
        this.minHeight = minHeight;
        this.textDefaultColor = textDefaultColor;
        this.textSelectedColor = textSelectedColor;

        // A zero selected colour means none was configured, so the default colour is used for both
        // states.
        if (this.textSelectedColor == 0)
            this.textSelectedColor = textDefaultColor;


        this.textSize = textSize;
        this.textGravity = textGravity;
        this.drawableRes = drawableRes;
        this.drawableGravity = drawableGravity;
        this.selectModel = selectModel;
        this.itemModel = itemModel;

        // initView reads every style field set above, so it must run last.
        initView();
    }

    public void setOnItemSelecedListener(OnItemSelectedListener onItemSelecedListener) {
        this.onItemSelecedListener = onItemSelecedListener;
    }

    /**
     * 初始化View
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_dr_check_item, this);
        tvName = (TextView) findViewById(R.id.name);
        checkBox = (CheckBox) findViewById(R.id.box);
        llContent = (RelativeLayout) findViewById(R.id.ll_check_item_content);

        // Zero keeps the height the inflated layout defines; otherwise the value is truncated to
        // whole pixels, so 44.7 becomes 44.
        if (minHeight != 0) {
            llContent.setMinimumHeight((int) minHeight);
        }

        llContent.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // In mode 2 a selected row ignores taps, so once a choice is made it stays until
                // another row replaces it; other modes toggle both ways.
                if (selectModel != 2 || !selected) {//选中状态不响应了
                    selected = !selected;
                    // The listener runs before the visuals update; in single-choice mode
                    // DRCheckLayout uses this call to reset the previously selected row.
                    if (onItemSelecedListener != null)
                        onItemSelecedListener.onItemSelected(selected, itemModel);

                    updateBox();
                    updateName();
                }
            }
        });

        initName();
        initBox();
    }

    /**
     * 初始化Name
     */
    private void initName() {
        if (itemModel != null && itemModel.getName() != null) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(itemModel.getName());

            // The int goes to TextView.setTextSize, which reads it as scaled pixels.
            tvName.setTextSize(textSize);
            tvName.setTextColor(!selected ?
                    ContextCompat.getColor(context, textDefaultColor) :
                    ContextCompat.getColor(context, textSelectedColor));
            // 0 is left, 1 right and 2 centre; any other value keeps the gravity from the layout.
            switch (textGravity) {
                case 0:
                    tvName.setGravity(Gravity.LEFT);
                    break;
                case 1:
                    tvName.setGravity(Gravity.RIGHT);
                    break;
                case 2:
                    tvName.setGravity(Gravity.CENTER);
                    break;
            }
        } else
            tvName.setVisibility(View.GONE);
    }

    //根据选中状态变色
    private void updateName() {

        tvName.setTextColor(!selected ?
                ContextCompat.getColor(context, textDefaultColor) :
                ContextCompat.getColor(context, textSelectedColor));
    }


    /**
     * 初始化多选框
     */
    private void initBox() {
        // The box is shown only in mode 0 with a drawable set; otherwise selection is shown by
        // text colour alone.
        if (drawableRes == 0 || selectModel != 0)
            checkBox.setVisibility(View.GONE);
        else {
            // A non-clickable box lets taps reach llContent, so its checked state changes only
            // through updateBox and stays in step with selected.
            checkBox.setClickable(false);
            checkBox.setVisibility(View.VISIBLE);

            checkBox.setButtonDrawable(ContextCompat.getDrawable(context, drawableRes));
            checkBox.setChecked(selected);
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) checkBox.getLayoutParams();

            // 0 pins the box left and 1 right; other values add no rule. The rule is added to the
            // params the box already holds, before the row is laid out.
            switch (drawableGravity) {
                case 0:
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case 1:
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
            }
        }
    }

    private void updateBox() {
        checkBox.setChecked(selected);
    }


    /**
     * Clears the selection without calling the listener; DRCheckLayout uses it to deselect rows it
     * manages itself.
     */
    public void resetView() {
        selected = false;
        updateBox();
        updateName();
    }

    /**
     * Overrides View.setSelected without calling super, so only this row's flag, box and colour
     * change, and the listener is not called.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        updateBox();
        updateName();
    }

    public boolean isSeleced() {
        return selected;
    }

    /**
     * Implemented by DRCheckLayout, which receives the new state and the row's item.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(boolean selected, DRCheckLayout.SelectableItem item);
    }
}
