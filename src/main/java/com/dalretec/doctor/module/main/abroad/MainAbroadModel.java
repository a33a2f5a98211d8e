/*
 * Response model for the overseas home screen, holding city info, tabs of listings, monthly price
 * quotes, summary figures and articles. Its getters turn missing lists and raw numbers into
 * display-ready values. The nested types are non-static inner classes, so each instance carries a
 * reference to an enclosing MainAbroadModel.
 */
package com.dalretec.doctor.module.main.abroad;

import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MainAbroadModel extends DRModel {

    public CityInfoModel cityInfo;

    public List<TabModel> tabs;

    public List<CityQuotationModel> cityQuotation;

    public BasicInfoModel basicInfo;

    public List<ArticleListModel> articleList;

    /**
     * When ObjectUtil.notEmpty rejects the list, a new empty ArrayList is returned and not stored,
     * so adding to the result does not change the model.
     */
    public List<TabModel> getTabs() {
        return ObjectUtil.notEmpty(tabs) ? tabs : new ArrayList<TabModel>();
    }

    public List<CityQuotationModel> getCityQuotation() {
        return ObjectUtil.notEmpty(cityQuotation) ? cityQuotation : new ArrayList<CityQuotationModel>();
    }

    public class CityInfoModel extends DRModel {
        public int cityId;
        public String cityName;

    }

    public class TabModel extends DRModel {
        public String title;
        /**
         * Private, so callers reach it through getData, which substitutes an empty list in the
         * same way as the outer getters.
         */
        private List<DataModel> data;

        public List<DataModel> getData() {
            return ObjectUtil.notEmpty(data) ? data : new ArrayList<DataModel>();
        }

        public class DataModel extends DRModel {
            public String id;
            public String picUrl;
            public String area;
            public float roomCount;
            public float bathroomCount;
            public String totalPriceMillion;
            public int tag;//1:公寓, 2:独栋别墅
            public String url;

            /**
             * Tag values other than 1 or 2 produce an empty string.
             */
            public String getTags() {
                if (tag == 1) {
                    return "公寓";
                } else if (tag == 2) {
                    return "独栋别墅";
                }
                return "";
            }

            /**
             * A whole count prints without decimals: 3.0 gives "3卧", while 2.5 stays "2.5卧". The
             * int cast is compared with the float to pick the form. The room, bath and area pieces
             * are passed to ObjectUtil.handleZeroString along with "" and the '·' character.
             */
            public String getRoomInfo() {
                int roomCountInt = (int) roomCount;
                int bathroomInt = (int) bathroomCount;
                return ObjectUtil.handleZeroString("", '·', roomCountInt == roomCount ? roomCountInt + "卧" : roomCount + "卧",
                        bathroomInt == bathroomCount ? bathroomInt + "卫" : bathroomCount + "卫",
                        area);
            }

            public String getPriceInfo() {
                return ObjectUtil.handleStringEmpty(totalPriceMillion);
            }
        }
    }

    public class CityQuotationModel extends DRModel {
        public int year;
        public int month;
        public int price;
        public double priceMillion;
    }

    /**
     * Each figure comes both as a raw number and as a text field. Getters named like the numeric
     * fields return formatted Strings rather than the numbers.
     */
    public class BasicInfoModel extends DRModel {
        public String providerIcon;
        public String providerName;
        public int estateCount;
        public String estateCountText;
        public int returnRate;
        public String returnRateText;
        public int topPrice;
        public String topPriceText;
        public double investEstimate;
        public String investEstimateText;

        public String getEstateCount() {
            return ObjectUtil.handleIntegerDefault(estateCount) + "套";
        }

        public String getReturnRate() {
            // The sign decides the format: 5 gives "+5%", -3 gives "-3%", and 0 is passed to
            // ObjectUtil.handleIntegerDefault with no percent sign.
            return returnRate > 0 ? ("+" + returnRate + "%") : returnRate < 0 ? (returnRate + "%") : ObjectUtil.handleIntegerDefault(Integer.valueOf(returnRate));
        }

        public String getEstateCountText() {
            return ObjectUtil.handleStringEmpty(estateCountText);
        }

        public String getInvestEstimateText() {
            return ObjectUtil.handleStringEmpty(investEstimateText);
        }

        public String getProviderName() {
            return ObjectUtil.handleStringEmpty(providerName);
        }

        public String getTopPriceText() {
            return ObjectUtil.handleStringEmpty(topPriceText);
        }

        public String getInvestEstimate() {
            // Exactly zero shows "--"; otherwise the double's default string form gets the suffix,
            // so 7.5 gives "7.5分".
            return investEstimate == 0 ? "--" : investEstimate + "分";
        }

        public String getTopPrice() {
            // The "$" prefix is added even to whatever handleIntegerDefault returns for zero.
            return "$" + ObjectUtil.handleIntegerDefault(topPrice);
        }

        public String getReturnRateText() {
            return ObjectUtil.handleStringEmpty(returnRateText);
        }
    }


    public class ArticleListModel extends DRModel {

        public int id;
        public String title;
        public String author;
        public String image;
        public String url;
        public String pubTime;
        public int count;
        public int readStatus;

        public String getCount() {
            return ObjectUtil.handleIntegerEMPTY(count);
        }

        /**
         * Returned unchanged, unlike the other text getters, so it can be null.
         */
        public String getImage() {
            return image;
        }

        public String getAuthor() {
            return ObjectUtil.handleStringEmpty(author);
        }

        public String getPubTime() {
            return ObjectUtil.handleStringEmpty(pubTime);
        }

        public String getTitle() {
            return ObjectUtil.handleStringEmpty(title);
        }

        /**
         * Any nonzero status, not only 1, counts as read.
         */
        public boolean isRead() {
            return readStatus != 0;
        }
    }

    /**
     * Same empty-list substitution as getTabs, so callers can iterate without a null check.
     */
    public List<ArticleListModel> getArticleList() {
        return ObjectUtil.notEmpty(articleList) ? articleList : new ArrayList<ArticleListModel>();
    }

}
