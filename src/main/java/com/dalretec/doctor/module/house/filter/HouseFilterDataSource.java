/*
 * Loads pages of estates from PlateController for one city id, using a filter type, a sort mode
 * and three id arrays for area, room and price. Callers set the criteria through the setters, and
 * loadData maps each fetched page of items into a HouseFilterListModel for the subscriber. Each id
 * setter turns null or empty input into an empty array. There is no cache, and release
 * unsubscribes the last request.
 */
package com.dalretec.doctor.module.house.filter;

import com.dalretec.doctor.module.house.filter.model.HouseFilterItemModel;
import com.dalretec.doctor.module.house.filter.model.HouseFilterListModel;
import com.dalretec.doctor.module.house.filter.model.ListedHouseItemModel;
import com.dalretec.doctor.net.controller.PlateController;
import com.dalretec.doctor.net.util.SubscribeUtils;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.List;

import rx.Subscription;
import rx.functions.Func1;

public class HouseFilterDataSource extends BaseDataSource<HouseFilterListModel, ListedHouseItemModel> {

    private int cityId;
    private int filterType;
    private int sortMode;

    private int[] areaIds;
    private int[] roomIds;
    private int[] priceIds;

    /**
     * Only the latest request is kept, so release cancels that one.
     */
    private Subscription subscription;


    public HouseFilterDataSource(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Stores both values for the next load; callers pass the filter first and the sort second.
     */
    public void setFilterAndSort(int filter, int sort) {
        filterType = filter;
        sortMode = sort;
    }

    /**
     * Copies each item's id in order, e.g. three items with ids 2, 5 and 7 give {2, 5, 7}.
     */
    public void setAreaIdList(List<HouseFilterItemModel> areaModels) {
        if (ArrayUtils.isEmptyList(areaModels)) {
            areaIds = new int[0];
        } else {
            areaIds = new int[areaModels.size()];
            for (int i = 0; i < areaModels.size(); i++) {
                areaIds[i] = areaModels.get(i).getId();
            }
        }
    }

    public void setRoomIdList(List<HouseFilterItemModel> roomModels) {
        if (ArrayUtils.isEmptyList(roomModels)) {
            roomIds = new int[0];
        } else {
            roomIds = new int[roomModels.size()];
            for (int i = 0; i < roomModels.size(); i++) {
                roomIds[i] = roomModels.get(i).getId();
            }
        }
    }

    public void setPriceIdList(List<HouseFilterItemModel> priceModels) {
        if (ArrayUtils.isEmptyList(priceModels)) {
            priceIds = new int[0];
        } else {
            priceIds = new int[priceModels.size()];
            for (int i = 0; i < priceModels.size(); i++) {
                priceIds[i] = priceModels.get(i).getId();
            }
        }
    }


    /**
     * Keeps the caller's array reference rather than a copy, so later changes to that array affect
     * the next load.
     */
    public void setAreaIds(int[] areaIds) {
        this.areaIds = areaIds == null ? new int[0] : areaIds;
    }

    public void setRoomIds(int[] roomIds) {
        this.roomIds = roomIds == null ? new int[0] : roomIds;
    }

    public void setPriceIds(int[] priceIds) {
        this.priceIds = priceIds == null ? new int[0] : priceIds;
    }


    @Override
    protected void loadData(rx.Observer<HouseFilterListModel> subscriber, boolean pullRefresh) {
        // The server's item list is wrapped into a list model so the subscriber gets one object
        // per page.
        subscription = PlateController.getEstates(cityId, filterType, sortMode, priceIds, roomIds, areaIds, getPageIndex(pullRefresh), getPageSize()).map(new Func1<List<ListedHouseItemModel>, HouseFilterListModel>() {
            @Override
            public HouseFilterListModel call(List<ListedHouseItemModel> estatesModels) {
                HouseFilterListModel listModel = new HouseFilterListModel();
                listModel.findList().addAll(estatesModels);
                return listModel;
            }
        }).subscribe(subscriber);
    }


    @Override
    protected boolean loadCache(rx.Observer<HouseFilterListModel> subscriber) {
        // No cache, so every load goes to the network.
        return false;
    }

    @Override
    protected void onDataRefreshed(List<ListedHouseItemModel> dataList, int page) {

    }

    @Override
    protected void onDataAppended(List<ListedHouseItemModel> dataList, int page) {

    }


    @Override
    public void release() {
        SubscribeUtils.unSubscribe(subscription);
    }
}
