package com.dalretec.doctor.module.temp;

import com.dalretec.doctor.utils.ObjectUtil;

import java.util.List;

/**
 * Binds a SubwayListModel and a list so the content step of SubwayListModel.findList can run later as a
 * NotNullAction; both references are held as given.
 */
final class SubwayListLambda2 implements ObjectUtil.NotNullAction {
    private final FindHouseModel.SubwayListModel subwayListModel;
    private final List list;

    private SubwayListLambda2(FindHouseModel.SubwayListModel subwayListModel, List list) {
        this.subwayListModel = subwayListModel;
        this.list = list;
    }

    public static ObjectUtil.NotNullAction create(FindHouseModel.SubwayListModel subwayListModel, List list) {
        return new SubwayListLambda2(subwayListModel, list);
    }

    @Override
    public void execute() {
        ObjectUtil.handleNullPointer(SubwayListLambda3.create(this.subwayListModel, this.list), this.subwayListModel.content.houseList);
    }
}
