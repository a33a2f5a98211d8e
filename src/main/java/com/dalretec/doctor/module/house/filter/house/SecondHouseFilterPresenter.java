/*
 * Data source that loads pages of second-hand house entries from HouseController for fixed city,
 * house and type ids plus the current filter condition.
 */
package com.dalretec.doctor.module.house.filter.house;

import com.dalretec.doctor.module.house.filter.data.SecondHouseDataCollectionModel;
import com.dalretec.doctor.module.house.filter.data.SecondHouseFilterModel;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;
import com.dalretec.doctor.net.util.SubscribeUtils;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

import java.util.List;

import rx.Subscription;

public class SecondHouseFilterPresenter extends BaseDataSource<SecondHouseFilterModel, SecondHouseDataCollectionModel>
{
    private int cityId;
    private int houseId;
    private int houseType;

    /**
     * Null until setCondition is called; loadData passes it as it stands.
     */
    private FilterComplexConditionModel condition;

    /**
     * Only the latest request is kept: each loadData overwrites it, and release unsubscribes only
     * that one.
     */
    private Subscription subscription;

    public SecondHouseFilterPresenter(int cityId, int houseId, int houseType)
    {
        this.cityId = cityId;
        this.houseId = houseId;
        this.houseType = houseType;
    }

    public void setCondition(FilterComplexConditionModel condition) {
        this.condition = condition;
    }

    @Override
    protected void loadData(rx.Observer<SecondHouseFilterModel> subscriber, boolean firstPage)
    {
        // The page index comes from the base class, based on whether this is the first page; the
        // second argument is always 3.
        subscription = HouseController.getHouseEstateList(houseId, 3,  houseType,  cityId,
                condition, getPageIndex(firstPage), getPageSize(), SecondHouseFilterModel.class).subscribe(subscriber);
    }

    @Override
    protected boolean loadCache(rx.Observer<SecondHouseFilterModel> subscriber) {
        // Always returns false, reporting that nothing was served from cache.
        return false;
    }

    @Override
    protected void onDataRefreshed(List<SecondHouseDataCollectionModel> list, int positionStart) {

    }

    @Override
    protected void onDataAppended(List<SecondHouseDataCollectionModel> list, int positionStart) {

    }

    @Override
    public void release() {
        SubscribeUtils.unSubscribe(subscription);
    }

}
