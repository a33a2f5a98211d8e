/*
 * Groups real-sale houses by their parsed room count for the tabbed real-sale screen. applyModel
 * resets the groups on a fresh load and merges into them on load-more. Each house goes into its
 * own count's list, and houses with a non-zero count also go into list 0. roomCounts holds the
 * counts seen, ascending and without duplicates, with 0 always present.
 */
package com.dalretec.doctor.module.house.second.sale;

import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleBodyModel2;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondRealSaleGrouper {

    private int houseId;
    private int cityId;

    /**
     * True when the last applied model had status 0; the fragment hides its VIP area on it.
     */
    public boolean empty;

    //存放按户型分室的数组
    //key-户型，value-户型下所有房间列表
    public List<Integer> roomCounts = new ArrayList<>();
    /**
     * Key 0 holds every house of the loaded pages; each other key holds the houses with that
     * count, in arrival order.
     */
    public Map<Integer, ArrayList<SecondHouseRealSaleModel>> roomsByCount;

    public SecondRealSaleGrouper(int houseId, int cityId) {
        //在获取房间数户型排序时，默认0开头
        roomCounts = new ArrayList<>();
        roomCounts.add(0);
        roomsByCount = new HashMap<>();
        this.houseId = houseId;
        this.cityId = cityId;
    }

    public void applyModel(SecondHouseRealSaleBodyModel2 model, boolean append) {
        empty = model.status == 0;
        List<SecondHouseRealSaleModel> allList;
        //对数据进行分组并装入map
        if (model == null || model.getDatas() == null) {
            allList = new ArrayList<>();
        } else {
            allList = model.getDatas();
        }

        if (!append) {//不是添加，则是第一次请求或刷新，需要重置
            // A new list object is assigned rather than clearing the old one, so a caller still
            // holding the old roomCounts reference keeps the old counts.
            roomsByCount.clear();
            this.roomCounts = new ArrayList<>();
        }
        addRoomCount(0);
        for (int i = 0; i < allList.size(); i++) {
            SecondHouseRealSaleModel house = allList.get(i);
            house.setCityId(cityId);
            int roomCount = parseRoomCount(house.getRoominfo());
            // Example: appending a page with roominfo 1, 2 and 2 to {0:[x], 1:[x]} gives
            // {0:[x,a,b,c], 1:[x,a], 2:[b,c]} and counts [0, 1, 2].
            addToGroup(roomCount, house, roomsByCount);
            //非0户型同时加入全部列表
            if (roomCount != 0) {
                addToGroup(0, house, roomsByCount);
            }
            //户型数量roomcounts数组生成
            addRoomCount(roomCount);
        }

        //根据房间数做升序排序,用于最后生成tab
        Collections.sort(roomCounts, (Integer d1, Integer d2) -> d1 > d2? 1:-1);
    }

    //防止重复add
    private void addRoomCount(int roomCount) {
        // Each count is stored once, so each count gets one tab.
        if (!roomCounts.contains(roomCount))
            roomCounts.add(roomCount);
    }

    private void addToGroup(int count, SecondHouseRealSaleModel house, Map<Integer, ArrayList<SecondHouseRealSaleModel>> map) {
        //根据key分类，相同key放进同一个arraylist
        ArrayList<SecondHouseRealSaleModel> homes = map.get(count);
        // A new key gets its list on first use; later houses are appended in order.
        if (homes == null) {
            homes = new ArrayList<>();
            map.put(count, homes);
        }
        homes.add(house);
    }

    private int parseRoomCount(String count) {
        //转换为房间数
        return StringUtils.toInt(count);
    }

}
