/*
 * List helpers: an emptiness test that accepts null, and conversions of lists to arrays.
 */
package com.dalretec.doctor.utils;

import java.util.List;

/**
 * 集合工具类
 */
public class ArrayUtils {

    /**
     * null和空集合都视为空
     */
    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int[] toIntArr(List<Integer> list) {
        int[] result = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Unboxes each element, so a null element throws NullPointerException.
            result[i] = list.get(i);
        }
        return result;
    }

    public static String[] toStringArr(List<String> list) {
        // The array is sized to the list, so toArray fills it instead of allocating another.
        return list.toArray(new String[list.size()]);
    }
}
