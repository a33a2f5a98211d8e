/*
 * Requests the real-sale listings for one house and city through HouseController, subscribing on
 * the io scheduler. Inside the map step, before observeOn moves delivery to the main thread, each
 * response is passed to the listener and its houses are grouped by room count. roomCounts only
 * grows, holding each count seen with 0 included, while roomsByCount is replaced by the latest
 * page's groups. Once counts exist and the last body was not empty, load-more responses are
 * swapped for an empty body. release unsubscribes the pending request.
 */
package com.dalretec.doctor.module.house.second.sale;

import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleBodyModel2;
import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.SubscribeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 远程数据源，请求真实在售数据并按户型分组
 * <p>
 **/

public class RemoteRealSaleDataSource extends BaseDataSource<SecondHouseRealSaleBodyModel2, SecondHouseRealSaleModel> {

    private Subscription subscription;
    private int houseId;
    private int cityId;

    /**
     * True when the last grouped body had status 0; while it is true, a load-more is grouped
     * instead of being dropped.
     */
    public boolean empty;

    //存放按户型分室的数组
    //key-户型，value-户型下所有房间列表
    public List<Integer> roomCounts = new ArrayList<>();
    /**
     * Unlike roomCounts, which is never cleared, this map is replaced on every grouping pass. It
     * therefore holds only the most recent page, keyed by room count, with key 0 holding every
     * house.
     */
    public Map<Integer, ArrayList<SecondHouseRealSaleModel>> roomsByCount;
    private SecondRealSaleListFragment2.ModelListener modelListener;

    public RemoteRealSaleDataSource(int houseId, int cityId, SecondRealSaleListFragment2.ModelListener modelListener) {
        this.houseId = houseId;
        roomsByCount = new HashMap<>();
        this.modelListener = modelListener;
        this.cityId = cityId;
    }

    @Override
    protected void loadData(rx.Observer<SecondHouseRealSaleBodyModel2> observable, boolean loadNext) {
        // getPageIndex(loadNext) picks the page. processModel runs in map before observeOn, so the
        // listener callback and the grouping happen before the result is handed to the main
        // thread.
        subscription = HouseController.getHouseRealSales(houseId, cityId, 60, getPageIndex(loadNext), 2, SecondHouseRealSaleBodyModel2.class)
                .subscribeOn(Schedulers.io())
                .map(data -> processModel(loadNext, data))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);
    }

    /**
     * Only delegates; note that the argument order is swapped for filterAndGroup.
     */
    SecondHouseRealSaleBodyModel2 processModel(boolean loadNext, SecondHouseRealSaleBodyModel2 data) {
        return filterAndGroup(data, loadNext);
    }

    private SecondHouseRealSaleBodyModel2 filterAndGroup(SecondHouseRealSaleBodyModel2 body, boolean append) {
        // The listener sees every raw body, including load-more bodies that the next check
        // replaces with an empty one.
        if (modelListener != null) {
            modelListener.onModelLoaded(body, append);
        }
        //已有户型且为加载更多且非空时，返回空数据
        if (roomCounts.size() > 0 && append && !empty) {
            // Example: a first page gives counts [0, 2, 3] with a non-zero status, so a following
            // load-more returns an empty body here and the existing groups stay as they were.
            return new SecondHouseRealSaleBodyModel2();
        }

        // A status of 0 marks this body as empty, which lets the next load-more pass the check
        // above.
        empty = body.status == 0;
        List<SecondHouseRealSaleModel> allList;
        //对数据进行分组并装入map
        if (body == null || body.getDatas() == null) {
            allList = new ArrayList<>();
        } else {
            allList = body.getDatas();
        }

        Map<Integer, ArrayList<SecondHouseRealSaleModel>> newGroups = new HashMap<>();
        // 0 is the key of the 全部 group; adding it first keeps that tab even when the page has no
        // houses.
        addRoomCount(0);
        for (int i = 0; i < allList.size(); i++) {
            SecondHouseRealSaleModel house = allList.get(i);
            house.setCityId(cityId);
            // A roominfo that StringUtils.toInt turns into 0 puts the house only in group 0.
            int roomCount = parseRoomCount(house.getRoominfo());
            // Example: houses a, b and c with roominfo 2, 3 and 2 give {2:[a,c], 3:[b], 0:[a,b,c]}
            // and counts [0, 2, 3].
            addToGroup(roomCount, house, newGroups);
            //非0户型同时加入全部列表
            if (roomCount != 0) {
                addToGroup(0, house, newGroups);
            }
            //户型数量roomcounts数组生成
            addRoomCount(roomCount);
        }

        //根据房间数做升序排序,用于最后生成tab
        Collections.sort(roomCounts, (Integer d1, Integer d2) -> d1 > d2? 1:-1);

        // The new map is built aside and assigned in one step, replacing the previous page's
        // groups rather than merging with them.
        roomsByCount = newGroups;

        return body;
    }


    //防止重复add
    private void addRoomCount(int roomCount) {
        // Keeps each count once, so each count yields a single tab.
        if (!roomCounts.contains(roomCount))
            roomCounts.add(roomCount);
    }

    /**
     * Creates the bucket on first use of a key, then appends, so houses keep their response order
     * within each group.
     */
    private void addToGroup(int count, SecondHouseRealSaleModel house, Map<Integer, ArrayList<SecondHouseRealSaleModel>> map) {
        //根据key分类，相同key放进同一个arraylist
        ArrayList<SecondHouseRealSaleModel> homes = map.get(count);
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

    @Override
    protected boolean loadCache(rx.Observer<SecondHouseRealSaleBodyModel2> observable) {
        return false;
    }

    @Override
    protected void onDataRefreshed(List<SecondHouseRealSaleModel> list, int totalCount) {

    }

    @Override
    protected void onDataAppended(List<SecondHouseRealSaleModel> list, int totalCount) {

    }

    @Override
    public void release() {
        SubscribeUtils.unSubscribe(subscription);
    }
}
