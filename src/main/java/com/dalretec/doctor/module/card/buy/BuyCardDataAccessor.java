/*
 * Wraps the two member card requests the buy screen needs and keeps the house and city ids fixed
 * for the life of the accessor. checkCardUsable turns the basic card info into a plain Boolean
 * before it reaches the callback. loadCardTypes passes the card list response through unchanged.
 */
package com.dalretec.doctor.module.card.buy;

import com.dalretec.doctor.module.card.buy.model.CardBasicInfoModel;
import com.dalretec.doctor.module.card.buy.model.CardTypeListModel;
import com.dalretec.doctor.net.controller.MemberCardController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

public class BuyCardDataAccessor {
    private final int houseId;
    private final int cityId;

    public BuyCardDataAccessor(int houseId, int cityId) {
        this.houseId = houseId;
        this.cityId = cityId;
    }

    public void checkCardUsable(DataCallback2<Boolean> callback2) {
        MemberCardController.getMemberCardBasisInfo(CardBasicInfoModel.class)
                .map(model -> {
                    CardBasicInfoModel infoModel = (CardBasicInfoModel) model;
                    // A missing info model counts as not usable, so the callback receives false
                    // instead of a failure.
                    return infoModel != null && infoModel.dataCanUse();
                })
                .subscribe(callback2);
    }

    public void loadCardTypes(DataCallback2<CardTypeListModel> callback2) {
        MemberCardController.getAllMemberCard(houseId, cityId, CardTypeListModel.class)
                .subscribe(callback2);
    }
}
