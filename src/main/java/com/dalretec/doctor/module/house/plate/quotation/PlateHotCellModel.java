/*
 * Carries a plate's three hot-community rankings: by bargain count, and by unit price in
 * descending and ascending order.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import com.dalretec.doctor.net.controller.bean.HotCommunityPriceRankListModel;
import com.dalretec.doctor.net.controller.bean.HotCommunitySaleCountListModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public class PlateHotCellModel extends ObservableModel {

    public List<HotCommunitySaleCountListModel.HotCommunityModel> housesByBargain;
    public List<HotCommunityPriceRankListModel.HotCommunityModel> housesBySinPriceDesc;
    public List<HotCommunityPriceRankListModel.HotCommunityModel> housesBySinPriceAsc;

    @Override
    public boolean dataCanUse() {
        // The model is usable when at least one of the three lists has an entry. The fragment
        // hides the whole hot-community section when this is false or the model is null.
        return (housesByBargain != null && housesByBargain.size() > 0)
                || (housesBySinPriceDesc != null && housesBySinPriceDesc.size() > 0)
                || (housesBySinPriceAsc != null && housesBySinPriceAsc.size() > 0);
    }
}
