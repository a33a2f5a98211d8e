/*
 * Holds the inputs for one evaluation: basic location info (community name, building number, house
 * id) plus two optional sets of house attributes. It reports how complete each part is. Each
 * HouseAttrs checks its own completeness, and the outer checks combine those results with the
 * basic-info check, treating a null attribute set as absent rather than as an error.
 */
package com.dalretec.doctor.module.evaluate;

import android.text.TextUtils;

import com.dalretec.doctor.utils.StringUtils;

public class EvaluateParams {
    private String communityName;
    private String buildingNo;
    private int houseId;
    private HouseAttrs primaryAttrs;
    private HouseAttrs secondaryAttrs;

    public static class HouseAttrs {
        private int floor;
        private int totalFloors;
        private String layout;
        private String decoration;
        private String direction;

        /**
         * Complete only when floor and totalFloors are both positive and direction and layout are
         * non-empty; decoration is not checked, so floor 3, totalFloors 10, a layout and a
         * direction with decoration null still counts as complete.
         */
        public boolean isComplete() {
            return !(totalFloors <= 0 || floor <= 0 || StringUtils.isEmpty(direction) ||
                    StringUtils.isEmpty(layout));
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public int getTotalFloors() {
            return totalFloors;
        }

        public void setTotalFloors(int totalFloors) {
            this.totalFloors = totalFloors;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public String getDecoration() {
            return decoration;
        }

        public void setDecoration(String decoration) {
            this.decoration = decoration;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }
    }

    /**
     * Any one of the three groups is enough, so valid basic info alone returns true even when both
     * attribute sets are null.
     */
    public boolean hasAnyInput() {
        return isBasicInfoValid() || hasPrimaryAttrs() || hasSecondaryAttrs();
    }

    public boolean isBasicInfoValid() {
        // Needs a non-empty community name, a non-empty building number and a positive houseId;
        // the default houseId of 0 makes this false.
        return !(TextUtils.isEmpty(communityName) || houseId <= 0 || TextUtils.isEmpty(buildingNo));
    }

    public boolean hasPrimaryAttrs() {
        // A null attribute set reports false here instead of throwing, and the same holds for the
        // secondary set below.
        return primaryAttrs != null && primaryAttrs.isComplete();
    }

    public boolean hasSecondaryAttrs() {
        return secondaryAttrs != null && secondaryAttrs.isComplete();
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public HouseAttrs getPrimaryAttrs() {
        return primaryAttrs;
    }

    public void setPrimaryAttrs(HouseAttrs primaryAttrs) {
        this.primaryAttrs = primaryAttrs;
    }

    public HouseAttrs getSecondaryAttrs() {
        return secondaryAttrs;
    }

    public void setSecondaryAttrs(HouseAttrs secondaryAttrs) {
        this.secondaryAttrs = secondaryAttrs;
    }
}
