/*
 * Holds the card types on offer for purchase, and each card type carries its own list of price
 * configurations. CardTimeLayout shows the configurations of one card, and each CardTimeItemLayout
 * binds one configuration. The item writes its selection back through setSelect, so the selected
 * state lives in the model. The String getters on CardConfigModel turn the raw prices into display
 * text.
 */
package com.dalretec.doctor.module.card.buy.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.StringUtils;

import java.util.List;

public class CardTypeListModel extends ObservableModel {

    /**
     * The getter returns this field as is, so callers share the same list; it stays null until
     * setData is called.
     */
    private List<CardModel> data;

    public List<CardModel> getData() {
        return data;
    }

    public void setData(List<CardModel> data) {
        this.data = data;
    }

    public static class CardModel extends ObservableModel{

        private int id;
        private String cardImgUrl;
        /**
         * A list of this shape is what CardTimeLayout.setData takes, and that method shows no
         * options when given null.
         */
        private List<CardConfigModel> config;
        private String scopeLimitStr;
        private String name;
        private String desc;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCardImgUrl() {
            return cardImgUrl;
        }

        public void setCardImgUrl(String cardImgUrl) {
            this.cardImgUrl = cardImgUrl;
        }

        public List<CardConfigModel> getConfig() {
            return config;
        }

        public void setConfig(List<CardConfigModel> config) {
            this.config = config;
        }

        public String getScopeLimitStr() {
            return scopeLimitStr;
        }

        public void setScopeLimitStr(String scopeLimitStr) {
            this.scopeLimitStr = scopeLimitStr;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public static class CardConfigModel extends ObservableModel{
            private int id;
            private double prevPrice;
            private double currentPrice;
            private double priceDiff;
            private String timeLimitStr;
            /**
             * This selection flag is shared with the widgets. CardTimeLayout.setData takes the
             * last configuration with the flag set as its initial choice, and
             * CardTimeItemLayout.setItemSelect overwrites it on every highlight change.
             */
            private boolean isSelect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTimeLimitStr() {
                return timeLimitStr;
            }

            public void setTimeLimitStr(String timeLimitStr) {
                this.timeLimitStr = timeLimitStr;
            }

            public double getPrevPrice() {
                return prevPrice;
            }

            /**
             * Puts the yen sign in front of the price formatted by
             * StringUtils.formatDecimalStrWhitoutZore. CardTimeItemLayout draws this whole string
             * struck through as the old price.
             */
            public String getPrevPriceStr() {
                return "￥" + StringUtils.formatDecimalStrWhitoutZore(prevPrice);
            }

            public void setPrevPrice(double prevPrice) {
                this.prevPrice = prevPrice;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public String getCurrentPriceStr() {
                return "￥"+ StringUtils.formatDecimalStrWhitoutZore(currentPrice);
            }

            public void setCurrentPrice(double currentPrice) {
                this.currentPrice = currentPrice;
            }

            public double getPriceDiff() {
                return priceDiff;
            }

            /**
             * Wraps the formatted priceDiff in the discount label and the yuan unit. The stored
             * value is used as given and is not computed from prevPrice minus currentPrice.
             */
            public String getPriceDiffStr() {
                return "立减"+StringUtils.formatDecimalStrWhitoutZore(priceDiff)+"元";
            }

            public void setPriceDiff(double priceDiff) {
                this.priceDiff = priceDiff;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

        }

    }


}
