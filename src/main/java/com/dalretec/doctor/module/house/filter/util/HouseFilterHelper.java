/*
 * Builds fixed option lists for the price, room-count and area house filters. It also maps a
 * from/to range back to the ids of the matching options, for example to preselect them. Each
 * getSelect* method rebuilds its option list and skips the no-limit option. It returns null when
 * the range is unset (both 0), has a negative bound, or has to below from.
 */
package com.dalretec.doctor.module.house.filter.util;

import com.dalretec.doctor.module.house.filter.model.HouseFilterItemModel;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 在售房源&预约专用 数据类
 * <pre>
 *
 */
public class HouseFilterHelper {

    /**
     * 获取房产筛选-价格区间
     */
    public static List<HouseFilterItemModel> getFilterPrices() {
        List<HouseFilterItemModel> list = new ArrayList<>();
        // Id Integer.MIN_VALUE with bounds 0,0 makes this the 不限 option, and getName labels it
        // that way.
        list.add(new HouseFilterItemModel(Integer.MIN_VALUE, 0, 0, "万"));
        //200万以下
        list.add(new HouseFilterItemModel(1, 0, 200, "万"));
        //200-300万
        list.add(new HouseFilterItemModel(2, 200, 300, "万"));
        //300-400万
        list.add(new HouseFilterItemModel(3, 300, 400, "万"));
        //400-500万
        list.add(new HouseFilterItemModel(4, 400, 500, "万"));
        //500-600万
        list.add(new HouseFilterItemModel(5, 500, 600, "万"));
        //600万以上
        list.add(new HouseFilterItemModel(6, 600, Integer.MAX_VALUE, "万"));
        return list;
    }


    /**
     * 根据价格区间算出筛选选中项
     */
    public static int[] getSelectPrices(int formPrice, int toPrice) {
        // Stays null on every early return, so callers must handle a null array as well as an
        // empty one.
        int[] ds = null;
        if (formPrice == 0 && toPrice == 0) {
            LogUtils.d("---未选中区间");
            return ds;
        }
        if (formPrice < 0 || toPrice < 0) {
            LogUtils.d("---区间有误:from<0 or to<0");
            return ds;
        }
        if (toPrice < formPrice) {
            LogUtils.d("---区间有误:to>from");
            return ds;
        }
        List<Integer> result = new ArrayList<>();
        List<HouseFilterItemModel> list = getFilterPrices();
        for (int i = 0; i < list.size(); i++) {
            HouseFilterItemModel itemSo = list.get(i);
            if (!itemSo.isNoLimitItem()) {//不是不限
                // An option matches when the start falls in [optionFrom, optionTo) or the end
                // falls in (optionFrom, optionTo]. Example 250..450: option 2 matches on 250 and
                // option 4 matches on 450. Option 3 (300..400) contains neither end, so the result
                // is [2, 4].
                if (formPrice >= itemSo.getFrom() && formPrice < itemSo.getTo()) {
                    result.add(itemSo.getId());
                } else if (toPrice > itemSo.getFrom() && toPrice <= itemSo.getTo()) {
                    result.add(itemSo.getId());
                }
            }
        }
        ds = ArrayUtils.toIntArr(result);
        return ds;
    }

    /**
     * 获取房产筛选-户型
     */
    public static List<HouseFilterItemModel> getFilterRooms() {
        List<HouseFilterItemModel> list = new ArrayList<>();
        // This list has a 不限 option with the same id and bounds as the price list.
        list.add(new HouseFilterItemModel(Integer.MIN_VALUE, 0, 0, "室"));
        //1室
        list.add(new HouseFilterItemModel(1, 1, 1, "室"));
        //2室
        list.add(new HouseFilterItemModel(2, 2, 2, "室"));
        //3室
        list.add(new HouseFilterItemModel(3, 3, 3, "室"));
        //4室
        list.add(new HouseFilterItemModel(4, 4, 4, "室"));
        //5室
        list.add(new HouseFilterItemModel(5, 5, 5, "室"));
        //6室及更多
        list.add(new HouseFilterItemModel(6, 5, Integer.MAX_VALUE, "室"));
        return list;
    }

    /**
     * 根据户型区间算出筛选选中项
     */
    public static int[] getSelectRooms(int formPrice, int toPrice) {
        int[] ds = null;
        if (formPrice == 0 && toPrice == 0) {
            LogUtils.d("---未选中户型区间");
            return ds;
        }
        if (formPrice < 0 || toPrice < 0) {
            LogUtils.d("---户型区间有误:from<0 or to<0");
            return ds;
        }
        if (toPrice < formPrice) {
            LogUtils.d("---户型区间有误:toPrice>formPrice");
            return ds;
        }
        List<Integer> result = new ArrayList<>();
        List<HouseFilterItemModel> list = getFilterRooms();
        for (int i = 0; i < list.size(); i++) {
            HouseFilterItemModel itemSo = list.get(i);
            if (!itemSo.isNoLimitItem()) {//不是不限
                // Unlike prices and areas, a room option matches only when it lies wholly inside
                // the range. Example 2..4 gives ids 2, 3, 4. Example 5..Integer.MAX_VALUE gives 5
                // and 6, since option 6 spans 5..MAX.
                if (formPrice <= itemSo.getFrom() && toPrice >= itemSo.getTo()) {
                    result.add(itemSo.getId());
                }
            }
        }
        ds = ArrayUtils.toIntArr(result);
        return ds;
    }


    /**
     * 获取房产筛选-面积
     */
    public static List<HouseFilterItemModel> getFilterAreas() {
        // Area options start at id 1 and include no 不限 option.
        List<HouseFilterItemModel> list = new ArrayList<>();
        //50平米以下
        list.add(new HouseFilterItemModel(1, 0, 50, "m²"));
        //50-70平米
        list.add(new HouseFilterItemModel(2, 50, 70, "m²"));
        //70-90平米
        list.add(new HouseFilterItemModel(3, 70, 90, "m²"));
        //90-110平米
        list.add(new HouseFilterItemModel(4, 90, 110, "m²"));
        //110-130平米
        list.add(new HouseFilterItemModel(5, 110, 130, "m²"));
        //130-150平米
        list.add(new HouseFilterItemModel(6, 130, 150, "m²"));
        //150平米以上
        list.add(new HouseFilterItemModel(7, 150, Integer.MAX_VALUE, "m²"));
        return list;
    }

    /**
     * 根据面积区间算出筛选选中项
     */
    public static int[] getSelectAreas(int formPrice, int toPrice) {
        int[] ds = null;
        if (formPrice == 0 && toPrice == 0) {
            LogUtils.d("---未选中面积区间");
            return ds;
        }
        if (formPrice < 0 || toPrice < 0) {
            LogUtils.d("---面积区间有误:from<0 or to<0");
            return ds;
        }
        if (toPrice < formPrice) {
            LogUtils.d("---面积区间有误:toPrice>formPrice");
            return ds;
        }
        List<Integer> result = new ArrayList<>();
        List<HouseFilterItemModel> list = getFilterAreas();
        for (int i = 0; i < list.size(); i++) {
            HouseFilterItemModel itemSo = list.get(i);
            if (!itemSo.isNoLimitItem()) {
                // Same overlap rule as prices. Example 60..100: 60 falls in option 2 (50..70) and
                // 100 falls in option 4 (90..110), so the result is [2, 4].
                if (formPrice >= itemSo.getFrom() && formPrice < itemSo.getTo()) {
                    result.add(itemSo.getId());
                } else if (toPrice > itemSo.getFrom() && toPrice <= itemSo.getTo()) {
                    result.add(itemSo.getId());
                }
            }
        }
        ds = ArrayUtils.toIntArr(result);
        return ds;
    }


    /**
     * 初始化 房产筛选-在售配特色(不限项)
     *
     * @return 默认为【不限】项
     */
    public static List<FilterIdNameModel> getFilterDefaultFeatures() {
        List<FilterIdNameModel> list = new ArrayList<>();
        // The only entry reuses the Integer.MIN_VALUE id that the price and room lists give their
        // 不限 option.
        list.add(new FilterIdNameModel(Integer.MIN_VALUE, "不限"));
        return list;
    }
}
