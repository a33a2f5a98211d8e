/*
 * Loads filter configuration and district data for the house filters. It serves them from the
 * shared FilterDataCache singleton when a cached copy exists and its dataCanUse() accepts it.
 * Otherwise it fetches them through ConfigController or SearchController and stores the result in
 * the cache. loadTrafficDistance and loadHasSubway build on the two loaders, so they share the
 * same cache. The other methods work on a condition model that is already loaded: the list methods
 * pick the conditions used for sale or rent, and the apply methods copy user selections back into
 * a model by matching chunk names against the cached configuration.
 */
package com.dalretec.doctor.module.house.filter.data;

import android.text.TextUtils;

import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.bean.filter.FilterTrafficDistanceModel;
import com.dalretec.doctor.module.search.model.DistrictFilterModel;
import com.dalretec.doctor.net.controller.ConfigController;
import com.dalretec.doctor.net.controller.SearchController;
import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.widget.filter.model.FilterGroupModel;
import com.dalretec.doctor.widget.filter.util.FilterModelConvertUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class FilterDataAccessor {

    /**
     * Subscribes to both loaders only to fill the cache, since the map steps inside them store a
     * freshly fetched model; both callbacks ignore the result and any failure.
     */
    public void preload() {
        loadComplexCondition().subscribe(new DataCallback2<FilterComplexConditionModel>() {
            @Override
            public void onSuccess(FilterComplexConditionModel model) {

            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });

        loadDistrictFilter().subscribe(new DataCallback2<DistrictFilterModel>() {
            @Override
            public void onSuccess(DistrictFilterModel model) {

            }

            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    /**
     * The cache is checked when this method is called, not when the Observable is subscribed. A
     * fetched model is written to the cache inside map, so the cache fills only once a subscriber
     * actually runs the request.
     */
    public Observable<FilterComplexConditionModel> loadComplexCondition() {
        FilterComplexConditionModel model = FilterDataCache.getInstance().getComplexCondition();
        if (model != null && model.dataCanUse()) {
            return Observable.just(model);
        }
        return ConfigController.getComplexCondition().map(o -> {
            FilterDataCache.getInstance().setComplexCondition((FilterComplexConditionModel) o);
            return o;
        });
    }

    public Observable<DistrictFilterModel> loadDistrictFilter() {
        DistrictFilterModel model = FilterDataCache.getInstance().getDistrictFilter();
        if (model != null && model.dataCanUse()) {
            return Observable.just(model);
        }
        // The city id is read now, when the Observable is built, and set on the fetched model, so
        // the cached model records the city it was requested for even if the current city changes
        // before the request runs.
        int cid = CityManager.getInstance().getCityId();
        return SearchController.getAreaList(cid, true, true).map(o -> {
            DistrictFilterModel m = (DistrictFilterModel) o;
            m.setCityId(cid);
            FilterDataCache.getInstance().setDistrictFilter(m);
            return m;
        });
    }

    public Observable<FilterTrafficDistanceModel> loadTrafficDistance() {
        // zip emits once, after both loaders have emitted, and combines the district subway data
        // with the metro distance condition; an error from either loader ends the stream with that
        // error.
        return Observable.zip(loadComplexCondition(), loadDistrictFilter(), new Func2<FilterComplexConditionModel, DistrictFilterModel, FilterTrafficDistanceModel>() {
            @Override
            public FilterTrafficDistanceModel call(FilterComplexConditionModel conditionModel, DistrictFilterModel districtModel) {
                return FilterTrafficDistanceModel.transform(districtModel.subway, conditionModel.getMetroDistance());
            }
        });
    }


    public Observable<Boolean> loadHasSubway() {
        // Emits true only when a district model arrived and its subway list is not empty by
        // ArrayUtils.isEmptyList; a failed district load arrives as an error, not as false.
        return loadDistrictFilter().map(o -> {
            DistrictFilterModel m = (DistrictFilterModel) o;
            return (m != null && !ArrayUtils.isEmptyList(m.subway)) ? true : false;
        });
    }

    /**
     * Gathers the sale conditions in the order area, direction, hold limit, floor, home age, house
     * type, skipping any the model lacks, so the list holds zero to six entries; the argument must
     * not be null.
     */
    public List<FilterComplexConditionModel.ConditionModel> listSaleConditions(FilterComplexConditionModel complexConditionModel) {
        List conditionList = new ArrayList();
        addIfNotNull(conditionList, complexConditionModel.getArea());
        addIfNotNull(conditionList, complexConditionModel.getDirection());
        addIfNotNull(conditionList, complexConditionModel.getHoldLimit());
        addIfNotNull(conditionList, complexConditionModel.getFloor());
        addIfNotNull(conditionList, complexConditionModel.getHomeAge());
        addIfNotNull(conditionList, complexConditionModel.getHouseType());
        return conditionList;
    }

    /**
     * Unlike the sale list, this puts room type and purpose first and has no direction, giving
     * zero to seven entries in the order shown.
     */
    public List<FilterComplexConditionModel.ConditionModel> listRentConditions(FilterComplexConditionModel complexConditionModel) {
        List conditionList = new ArrayList();
        addIfNotNull(conditionList, complexConditionModel.getRoomType());
        addIfNotNull(conditionList, complexConditionModel.getPurpose());
        addIfNotNull(conditionList, complexConditionModel.getHouseType());
        addIfNotNull(conditionList, complexConditionModel.getArea());
        addIfNotNull(conditionList, complexConditionModel.getHoldLimit());
        addIfNotNull(conditionList, complexConditionModel.getFloor());
        addIfNotNull(conditionList, complexConditionModel.getHomeAge());
        return conditionList;
    }

    private <T> void addIfNotNull(List<T> list, T e) {
        if (e != null) {
            list.add(e);
        }
    }

    /**
     * Changes conditionModel in place and returns it. Each group's slot is chosen by comparing its
     * converted chunk name with the chunk names in the cached configuration, in the order of the
     * else-if chain, so the first matching slot wins. For example, a group whose chunk name equals
     * the cached floor condition's chunk name replaces conditionModel's floor. Groups that convert
     * to null or match no slot are skipped, and if nothing is cached the model comes back
     * unchanged.
     */
    public FilterComplexConditionModel applySaleFilterGroups(FilterComplexConditionModel conditionModel, List<FilterGroupModel> groupModels) {
        FilterComplexConditionModel oldData = FilterDataCache.getInstance().getComplexCondition();
        if (oldData != null) {
            for (int i = 0; i < groupModels.size(); i++) {
                FilterGroupModel groupModel = groupModels.get(i);
                FilterComplexConditionModel.ConditionModel conditionModel1 = FilterModelConvertUtil.convertToConditionModel(groupModel);
                if (conditionModel1 != null) {
                    if (matchesChunk(oldData.getFloor(), conditionModel1.getChunkName())) {
                        conditionModel.setFloor(conditionModel1);
                    } else if (matchesChunk(oldData.getHoldLimit(), conditionModel1.getChunkName())) {
                        conditionModel.setHoldLimit(conditionModel1);
                    } else if (matchesChunk(oldData.getHouseType(), conditionModel1.getChunkName())) {
                        conditionModel.setHouseType(conditionModel1);
                    } else if (matchesChunk(oldData.getHomeAge(), conditionModel1.getChunkName())) {
                        conditionModel.setHomeAge(conditionModel1);
                    } else if (matchesChunk(oldData.getRoomType(), conditionModel1.getChunkName())) {
                        conditionModel.setRoomType(conditionModel1);
                    } else if (matchesChunk(oldData.getSmartOrder(), conditionModel1.getChunkName())) {
                        conditionModel.setSmartOrder(conditionModel1);
                    } else if (matchesChunk(oldData.getPrice(), conditionModel1.getChunkName())) {
                        conditionModel.setPrice(conditionModel1);
                    } else if (matchesChunk(oldData.getDirection(), conditionModel1.getChunkName())) {
                        conditionModel.setDirection(conditionModel1);
                    } else if (matchesChunk(oldData.getArea(), conditionModel1.getChunkName())) {
                        conditionModel.setArea(conditionModel1);
                    }
                }
            }
        }
        return conditionModel;
    }

    /**
     * Works like applySaleFilterGroups but over a different set of slots: smart order is not
     * matched, and purpose, metro distance and find smart order are added, checked last.
     */
    public FilterComplexConditionModel applyRentFilterGroups(FilterComplexConditionModel conditionModel, List<FilterGroupModel> groupModels) {
        FilterComplexConditionModel oldData = FilterDataCache.getInstance().getComplexCondition();
        if (oldData != null) {
            for (int i = 0; i < groupModels.size(); i++) {
                FilterGroupModel groupModel = groupModels.get(i);
                FilterComplexConditionModel.ConditionModel conditionModel1 = FilterModelConvertUtil.convertToConditionModel(groupModel);
                if (conditionModel1 != null) {
                    if (matchesChunk(oldData.getFloor(), conditionModel1.getChunkName())) {
                        conditionModel.setFloor(conditionModel1);
                    } else if (matchesChunk(oldData.getHoldLimit(), conditionModel1.getChunkName())) {
                        conditionModel.setHoldLimit(conditionModel1);
                    } else if (matchesChunk(oldData.getHouseType(), conditionModel1.getChunkName())) {
                        conditionModel.setHouseType(conditionModel1);
                    } else if (matchesChunk(oldData.getHomeAge(), conditionModel1.getChunkName())) {
                        conditionModel.setHomeAge(conditionModel1);
                    } else if (matchesChunk(oldData.getRoomType(), conditionModel1.getChunkName())) {
                        conditionModel.setRoomType(conditionModel1);
                    } else if (matchesChunk(oldData.getPrice(), conditionModel1.getChunkName())) {
                        conditionModel.setPrice(conditionModel1);
                    } else if (matchesChunk(oldData.getDirection(), conditionModel1.getChunkName())) {
                        conditionModel.setDirection(conditionModel1);
                    } else if (matchesChunk(oldData.getArea(), conditionModel1.getChunkName())) {
                        conditionModel.setArea(conditionModel1);
                    } else if (matchesChunk(oldData.getPurpose(), conditionModel1.getChunkName())) {
                        conditionModel.setPurpose(conditionModel1);
                    } else if (matchesChunk(oldData.getMetroDistance(), conditionModel1.getChunkName())) {
                        conditionModel.setMetroDistance(conditionModel1);
                    } else if (matchesChunk(oldData.getFindSmartOrder(), conditionModel1.getChunkName())) {
                        conditionModel.setFindSmartOrder(conditionModel1);
                    }
                }
            }
        }
        return conditionModel;
    }


    /**
     * A missing cached condition never matches. TextUtils.equals treats two null names as equal,
     * so a group without a chunk name matches a cached condition that also has none.
     */
    private boolean matchesChunk(FilterComplexConditionModel.ConditionModel conditionModel, String chunkName) {
        if (conditionModel == null) {
            return false;
        }
        return TextUtils.equals(conditionModel.getChunkName(), chunkName);
    }
}
