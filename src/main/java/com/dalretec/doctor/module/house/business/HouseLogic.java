/*
 * Contains a static text helper that removes the '厨' count from a room layout string.
 */
package com.dalretec.doctor.module.house.business;

public class HouseLogic {

    /**
     * 截取厨
     */
    public static String removeKitchen(String textStr) {
        if (textStr == null) {
            return null;
        }
        int index = textStr.lastIndexOf('厨');
        if (index >= 0) {
            for (int i = index - 1; i >= 0; i--) {
                char ch = textStr.charAt(i);
                if (ch < '0' || ch > '9') {
                    String prefix = textStr.substring(0, i + 1);
                    if (index < textStr.length() - 1) {
                        return prefix + textStr.substring(index + 1);
                    }
                    return prefix;
                }
            }
            return null;
        }
        return textStr;
    }
}
