/*
 * Pages find-house results from HouseController using the current filter, and converts each
 * response into the list model for its type: subway, plate or estate. Header data is stripped on
 * pages after the first so it appears only once. The latest subscription is kept so release can
 * unsubscribe it. The filter is read when loadData runs, so setFilterRequest must come first for a
 * load to use it.
 */
package com.dalretec.doctor.module.temp;

import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.net.controller.bean.config.FindHouseFilterRequestModel;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.SubscribeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class FindHouseListPresenter extends BaseDataSource<FindHouseListModel, FindHouseItemModel> {
    /**
     * Holds only the most recent load; each loadData call overwrites it.
     */
    private Subscription subscription;

    private FindHouseFilterRequestModel filterRequest;

    public void setFilterRequest(FindHouseFilterRequestModel filterRequest) {
        this.filterRequest = filterRequest;
    }

    @Override
    protected void loadData(rx.Observer<FindHouseListModel> callBack, boolean loadMore) {
        // Captured by the map step so toListModel compares against the page this request asked
        // for.
        int page = getPageIndex(loadMore);

        // Every response is converted before the observer sees it, so callers receive a
        // FindHouseListModel rather than the raw FindHouseModel.
        subscription = HouseController.getFindHouseList(getPageSize(), page, filterRequest)
                .map(model -> toListModel(page, model))
                .subscribe(callBack);
    }

    /**
     * Picks the sub-model by type: 1 is subway, 2 and 5 are plate, 3 is estate. For example, type
     * 2 on page 2 with a plate header has that header cleared. A missing sub-model becomes an
     * empty inner instance, so a list model is always returned.
     */
    FindHouseListModel toListModel(int page, FindHouseModel model) {
        FindHouseListModel listModel = null;
        switch (model.type) {
            case 1:
                // 地铁列表非第一页不展示header
                if (page != 1 && ObjectUtil.notNull(model.subway) && ObjectUtil.notNull(model.subway.header)) {
                    model.subway.header = null;
                }
                listModel = model.subway == null ? model.new SubwayListModel() : model.subway;
                break;
            case 2:
            case 5:
                // 片区列表非第一页不展示header
                if (page != 1 && ObjectUtil.notNull(model.plate) && ObjectUtil.notNull(model.plate.header)) {
                    model.plate.header = null;
                }
                listModel = model.plate == null ? model.new PlateListModel() : model.plate;
                break;
            case 3:
                // 楼盘列表非第一页去掉header和houseInfo
                if (page != 1) {
                    if (ObjectUtil.notNull(model.house) && ObjectUtil.notNull(model.house.header)) {
                        model.house.header = null;
                    }
                    if (ObjectUtil.notNull(model.house) && ObjectUtil.notNull(model.house.content)
                            && ObjectUtil.notNull(model.house.content.estateInfo)
                            && ObjectUtil.notNull(model.house.content.estateInfo.houseInfo)) {
                        model.house.content.estateInfo.houseInfo = null;
                    }
                }
                listModel = model.house == null ? model.new EstateListModel() : model.house;
                break;
            default:
                // Unknown types yield a model whose findList returns a new empty list.
                listModel = new FindHouseListModel() {
                    @Override
                    public List<DRModel> findList() {
                        return new ArrayList<>();
                    }
                };
                break;
        }
        return listModel;
    }

    @Override
    protected boolean loadCache(rx.Observer<FindHouseListModel> callBack) {
        // No cache, so every load goes to the network.
        return false;
    }

    @Override
    protected void onDataRefreshed(List<FindHouseItemModel> dataList, int pageIndex) {

    }

    @Override
    protected void onDataAppended(List<FindHouseItemModel> dataList, int pageIndex) {

    }

    @Override
    public void release() {
        // Guards a release that happens before any load has started.
        if (subscription != null) {
            SubscribeUtils.unSubscribe(subscription);
        }
    }
}
