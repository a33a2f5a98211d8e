package com.dalretec.doctor.module.house.first.model;

import com.dalretec.doctor.module.house.housetype.model.HouseTypeModel;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.module.house.second.bean.SecondHouseTimeLineModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : 新房详情-楼盘详情（rabbit/v1/customer/newHouse2/houseDetail）
 * </pre>
 */
public class FirstHouseVillageModel extends ObservableModel {
    // 楼盘简介（图片、描述、位置）
    private BasicInfoModel basicInfo;

    // 楼盘档案
    private List<ArchivesModel> archives;

    // 小区时光机
    private List<SecondHouseTimeLineModel> timeStamp;

    // 主力户型
    private List<HouseTypeModel> majorTypes;

    // 板块指数
    private List<PlateLifeModel.IndexesModel> plateIndexs;

    public BasicInfoModel getBasicInfo() {
        return basicInfo;
    }

    public List<ArchivesModel> getArchives() {
        return archives;
    }

    public List<SecondHouseTimeLineModel> getTimeStamp() {
        return timeStamp;
    }

    public List<HouseTypeModel> getMajorTypes() {
        return majorTypes;
    }

    public List<PlateLifeModel.IndexesModel> getPlateIndexs() {
        return plateIndexs;
    }

    /**
     * 楼盘简介
     */
    public static class BasicInfoModel extends ObservableModel {
        // 楼盘图片
        private List<String> images;
        // 楼盘描述
        private String content;
        private String address;
        private double lat;
        private double lng;

        // 有图片或描述时才显示
        @Override
        public boolean dataCanUse() {
            return !ArrayUtils.isEmptyList(images) || !StringUtils.isEmpty(content);
        }

        public List<String> getImages() {
            return images;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    /**
     * 楼盘档案：名称-内容
     */
    public static class ArchivesModel extends ObservableModel {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
