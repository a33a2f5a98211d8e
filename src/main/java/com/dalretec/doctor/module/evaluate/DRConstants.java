/*
 * Holds shared lookups and small math helpers: a map from integer codes to house-direction labels,
 * a percent-change calculation, and a conversion of "year-month" strings into sortable month
 * numbers. Neither nested class holds state apart from the direction map, which is filled once
 * when the class loads.
 */
package com.dalretec.doctor.module.evaluate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DRConstants {

    class HouseDirection {
        /**
         * The codes are not contiguous: 7 and 8 have no entry, so a lookup for them returns null.
         */
        private static final Map<Integer, String> directionNames = new HashMap<>();

        static {
            directionNames.put(1, "东");
            directionNames.put(2, "南");
            directionNames.put(3, "西");
            directionNames.put(4, "北");
            directionNames.put(5, "东南");
            directionNames.put(6, "西南");
            directionNames.put(9, "南北通");
        }

        public static Map<Integer, String> getMap() {
            // Returns the live backing map, so any change a caller makes is seen by every later
            // caller.
            return directionNames;
        }
    }

    class MathUtil {

        /**
         * 计算上涨率(老的为0时返回100，新的为0时返回0)
         */
        public static int calculateUp(int oldData, int newData) {
            if (oldData == 0) {
                return 100;
            }
            if (newData == 0) {
                return 0;
            }
            // Rounded percent change, e.g. old 200 and new 250 give round(50 / 200 * 100) = 25,
            // while old 250 and new 200 give -20.
            return Math.round((newData - oldData) * 1.0f / oldData * 100);
        }

        /**
         * 将"年-月"字符串转为月份数字，12月之后的月份加12，再排序
         */
        public static List<Integer> tranformMonthStringToInt(List<String> dates) {
            List<Integer> result = new ArrayList<>();
            for (String date : dates) {
                // Everything after the first '-' is parsed as the month, so an input ending in
                // "-03" yields 3; with no '-' the whole string is parsed, because indexOf returns
                // -1.
                int index = date.indexOf("-");
                result.add(Integer.valueOf(date.substring(index + 1)));
            }
            // Entries after the first 12 are shifted by 12 so that a span crossing the year end
            // sorts in time order: input months 11, 12, 1, 2 become 11, 12, 13, 14. This depends
            // on input order, so the months of the next year must come after 12 in the list.
            if (result.contains(12)) {
                int pos = result.indexOf(12);
                for (int i = pos + 1; i < result.size(); i++) {
                    result.set(i, result.get(i) + 12);
                }
            }
            Collections.sort(result);
            return result;
        }

    }
}
