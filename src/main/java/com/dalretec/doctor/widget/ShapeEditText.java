/*
 * A plain EditText subclass whose constructors pass straight through to the framework, so its look
 * and behaviour come entirely from layout attributes and styles.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 反馈页的输入框，外观由布局给出
 */
public class ShapeEditText extends EditText {

    public ShapeEditText(Context context) {
        super(context);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
