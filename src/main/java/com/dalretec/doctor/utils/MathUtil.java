/*
 * Numeric helpers: min/max scans over nested integer lists, a reordering that interleaves
 * descending values, a float parse that never throws, and a digit count. getIntervalListTuple
 * reuses the same reordering through arrangePairs, sorting two parallel lists as pairs so they
 * stay aligned.
 */
package com.dalretec.doctor.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MathUtil {

    /**
     * Only the first inner list is checked for null and emptiness, and its first element seeds
     * both bounds. Example: [[3,-1],[5]] gives min -1, max 5.
     */
    public static Range<Integer> calculateMinMax(List<List<Integer>> lists) {
        if (lists == null || lists.size() == 0 || lists.get(0) == null) {
            return new Range<>(0, 0);
        }

        if (lists.get(0).size() == 0) {
            return new Range<>(0, 0);
        }

        int min = lists.get(0).get(0);
        int max = lists.get(0).get(0);
        for (List<Integer> datas : lists) {
            for (Integer value : datas) {
                if (min > value) {
                    min = value;
                }
                if (max < value) {
                    max = value;
                }
            }
        }

        return new Range<>(min, max);
    }

    /**
     * Zero is both skipped as data and used as the "not yet set" marker for min and max, so
     * all-zero input returns (0,0). Example: [[0,4,2],[7]] gives (2,7).
     */
    public static Range<Integer> calculateMinMaxSkipZero(List<List<Integer>> lists) {
        if (lists == null || lists.size() == 0 || lists.get(0) == null) {
            return new Range<>(0, 0);
        }

        if (lists.get(0).size() == 0) {
            return new Range<>(0, 0);
        }

        int min = 0;
        int max = 0;
        for (List<Integer> datas : lists) {
            for (Integer value : datas) {

                if(value==0) {
                    continue;
                }

                if (min == 0) //first
                    min = value;
                if (min == 0)
                    min = value;
                else if (min > value) {
                    min = value;
                }
                if (max == 0)
                    max = value;
                else if (max < value) {
                    max = value;
                }
            }
        }

        return new Range<>(min, max);
    }


    /**
     * Sorts the list in place, descending, then swaps from the tail toward the middle so smaller
     * values land in odd slots; the same list object is returned. Example: [1,2,3,4,5] becomes
     * [5,4,3,2,1], then [5,1,3,2,4].
     */
    public static List<Integer> getIntervalList(List<Integer> l) {
        Collections.sort(l, Collections.reverseOrder());
        for (int i=l.size()-1;i>l.size()/2;i--){
            Integer temp = l.get(i);
            l.set(i,l.get((l.size()-i)*2-1));
            l.set((l.size()-i)*2-1,temp);
        }

        return l;
    }

    /**
     * Same reordering as getIntervalList, with the pairs sorted descending by their natural
     * ordering.
     */
    private static ArrayList<Pair<Integer>> arrangePairs(ArrayList<Pair<Integer>> intervalList) {
        Collections.sort(intervalList, Collections.reverseOrder());
        for (int i=intervalList.size()-1;i>intervalList.size()/2;i--){
            Pair<Integer> pair = intervalList.get(i);
            intervalList.set(i,intervalList.get((intervalList.size()-i)*2-1));
            intervalList.set((intervalList.size()-i)*2-1,pair);
        }

        return intervalList;
    }

    /**
     * Pairs lm[i] with l[i], so l must be at least as long as lm. The result holds the reordered
     * first values and second values as two lists, still aligned by index.
     */
    public static Range<List<Integer>> getIntervalListTuple(List<Integer> lm, List<Integer> l) {
        ArrayList<Pair<Integer>> intervalList = new ArrayList<>();
        for(int i=0;i<lm.size();i++){
            intervalList.add(new Pair<> (lm.get(i),l.get(i)));
        }

        ArrayList<Pair<Integer>> temp = arrangePairs(intervalList);
        List<Integer> lmr = new ArrayList<>();
        List<Integer> lr = new ArrayList<>();
        for (int i=0;i<temp.size();i++){
            lmr.add(temp.get(i).getFirst());
            lr.add(temp.get(i).getSecond());
        }
        return new Range<>(lmr,lr);
    }

    /**
     * Returns null instead of throwing for null or unparsable input.
     */
    public static Float parseFloat(String str) {
        Float f = null;
        try {
            f = Float.valueOf(str);
        }catch (Exception e) {

        }

        return f;
    }

    //返回长整型的长度
    public static int getNumLength(long num) {
        // Zero needs this case because the loop below would not run for it.
        if (num == 0) {
            return 1;
        }
        int lenght = 0;
        // Division truncates toward zero, so a negative number counts only its digits: -123 gives
        // 3.
        for (long temp = num; temp != 0; temp = temp / 10) {
            lenght++;
        }
        return lenght;
    }
}
