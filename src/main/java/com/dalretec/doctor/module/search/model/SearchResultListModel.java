/*
 * Turns a search response (an optional header, a house list and nearby houses) into one flat list
 * of DRModel rows for an adapter. convertToUIItemList rebuilds the list returned by findList on
 * each call, tagging rows with adapterItemType 0 for the header, 1 for houses and 2 for the nearby
 * title row, which matches itemTypeCount.
 */
package com.dalretec.doctor.module.search.model;

import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果：匹配头部 + 小区列表 + 附近小区
 */
public class SearchResultListModel extends DRListModel<DRModel> {

    public RecommendResultModel header;

    public List<SearchListItemModel> houseList;

    public List<SearchListItemModel> nearHouse;

    public Map nearLocation;

    /**
     * 列表条目类型数量
     */
    public final int itemTypeCount = 3;
    /**
     * Created lazily by findList and cleared, not replaced, by each convertToUIItemList call.
     */
    private List<DRModel> list;

    /**
     * True only when the first row is exactly a RecommendResultModel, not a subclass, which
     * convertToUIItemList produces only outside location mode.
     */
    public boolean hasHeader() {
        return list != null && list.size() > 0 && list.get(0).getClass() == RecommendResultModel.class;
    }

    @Override
    public List<DRModel> findList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    private boolean hasNearbyData() {
        return nearHouse != null && nearHouse.size() > 0;
    }

    private void resetToEmptyList() {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 转换为列表展示的数据；定位模式下只展示附近小区或小区列表
     */
    public SearchResultListModel convertToUIItemList(boolean isLocationType) {
        resetToEmptyList();
        initItemType();
        List<DRModel> searchListItemModels = findList();
        // Location mode shows one source only: nearby houses if there are any, otherwise the house
        // list, with no header and no title row.
        if (isLocationType) {
            if (!hasNearbyData()) {
                //没有附近小区，显示小区列表
                if (null != houseList && houseList.size() > 0) {
                    searchListItemModels.addAll(houseList);
                }
            } else {
                if (null != nearHouse && nearHouse.size() > 0) {
                    searchListItemModels.addAll(nearHouse);
                    for (SearchListItemModel searchListItemModel : nearHouse) {
                        searchListItemModel.isNearbyHouse = true;
                    }
                }
            }
        } else {
            // The header is added only when dataCanUse passes; otherwise the list starts with
            // houses.
            if (null != header && header.dataCanUse()) {
                header.adapterItemType = 0;
                searchListItemModels.add(header);
            }
            if (null != houseList) {
                searchListItemModels.addAll(houseList);
            }
            // Example: a usable header, 2 houses and 3 nearby houses give 7 rows typed 0, 1, 1, 2,
            // 1, 1, 1.
            if (hasNearbyData()) {
                searchListItemModels.add(getNearbyTitleModel());
                searchListItemModels.addAll(nearHouse);
                //附近标识
                for (SearchListItemModel searchListItemModel : nearHouse) {
                    searchListItemModel.isNearbyHouse = true;
                }
            }

        }
        return this;
    }

    /**
     * A bare DRModel used only as the nearby section's title row.
     */
    private DRModel getNearbyTitleModel() {
        DRModel drModel = new DRModel();
        drModel.adapterItemType = 2;
        return drModel;
    }

    private void initItemType() {
        if (null != header) {
            header.adapterItemType = 0;
        }
        int size = houseList == null ? 0 : houseList.size();
        for (int i = 0; i < size; i++) {
            houseList.get(i).adapterItemType = 1;
        }
        size = nearHouse == null ? 0 : nearHouse.size();
        for (int i = 0; i < size; i++) {
            nearHouse.get(i).adapterItemType = 1;
        }
    }
}
