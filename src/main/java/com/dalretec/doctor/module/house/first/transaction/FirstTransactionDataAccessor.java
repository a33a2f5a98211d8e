/*
 * Fetches transaction data for a house and city and lets the model post-process itself with those
 * ids plus a category id and name. Ids are replaced through updateIds and the category through
 * setCategory. The ids are read when the request is built, and all four values are read again when
 * the result reaches processData, so changes apply to later loads and results.
 */
package com.dalretec.doctor.module.house.first.transaction;

import com.dalretec.doctor.module.house.first.model.FirstHouseTransactionModel;
import com.dalretec.doctor.net.controller.NewHouseController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ObjectUtil;

public class FirstTransactionDataAccessor {
    private int houseId;
    private int cityId;
    private int categoryId;
    private String categoryName;

    public FirstTransactionDataAccessor(int houseId, int cityId) {
        this.houseId = houseId;
        this.cityId = cityId;
    }

    public void updateIds(int houseId, int cityId) {
        this.houseId = houseId;
        this.cityId = cityId;
    }

    public void loadFirstHouseTransaction(DataCallback2<FirstHouseTransactionModel> callback) {
        NewHouseController
                .getFirstHouseTransaction(houseId, cityId, FirstHouseTransactionModel.class)
                .map(model -> processData(model))
                .subscribe(callback);
    }

    FirstHouseTransactionModel processData(FirstHouseTransactionModel model) {
        // applyFilters is wrapped by ObjectUtil.handleNullPointer together with the model.
        // Whatever happens inside, the same model instance is returned to the chain.
        ObjectUtil.handleNullPointer(() -> applyFilters(model), model);
        return model;
    }

    void applyFilters(FirstHouseTransactionModel model) {
        model.handleData(houseId, cityId, categoryId, categoryName);
    }

    public void setCategory(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
