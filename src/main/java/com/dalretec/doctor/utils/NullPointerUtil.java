/*
 * Static null helpers: a callback runs only for a non-null object, and string joining drops null
 * or blank parts and puts a separator char between the kept ones.
 */
package com.dalretec.doctor.utils;

public class NullPointerUtil {

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public interface NotNullCallback {
        void execute();
    }

    public static <T> void handleNullPointer(NotNullCallback callback, T obj) {
        if (NullPointerUtil.isNotNull(obj)) {
            callback.execute();
        }
    }

    public static String handleEmptyString(String... strs) {
        return handleEmptyString('-', strs);
    }

    public static String handleEmptyString(char spilt, String... strs) {

        StringBuilder sb = new StringBuilder();
        String result = null;
        for (String value : strs) {
            // Whitespace-only values are skipped, but kept values are appended untrimmed.
            if (value != null && !value.trim().equals("")) {
                sb.append(value);
                sb.append(spilt);
            }
        }
        result = sb.toString();

        if (result == null || result.equals("")) {
            return "";
        }
        // Drops the trailing separator, e.g. ("a", null, "b") builds "a-b-" and returns "a-b".
        return result.substring(0, result.lastIndexOf(spilt));
    }
}
