/*
 * Loads and keeps, for one city, the lists behind a location filter: districts, the plates under
 * each district, traffic lines and the stations on each line. Each getter first checks its own
 * cache and, on a hit, calls the callback's onSuccess right away. On a miss it asks
 * HouseController or UserController, stores the answer in a map step, then subscribes the callback
 * so it gets that same list. Caches last only as long as the instance, and the city id is fixed at
 * construction, so a new city needs a new accessor.
 */
package com.dalretec.doctor.module.house.filter.widget.district;

import com.dalretec.doctor.module.house.filter.widget.district.model.DistrictModel;
import com.dalretec.doctor.module.house.filter.widget.district.model.TrafficLineInfoListModel;
import com.dalretec.doctor.module.house.filter.widget.district.model.TrafficLineInfoModel;
import com.dalretec.doctor.module.house.filter.widget.district.model.TrafficLineStationListModel;
import com.dalretec.doctor.module.house.filter.widget.district.model.TrafficLineStationModel;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class DistrictFilterDataAccessor {
    public List<DistrictModel> districtList;
    public List<TrafficLineInfoModel> trafficLineList;
    /**
     * Keyed by the id passed to getPlates; the layout passes a district code there, so this holds
     * the plates of each district fetched so far.
     */
    public Map<Integer,List<DistrictModel>> plateListCache;
    /**
     * Keyed by traffic line id alone, which is enough because one accessor serves a single city.
     */
    public Map<Integer,List<TrafficLineStationModel>> stationListCache;

    private final int cityId;

    public DistrictFilterDataAccessor(int cityId) {
        this.cityId = cityId;
        plateListCache = new HashMap<>();
        stationListCache = new HashMap<>();
    }

    public void getDistricts(DataCallback2<List<DistrictModel>> callback2){
        // A cached list that isEmptyList rejects counts as a miss, so an empty answer is fetched
        // again on the next call.
        if(!ArrayUtils.isEmptyList(districtList)){
            callback2.onSuccess(districtList);
            return;
        }
        HouseController.getDistrictName(cityId)
                .map(new Func1<List<DistrictModel>, List<DistrictModel>>() {
                    @Override
                    public List<DistrictModel> call(List<DistrictModel> districtModels) {
                        // The cache is filled inside map, before the callback sees the list; two
                        // calls made before the first answer arrives each start a request, and the
                        // list mapped last is the one kept.
                        DistrictFilterDataAccessor.this.districtList = districtModels;
                        return districtModels;
                    }
                })
                .subscribe(callback2);
    }

    public void getPlates(final int plateId, DataCallback2<List<DistrictModel>> callback2){
        List<DistrictModel> list = plateListCache.get(plateId);
        if(!ArrayUtils.isEmptyList(list)){
            callback2.onSuccess(list);
            return;
        }
        HouseController.getPlateName(plateId)
                .map(new Func1<List<DistrictModel>, List<DistrictModel>>() {
                    @Override
                    public List<DistrictModel> call(List<DistrictModel> districtModels) {
                        // Stored under the same key the cache lookup above uses, so the next call
                        // for this id is served without a request.
                        plateListCache.put(plateId,districtModels);
                        return districtModels;
                    }
                })
                .subscribe(callback2);
    }

    public void getTrafficLines(DataCallback2<List<TrafficLineInfoModel>> callback2){
        if(!ArrayUtils.isEmptyList(trafficLineList)){
            callback2.onSuccess(trafficLineList);
            return;
        }
        UserController.getTrafficLineInfo(cityId)
                .map(new Func1<TrafficLineInfoListModel, List<TrafficLineInfoModel>>() {
                    @Override
                    public List<TrafficLineInfoModel> call(TrafficLineInfoListModel trafficLineInfoListModel) {
                        // Only the inner list is kept; the wrapper model is dropped once its list
                        // is cached and passed on.
                        trafficLineList = trafficLineInfoListModel.getList();
                        return trafficLineInfoListModel.getList();
                    }
                })
                .subscribe(callback2);
    }

    public void getStations(final int trafficLineId, DataCallback2<List<TrafficLineStationModel>> callback2){
        List<TrafficLineStationModel> list = stationListCache.get(trafficLineId);
        if(!ArrayUtils.isEmptyList(list)){
            callback2.onSuccess(list);
            return;
        }
        UserController.getTrafficLineStation(cityId,trafficLineId)
                .map(new Func1<TrafficLineStationListModel, List<TrafficLineStationModel>>() {
                    @Override
                    public List<TrafficLineStationModel> call(TrafficLineStationListModel trafficLineStationListModel) {
                        // Stations are cached per line as they arrive, so reopening a line already
                        // seen skips the request.
                        stationListCache.put(trafficLineId,trafficLineStationListModel.getStations());
                        return trafficLineStationListModel.getStations();
                    }
                })
                .subscribe(callback2);
    }

    public boolean hasCachedData(){
        // True when either top-level list has loaded, even if the other was never fetched; plate
        // and station caches are not checked.
        return !ArrayUtils.isEmptyList(districtList) || !ArrayUtils.isEmptyList(trafficLineList);
    }
}
