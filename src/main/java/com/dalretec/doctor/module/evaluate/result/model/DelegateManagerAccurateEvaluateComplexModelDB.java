/*
 * A bindable view model filled by the static fromModel factory from a PlateStoreItemModel. Store
 * name and avatar URL are copied as they are, while work years and manager title are formatted
 * into display strings.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import android.databinding.BaseObservable;

import com.dalretec.doctor.module.house.plate.quotation.PlateStoreItemModel;

/**
 * title: 委托经纪人布局所用到的model
 */
public class DelegateManagerAccurateEvaluateComplexModelDB extends BaseObservable {
    public String avatarUrl;
    public String storeName;
    public String workYears;
    public String managerTitle;


    public static DelegateManagerAccurateEvaluateComplexModelDB fromModel(final PlateStoreItemModel model) {
        final DelegateManagerAccurateEvaluateComplexModelDB modelDB = new DelegateManagerAccurateEvaluateComplexModelDB();
        modelDB.storeName = model.storeName;
        modelDB.avatarUrl = model.headerUrl;
        // A workYear of 5 gives "从业5年" through the %s placeholder.
        modelDB.workYears = String.format("从业%s年", model.workYear);
        // A kpName of "X" gives "店长-X".
        modelDB.managerTitle = String.format("店长-%s", model.kpName);
        return modelDB;
    }
}
