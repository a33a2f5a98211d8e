/*
 * Hides the on-screen keyboard for whatever window a given view belongs to.
 */
package com.dalretec.doctor.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 隐藏view所在窗口的软键盘
     */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token identifies which window's input to close, and flags 0 hides it without
        // special conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
