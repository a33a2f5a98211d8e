/*
 * Initializes the property, preference and network helpers from one context, in order.
 */
package com.dalretec.doctor.utils;

import android.content.Context;

public class UtilsManager {
    public static void init(Context context) {
        PropertyUtils.init(context);
        SPUtils.init(context);
        NetUtil.init(context);
    }
}
