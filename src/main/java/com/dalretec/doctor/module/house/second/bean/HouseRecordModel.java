/*
 * Models the estate profile response as five optional sections that share one wrapper,
 * SectionModel, which pairs a title and a score conclusion with section-specific data. Each
 * section's data is its own nested model, and the traffic section wraps a list of stations rather
 * than a single object. None of the models supply defaults, so callers must null-check at every
 * level: the section, its data, and the boxed numbers and lists inside.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

/**
 * 小区档案：基本信息、学校、综合品质、交通、周边配套五部分，每部分都可能为空
 */
public class HouseRecordModel extends DRModel {

    /**
     * Any of these five may be null; check the section before reading its title, data or
     * analysisResult.
     */
    public SectionModel<BasicInfoModel> basicInfo;
    public SectionModel<SchoolDataModel> school;
    public SectionModel<QualityModel> comprehensiveQuality;
    /**
     * Unlike the other sections, data here is a list with one entry per station, each carrying its
     * own distance and lines.
     */
    public SectionModel<List<StationInfoModel>> trafficInfo;
    public SectionModel<HouseMatchingDataModel> houseMatching;

    /**
     * 档案的一部分：标题、数据和评分结论
     */
    public static class SectionModel<T> extends DRModel {
        public String title;
        /**
         * Each of the five fields above fixes T, so the payload type is known at compile time and
         * needs no casts.
         */
        public T data;
        public AnalysisResultModel analysisResult;
    }

    /**
     * 评分结论，mainText 是分数
     */
    public static class AnalysisResultModel extends DRModel {

        /**
         * mainText holds the score as a String, so it must be parsed before any numeric
         * comparison.
         */
        private String mainText;
        private String desc;

        public String getMainText() {
            return mainText;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * 小区概况；包装类型的字段在接口没有返回时为 null
     */
    public static class BasicInfoModel extends DRModel {

        private String developerName;
        private String createdAt;
        private Integer totalHouse;
        private Double propertyManagementFee;
        private Integer parkingSpace;
        private String buildingType;
        private Double greenRate;
        private String desc;
        private String address;
        /**
         * lat and lng are primitives, unlike the boxed fields above, so an unset coordinate reads
         * as 0.0 rather than null and cannot be caught by a null check.
         */
        private double lat;
        private double lng;

        public String getDeveloperName() {
            return developerName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Integer getTotalHouse() {
            return totalHouse;
        }

        public Double getPropertyManagementFee() {
            return propertyManagementFee;
        }

        public Integer getParkingSpace() {
            return parkingSpace;
        }

        public String getBuildingType() {
            return buildingType;
        }

        public Double getGreenRate() {
            return greenRate;
        }

        public String getDesc() {
            return desc;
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
     * 学校：对口学校和附近学校
     */
    public static class SchoolDataModel extends DRModel {

        /**
         * matchingSchool and nearSchool share one item type, and either list may be null
         * independently of the other.
         */
        private List<MatchingSchoolBean> matchingSchool;
        private List<MatchingSchoolBean> nearSchool;

        public List<MatchingSchoolBean> getMatchingSchool() {
            return matchingSchool;
        }

        public List<MatchingSchoolBean> getNearSchool() {
            return nearSchool;
        }

        public static class MatchingSchoolBean extends DRModel {

            private String name;
            // 距离，单位米
            private Integer distance;

            public String getName() {
                return name;
            }

            /**
             * The value is boxed, so a school without a distance returns null, and unboxing that
             * into an int throws NullPointerException.
             */
            public Integer getDistance() {
                return distance;
            }
        }
    }

    /**
     * 综合品质：标签和配套设施
     */
    public static class QualityModel extends DRModel {

        private List<String> tags;
        private List<SupportingFacilitiesBean> supportingFacilities;

        public List<String> getTags() {
            return tags;
        }

        public List<SupportingFacilitiesBean> getSupportingFacilities() {
            return supportingFacilities;
        }

        /**
         * This class shares its simple name with HouseMatchingDataModel.SupportingFacilitiesBean
         * but is a different class without count, so import or qualify the right one.
         */
        public static class SupportingFacilitiesBean extends DRModel {

            private String iconUrl;
            private String name;

            public String getIconUrl() {
                return iconUrl;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * 交通：一个地铁站及经过它的线路
     */
    public static class StationInfoModel extends DRModel {

        private String stationName;
        // 距离，单位米
        private Integer distance;
        /**
         * Holds one entry per line passing this station, each exposing only a line name.
         */
        private List<LineInfoModel> lineInfos;

        public String getStationName() {
            return stationName;
        }

        public Integer getDistance() {
            return distance;
        }

        public List<LineInfoModel> getLineInfos() {
            return lineInfos;
        }

        public static class LineInfoModel extends DRModel {

            private String lineName;

            public String getLineName() {
                return lineName;
            }
        }
    }

    /**
     * 周边配套：标签和各类配套的数量
     */
    public static class HouseMatchingDataModel extends DRModel {

        private List<String> tags;
        private List<SupportingFacilitiesBean> supportingFacilities;

        public List<String> getTags() {
            return tags;
        }

        public List<SupportingFacilitiesBean> getSupportingFacilities() {
            return supportingFacilities;
        }

        /**
         * Adds count to the icon and name of the quality variant; for example, count 3 means three
         * facilities of that kind.
         */
        public static class SupportingFacilitiesBean extends DRModel {

            private String iconUrl;
            private String name;
            private Integer count;

            public String getIconUrl() {
                return iconUrl;
            }

            public String getName() {
                return name;
            }

            /**
             * The value is boxed, so it is null when absent; check it before unboxing.
             */
            public Integer getCount() {
                return count;
            }
        }
    }
}
