/*
 * Holds the room-type section of one house. It has a bargain summary with deal counts per number
 * of rooms, a list of room types each with its rooms, and a list of HouseTypeModel entries.
 * handleData copies each room type's roomType, plus the caller's house and city ids, into every
 * room item in place, and returns the same object so it can be chained after parsing. Afterwards
 * each RoomItemModel carries the house id, city id and room type on its own, without reaching back
 * to its parent. handleData leaves periodId as it is.
 */
package com.dalretec.doctor.module.house.first.model;

import com.dalretec.doctor.module.house.housetype.model.HouseTypeModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * <pre>
 *     desc   : 户型动态
 * </pre>
 */
public class FirstHouseRoomModel extends ObservableModel {

    // 成交
    private BargainModel bargain;

    // 户型
    private List<RoomTypesModel> roomTypes;

    // 主力户型
    private List<HouseTypeModel> majorTypes;

    public BargainModel getBargain() {
        return bargain;
    }

    public void setBargain(BargainModel bargain) {
        this.bargain = bargain;
    }

    public List<RoomTypesModel> getRoomTypes() {
        return roomTypes;
    }

    public void setRoomTypes(List<RoomTypesModel> roomTypes) {
        this.roomTypes = roomTypes;
    }

    public List<HouseTypeModel> getMajorTypes() {
        return majorTypes;
    }

    public void setMajorTypes(List<HouseTypeModel> majorTypes) {
        this.majorTypes = majorTypes;
    }


    // 处理参数
    public FirstHouseRoomModel handleData(int houseId, int cityId) {
        // With no room types the model comes back untouched. A room type whose roomList is null is
        // skipped the same way, and the loop moves on to the next one.
        if (this.roomTypes == null) {
            return this;
        }

        //  设置 roomType、cityId、houseId 到每个 room 中.
        for (int i = 0; i < this.roomTypes.size(); i++) {
            RoomTypesModel roomType = this.roomTypes.get(i);

            List<RoomTypesModel.RoomItemModel> roomList = roomType.getRoomList();
            if (roomList == null) {
                continue;
            }

            // Items are changed in place, and any roomType they already had is overwritten with
            // the parent's. For example, a parent with roomType 3 and two rooms sets 3 on both,
            // along with the same houseId and cityId.
            for (int j = 0; j < roomList.size(); j++) {
                RoomTypesModel.RoomItemModel room = roomList.get(j);
                room.setRoomType(roomType.getRoomType());
                room.setCityId(cityId);
                room.setHouseId(houseId);
            }
        }

        return this;
    }

    /**
     * 户型
     */
    public static class RoomTypesModel extends ObservableModel {

        /**
         * Copied into every item of roomList when handleData runs.
         */
        private int roomType;
        private List<RoomItemModel> roomList;

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public List<RoomItemModel> getRoomList() {
            return roomList;
        }

        public void setRoomList(List<RoomItemModel> roomList) {
            this.roomList = roomList;
        }

        public static class RoomItemModel extends ObservableModel {

            private int roomId;              // 户型 id
            private int roomType;            // 户型类型
            private int leftCount;           // 剩余套数
            private int saledRate;           // 销售进度
            private String priceSegment;     // 发售均价
            private int saleCount;           // 销售套数
            /**
             * handleData overwrites houseId and cityId with its arguments, whatever values the
             * item held before.
             */
            private int houseId;
            private int cityId;

            /**
             * Not touched by handleData; it keeps whatever was assigned to it directly.
             */
            private int periodId;

            public String getPriceSegment() {
                return priceSegment;
            }

            public void setPriceSegment(String priceSegment) {
                this.priceSegment = priceSegment;
            }

            public int getSaledRate() {
                return saledRate;
            }

            public void setSaledRate(int saledRate) {
                this.saledRate = saledRate;
            }

            public int getSaleCount() {
                return saleCount;
            }

            public void setSaleCount(int saleCount) {
                this.saleCount = saleCount;
            }

            public int getRoomId() {
                return roomId;
            }

            public void setRoomId(int roomId) {
                this.roomId = roomId;
            }

            public int getRoomType() {
                return roomType;
            }

            public void setRoomType(int roomType) {
                this.roomType = roomType;
            }

            public int getLeftCount() {
                return leftCount;
            }

            public void setLeftCount(int leftCount) {
                this.leftCount = leftCount;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public int getHouseId() {
                return houseId;
            }

            public void setHouseId(int houseId) {
                this.houseId = houseId;
            }


            public int getPeriodId() {
                return periodId;
            }

            public void setPeriodId(int periodId) {
                this.periodId = periodId;
            }
        }
    }

    /**
     * 成交
     */
    public static class BargainModel extends ObservableModel {

        /**
         * count is stored separately from list; nothing here keeps it equal to the list size.
         */
        private int count;
        private List<ListModel> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListModel> getList() {
            return list;
        }

        public void setList(List<ListModel> list) {
            this.list = list;
        }

        /**
         * One entry per room count, holding how many deals were made for it.
         */
        public static class ListModel extends ObservableModel {

            private int rooms;              // 房间数
            private int bargainCount;       // 成交数量

            public int getRooms() {
                return rooms;
            }

            public void setRooms(int rooms) {
                this.rooms = rooms;
            }

            public int getBargainCount() {
                return bargainCount;
            }

            public void setBargainCount(int bargainCount) {
                this.bargainCount = bargainCount;
            }
        }
    }

}
