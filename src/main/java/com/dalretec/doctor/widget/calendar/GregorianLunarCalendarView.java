/*
 * Date picker built from three NumberPicker columns for year, month and day. init() must run
 * before anything else, because it creates the pickers, selects today and wires one shared change
 * listener. A change to the year or month first resizes the day range to that month's length, and
 * then the current date is passed to any listener as a CalendarData.
 */
package com.dalretec.doctor.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年、月、日三列滚轮的日期选择器（公历），init后默认选中今天
 */
public class GregorianLunarCalendarView extends LinearLayout {

    /**
     * The year column is limited to 1901 through 2100, inclusive.
     */
    private static final int MIN_YEAR = 1901;
    private static final int MAX_YEAR = 2100;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private OnDateChangedListener onDateChangedListener;

    public GregorianLunarCalendarView(Context context) {
        super(context);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 建好三列滚轮并选中今天
     */
    public void init() {
        // Clearing the views first means that calling init again rebuilds the columns rather than
        // adding three more.
        removeAllViews();
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();

        yearPicker = createPicker(MIN_YEAR, MAX_YEAR, today.get(Calendar.YEAR));
        // Calendar months start at 0, while the column shows 1 to 12, hence the +1 here and the -1
        // wherever a Calendar is filled.
        monthPicker = createPicker(1, 12, today.get(Calendar.MONTH) + 1);
        // The day range at first is this month's length, and it is updated by onPickerChanged
        // after that.
        dayPicker = createPicker(1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onPickerChanged(picker);
            }
        };
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
        dayPicker.setOnValueChangedListener(listener);
    }

    private NumberPicker createPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are picked by scrolling rather than typing.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 gives the three columns equal shares of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void onPickerChanged(NumberPicker picker) {
        // 年或月变了，日的上限跟着当月天数变
        if (picker != dayPicker) {
            Calendar month = Calendar.getInstance();
            // clear() zeroes the time fields so that only the year and month are set and day 1 is
            // used; getActualMaximum then gives that month's length, 29 for February 2024 and 28
            // for February 2023.
            month.clear();
            month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            // NumberPicker lowers the current value when it is above the new maximum, so 31 March
            // becomes 30 when the month moves to April.
            dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(getCalendarData());
        }
    }

    public CalendarData getCalendarData() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first gives a date at midnight with no leftover time from getInstance.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return new CalendarData(calendar);
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    public interface OnDateChangedListener {
        void onDateChanged(CalendarData calendarData);
    }

    public static class CalendarData {
        /**
         * The Calendar passed in is the very one stored and returned by getCalendar.
         */
        private Calendar calendar;

        public CalendarData(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }
}
