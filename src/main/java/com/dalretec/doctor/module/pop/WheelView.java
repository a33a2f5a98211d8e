/*
 * Turns a NumberPicker into a single-column wheel over arbitrary objects. setItems turns each
 * object into display text and resets the picker to indices 0 to size-1. The change listener
 * installed in init maps the picker index back to the object and reports it to
 * OnWheelViewListener. The listener reads the items field when it fires, so it reports from
 * whichever list setItems last stored.
 */
package com.dalretec.doctor.module.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.dalretec.doctor.module.house.data.HouseData;
import com.dalretec.doctor.module.house.data.HouseOption;

import java.util.ArrayList;

/**
 * PopChoiceLDataView里的单列滚轮，选中某项时回调OnWheelViewListener；
 * 回调的位置从1开始（列表下标加OFFSET）
 */
public class WheelView extends NumberPicker {

    /**
     * Added to the picker index before the callback, so the third row (index 2) is reported as 3.
     */
    public static final int OFFSET = 1;

    private ArrayList<Object> items = new ArrayList<>();
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Blocks focus on the picker's inner text field, so the wheel is scrolled rather than
        // typed into.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onWheelViewListener != null) {
                    // newVal is the raw 0-based index and fetches the object directly; only the
                    // reported position is shifted by OFFSET.
                    onWheelViewListener.onSelected(newVal + OFFSET, items.get(newVal));
                }
            }
        });
    }

    public void setItems(ArrayList<Object> items) {
        this.items = items;
        String[] texts = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            texts[i] = getItemText(items.get(i));
        }
        // 换数据前先清掉旧的显示值，否则新的最大值可能超过旧数组长度
        setDisplayedValues(null);
        setMinValue(0);
        // The range matches the text array; for example, three items give 0 to 2.
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        // Wrapping is off, so scrolling stops at the first and last rows.
        setWrapSelectorWheel(false);
        // Starts on the first row; a programmatic setValue does not notify the change listener, so
        // no callback fires here.
        setValue(0);
    }

    /**
     * 选中列表下标为position的项
     */
    public void setSeletion(int position) {
        // position is the 0-based list index, not the OFFSET-shifted value the listener reports.
        setValue(position);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * Uses the name of the three known model types and falls back to String.valueOf, so a null
     * item shows as "null".
     */
    private String getItemText(Object item) {
        if (item instanceof HouseData) {
            return ((HouseData) item).name;
        } else if (item instanceof HouseOption) {
            return ((HouseOption) item).name;
        } else if (item instanceof LabelData) {
            return ((LabelData) item).name;
        }
        return String.valueOf(item);
    }

    /**
     * The default onSelected does nothing; callers override it to receive the 1-based position and
     * the item.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, Object item) {
        }
    }
}
