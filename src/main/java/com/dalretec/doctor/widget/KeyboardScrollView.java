/*
 * Detects the keyboard being shown or hidden by watching this view's height, because the view
 * shrinks when the window becomes shorter and grows back when it returns to full height.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能感知软键盘弹出和收起的ScrollView：键盘弹出时窗口变矮，本控件的高度随之变小
 */
public class KeyboardScrollView extends ScrollView {

    private KeyboardListener keyboardListener;

    public KeyboardScrollView(Context context) {
        super(context);
    }

    public KeyboardScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 第一次布局（oldh为0）不算键盘变化
        if (keyboardListener != null && oldh != 0 && h != oldh) {
            // Getting shorter is reported as shown, so 1800 to 1100 gives true and 1100 to 1800
            // gives false, and any other height change after the first layout is reported the same
            // way.
            keyboardListener.onKeyboardChanged(h < oldh);
        }
    }

    public interface KeyboardListener {
        void onKeyboardChanged(boolean isShow);
    }
}
