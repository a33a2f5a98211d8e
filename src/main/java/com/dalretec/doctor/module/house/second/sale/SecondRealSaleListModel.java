/*
 * List wrapper for the local data source whose findList never returns null, because the backing
 * list is created on first access and callers can add to it straight away.
 */
package com.dalretec.doctor.module.house.second.sale;

import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 真实在售 - 列表
 * <p>
 **/
public class SecondRealSaleListModel extends DRListModel<SecondHouseRealSaleModel> {

    private List<SecondHouseRealSaleModel> list;

    @Override
    public List<SecondHouseRealSaleModel> findList() {
        // 不可为空
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
