/*
 * Holds the city's filter blocks, one ConditionModel per filter kind, each with a block name and a
 * list of OptionsModel entries made of an int code and a label. Usability is checked at two levels
 * that do not depend on each other. The outer dataCanUse only asks whether any block reference is
 * set, while ConditionModel.dataCanUse asks whether that block has at least one option. So a model
 * whose only block has an empty option list passes the outer check even though that block fails
 * its own. None of the setters validate their input.
 */
package com.dalretec.doctor.net.controller.bean.config;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 筛选 - 城市的组合筛选条件（rabbit/v1/config/getComplexCondition）
 * 每一项是一个条件块：chunkName为块名，options为可选项；
 * 请求列表时同一个model只带上选中的选项回传给服务器
 */
public class FilterComplexConditionModel extends ObservableModel {

    /**
     * 总价
     */
    private ConditionModel price;
    /**
     * 面积
     */
    private ConditionModel area;
    /**
     * 朝向
     */
    private ConditionModel direction;
    /**
     * 满二满五
     */
    private ConditionModel holdLimit;
    /**
     * 楼层
     */
    private ConditionModel floor;
    /**
     * 房龄
     */
    private ConditionModel homeAge;
    /**
     * 建筑类型
     */
    private ConditionModel houseType;
    /**
     * 户型
     */
    private ConditionModel roomType;
    /**
     * 用途
     */
    private ConditionModel purpose;
    /**
     * 距地铁站距离
     */
    private ConditionModel metroDistance;
    /**
     * 排序
     */
    private ConditionModel smartOrder;
    /**
     * 找房页的排序
     */
    private ConditionModel findSmartOrder;

    /**
     * Each block has a plain getter and setter; setting a block to null takes it out of the outer
     * dataCanUse test, and if all twelve are null that test fails.
     */
    public ConditionModel getPrice() {
        return price;
    }

    public void setPrice(ConditionModel price) {
        this.price = price;
    }

    public ConditionModel getArea() {
        return area;
    }

    public void setArea(ConditionModel area) {
        this.area = area;
    }

    public ConditionModel getDirection() {
        return direction;
    }

    public void setDirection(ConditionModel direction) {
        this.direction = direction;
    }

    public ConditionModel getHoldLimit() {
        return holdLimit;
    }

    public void setHoldLimit(ConditionModel holdLimit) {
        this.holdLimit = holdLimit;
    }

    public ConditionModel getFloor() {
        return floor;
    }

    public void setFloor(ConditionModel floor) {
        this.floor = floor;
    }

    public ConditionModel getHomeAge() {
        return homeAge;
    }

    public void setHomeAge(ConditionModel homeAge) {
        this.homeAge = homeAge;
    }

    public ConditionModel getHouseType() {
        return houseType;
    }

    public void setHouseType(ConditionModel houseType) {
        this.houseType = houseType;
    }

    public ConditionModel getRoomType() {
        return roomType;
    }

    public void setRoomType(ConditionModel roomType) {
        this.roomType = roomType;
    }

    public ConditionModel getPurpose() {
        return purpose;
    }

    public void setPurpose(ConditionModel purpose) {
        this.purpose = purpose;
    }

    public ConditionModel getMetroDistance() {
        return metroDistance;
    }

    public void setMetroDistance(ConditionModel metroDistance) {
        this.metroDistance = metroDistance;
    }

    public ConditionModel getSmartOrder() {
        return smartOrder;
    }

    public void setSmartOrder(ConditionModel smartOrder) {
        this.smartOrder = smartOrder;
    }

    public ConditionModel getFindSmartOrder() {
        return findSmartOrder;
    }

    public void setFindSmartOrder(ConditionModel findSmartOrder) {
        this.findSmartOrder = findSmartOrder;
    }

    /**
     * 至少有一个条件块时可用（缓存的配置为空时重新请求）
     */
    @Override
    public boolean dataCanUse() {
        // Returns true once any one of the twelve blocks is non-null; for example, only price set
        // gives true. It never looks at options, so a block with an empty option list still counts
        // here.
        return price != null || area != null || direction != null || holdLimit != null
                || floor != null || homeAge != null || houseType != null || roomType != null
                || purpose != null || metroDistance != null || smartOrder != null
                || findSmartOrder != null;
    }

    /**
     * 条件块
     */
    public static class ConditionModel extends ObservableModel {
        private String chunkName;
        /**
         * Null or empty makes this block fail its dataCanUse; any non-empty list, even with a
         * single option, makes it pass.
         */
        private List<OptionsModel> options;

        public String getChunkName() {
            return chunkName;
        }

        public void setChunkName(String chunkName) {
            this.chunkName = chunkName;
        }

        public List<OptionsModel> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsModel> options) {
            this.options = options;
        }

        /**
         * 有选项才可用
         */
        @Override
        public boolean dataCanUse() {
            // The null check runs first so isEmpty is never called on null: null gives false, []
            // gives false, and one option gives true.
            return options != null && !options.isEmpty();
        }

        /**
         * 选项：code为id，label为显示的名称
         */
        public static class OptionsModel extends ObservableModel {
            /**
             * Int option id that reads 0 when it was never set.
             */
            private int code;
            private String label;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }
    }
}
