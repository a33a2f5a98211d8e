/*
 * Holds the highest-priced and lowest-priced reference deals plus a sales summary, and flattens
 * them into an EvaluateParams record for storage. transformToDB stores the price range, share and
 * sales count in EvaluateParams fields whose names describe other data. It builds one HouseAttrs
 * per deal through createDealItemDB and leaves either one null when its deal is absent or
 * unusable.
 */
package com.dalretec.doctor.module.evaluate;

import android.text.TextUtils;

import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.MoneyUtil;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.Utils;

public class DealReferenceModel extends ObservableModel {
    /**
     * Feeds the primary attrs in transformToDB, as lowestPrice feeds the secondary ones.
     */
    private DealItem highestPrice;
    private DealItem lowestPrice;
    private DealDesc salesRate;

    public DealItem getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(DealItem highestPrice) {
        this.highestPrice = highestPrice;
    }

    public DealItem getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(DealItem lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public DealDesc getSalesRate() {
        return salesRate;
    }

    public void setSalesRate(DealDesc salesRate) {
        this.salesRate = salesRate;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing DealReferenceModel.
     */
    class DealItem extends ObservableModel {
        private double area;
        private int sinPrice;
        private String bargainDate;
        private String roomType;
        private int floor;
        private String building;

        /**
         * 数据是否可用的验证
         */
        @Override
        public boolean dataCanUse() {
            // createDealItemDB skips any deal that fails this check, leaving its HouseAttrs null.
            return area > 0 && sinPrice > 0 && !StringUtils.isEmpty(bargainDate);
        }

        public double getArea() {
            return area;
        }

        public void setArea(double area) {
            this.area = area;
        }

        public int getSinPrice() {
            return sinPrice;
        }

        public void setSinPrice(int sinPrice) {
            this.sinPrice = sinPrice;
        }

        public String getBargainDate() {
            return bargainDate;
        }

        public void setBargainDate(String bargainDate) {
            this.bargainDate = bargainDate;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }
    }

    /**
     * Sales summary that transformToDB reads directly through its fields rather than its getters.
     */
    class DealDesc extends ObservableModel {
        private int salesCount;
        private int rate;
        private Tuple pricePeriod;

        public int getSalesCount() {
            return salesCount;
        }

        public void setSalesCount(int salesCount) {
            this.salesCount = salesCount;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public Tuple getPricePeriod() {
            return pricePeriod;
        }

        public void setPricePeriod(Tuple pricePeriod) {
            this.pricePeriod = pricePeriod;
        }

        /**
         * Price bounds that are formatted through MoneyUtil.inWanYuan only when both are positive.
         */
        class Tuple extends ObservableModel {
            private int from;
            private int to;

            public int getFrom() {
                return from;
            }

            public void setFrom(int from) {
                this.from = from;
            }

            public int getTo() {
                return to;
            }

            public void setTo(int to) {
                this.to = to;
            }
        }
    }


    /**
     * model转db对象
     */
    public EvaluateParams transformToDB() {
        // Both bounds stay 0 when salesRate or its pricePeriod is null, which blocks the range
        // text below.
        int from = 0;
        int to = 0;
        if (this.salesRate != null && this.salesRate.pricePeriod != null) {
            from = this.salesRate.pricePeriod.from;
            to = this.salesRate.pricePeriod.to;
        }
        EvaluateParams db = new EvaluateParams();
        // A range with one side at zero is dropped entirely rather than written half-filled.
        if (from > 0 && to > 0) {
            //价格区间
            db.setCommunityName(MoneyUtil.inWanYuan(from) + "-" + MoneyUtil.inWanYuan(to) + "万");
        }
        // Rate and count are copied even when they are zero, as long as the summary object exists.
        if (this.salesRate != null) {
            //占比
            db.setBuildingNo(this.salesRate.rate + "%");
            //成交套数
            db.setHouseId(this.salesRate.salesCount);
        }
        // Each result may be null, and the nulls are stored as they are.
        EvaluateParams.HouseAttrs primary = createDealItemDB(this.highestPrice);
        EvaluateParams.HouseAttrs secondary = createDealItemDB(this.lowestPrice);
        db.setPrimaryAttrs(primary);
        db.setSecondaryAttrs(secondary);
        return db;
    }

    /**
     * Returns null for a null or unusable deal; otherwise fills HouseAttrs setters named for other
     * data: total price into floor, unit price into total floors, room text into layout, building
     * and floor text into decoration, and bargain date into direction.
     */
    private EvaluateParams.HouseAttrs createDealItemDB(DealItem item) {
        EvaluateParams.HouseAttrs highestAttr = null;
        if (item != null && item.dataCanUse()) {
            highestAttr = new EvaluateParams.HouseAttrs();
            //总价(万)和单价
            highestAttr.setFloor((int) (item.getArea() * item.getSinPrice() / 10000d + 0.5));
            highestAttr.setTotalFloors(item.getSinPrice());
            //户型
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(item.roomType)) {
                sb.append(item.roomType + " ");
            }
            // Area is rounded to a whole number, so 89.5 shows as 90; a room type, when present,
            // comes first, followed by a space.
            sb.append(Math.round(item.area) + "平");
            highestAttr.setLayout(sb.toString());
            //楼层
            StringBuilder floorStrb = new StringBuilder();
            if (!TextUtils.isEmpty(item.building)) {
                floorStrb.append(item.building + "号 ");
            }
            // The building label gets the "号 " suffix only when it is non-empty; the floor text
            // always comes from Utils.getFloorDesc.
            floorStrb.append(Utils.getFloorDesc(item.floor));
            highestAttr.setDecoration(floorStrb.toString());
            //日期
            highestAttr.setDirection(item.getBargainDate());
        }
        return highestAttr;
    }
}
