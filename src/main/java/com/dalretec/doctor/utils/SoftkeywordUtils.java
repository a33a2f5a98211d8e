/*
 * Shows or hides the on-screen keyboard for a text field; showing focuses the field first, and
 * hiding passes the work to KeyboardUtils.
 */
package com.dalretec.doctor.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftkeywordUtils {

    /**
     * 输入框获取焦点并弹出软键盘
     */
    public static void showSoftKeyboard(Context context, EditText editText) {
        // Focus is requested first because showSoftInput acts on the view that is currently
        // receiving input.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system can leave it
        // hidden when a hardware keyboard is in use.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Context context, EditText editText) {
        KeyboardUtils.hideSoftKeyboard(context, editText);
    }
}
