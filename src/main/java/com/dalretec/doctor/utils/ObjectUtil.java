/*
 * Null and emptiness helpers plus display formatting, where integers and joined strings fall back
 * to a placeholder when there is nothing to show. handleStringDefault and handleStringEmpty
 * delegate to handleStrings with '-' as the separator. handleZeroString joins the same way but
 * also drops zero-valued entries.
 */
package com.dalretec.doctor.utils;

import android.text.TextUtils;

import java.util.List;

public class ObjectUtil {

    public static boolean notNull(Object obj) {
        return obj != null;
    }

    public static boolean notEmpty(String string) {
        return !TextUtils.isEmpty(string);
    }

    public static boolean notEmpty(List list) {
        return list != null && list.size() > 0;
    }

    public static boolean notEqual(Object obj, Object another) {
        // A null obj counts as not equal even when another is also null.
        return obj == null || !obj.equals(another);
    }

    /**
     * The action runs only when pointer is non-null, and pointer itself is not passed to it.
     */
    public static <T> void handleNullPointer(NotNullAction notNullAction, T pointer) {
        if (pointer != null) {
            notNullAction.execute();
        }
    }

    public interface NotNullAction {
        void execute();
    }

    public static String handleIntegerDefault(Integer input) {
        // Zero is shown like null, as the "--" placeholder.
        if (input == null || input == 0) {
            return "--";
        } else {
            return String.valueOf(input);
        }
    }

    public static String handleIntegerEMPTY(Integer input) {
        if (input == null || input == 0) {
            return "";
        } else {
            return String.valueOf(input);
        }
    }

    public static String handleStringDefault(String input) {
        return handleStrings("--", '-', input);
    }

    public static String handleStringEmpty(String... input) {
        return handleStrings("", '-', input);
    }

    /**
     * Skips blank entries without trimming the ones it keeps, then cuts the trailing delimiter at
     * its last occurrence. Example: ("--", '-', "a", null, " ", "b") gives "a-b", and all-blank
     * input gives "--".
     */
    public static String handleStrings(String defaultStrNull, char delimiterChar, String... input) {
        StringBuilder resultSb = new StringBuilder();

        for (String string : input) {
            if (string == null || string.trim().equals("")) {
                continue;
            }
            resultSb.append(string).append(delimiterChar);
        }
        String result = resultSb.toString();
        // result is non-empty only if an entry was appended, so it always ends with a delimiter
        // for the substring to cut.
        if (notEmpty(result)) {
            result = result.substring(0, result.lastIndexOf(delimiterChar));
        } else {
            result = defaultStrNull;
        }
        return result;
    }

    public static String handleZeroString(String defaultStrNull, char delimiterChar, String... input) {
        StringBuilder resultSb = new StringBuilder();

        for (String string : input) {
            // Also skips an entry whose leading number is zero, such as "0", "0卧" or "0.0卫";
            // "0.5卫" is kept.
            if (string == null || string.trim().equals("") || string.matches("0+(\\.0*)?\\D*")) {
                continue;
            }
            resultSb.append(string).append(delimiterChar);
        }
        String result = resultSb.toString();
        if (notEmpty(result)) {
            result = result.substring(0, result.lastIndexOf(delimiterChar));
        } else {
            result = defaultStrNull;
        }
        return result;
    }
}
