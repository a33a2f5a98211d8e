/*
 * Holds the last complex condition model and district filter model in one process-wide instance,
 * created lazily on the first getInstance call. FilterDataAccessor reads these fields to skip
 * requests and writes them after a fetch.
 */
package com.dalretec.doctor.module.house.filter.data;

import com.dalretec.doctor.module.search.model.DistrictFilterModel;
import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;

import java.util.concurrent.locks.ReentrantLock;

public class FilterDataCache {
    private static final ReentrantLock lock = new ReentrantLock();
    private static FilterDataCache instance = null;

    /**
     * The ReentrantLock makes creation happen once even when several threads call this together;
     * the fields below are read and written without it.
     */
    public static FilterDataCache getInstance(){
        try{
            lock.lock();
            if(instance == null ){
                instance = new FilterDataCache();
            }
        }finally {
            lock.unlock();
        }
        return instance;
    }

    private FilterComplexConditionModel complexCondition;

    private DistrictFilterModel districtFilter;

    private FilterDataCache(){

    }

    public FilterComplexConditionModel getComplexCondition() {
        return complexCondition;
    }

    public void setComplexCondition(FilterComplexConditionModel complexCondition) {
        this.complexCondition = complexCondition;
    }

    public DistrictFilterModel getDistrictFilter() {
        return districtFilter;
    }

    public void setDistrictFilter(DistrictFilterModel districtFilter) {
        this.districtFilter = districtFilter;
    }
}
