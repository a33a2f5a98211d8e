/*
 * Groups the four sections of a deal's detail response as nested models, and any of them may be
 * null. HouseBargainInfoDialog shows or hides each section depending on whether it is present.
 * PriceLookBack adds a label fallback and its own usability test.
 */
package com.dalretec.doctor.module.house.second.dialog;

import android.text.TextUtils;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 交易详情信息，包含
 * 当前交易的基本信息
 * 价格回看、成交回看
 * 当前交易的上级的信息
 */

public class BargainDetailInfoModel extends ObservableModel {

    public BagainDetail bagainDetail;//基本信息
    public PriceLookBack priceLookBack;//价格回看
    public DealLookBack dealLookBack;//成交回看
    public SuperiorInfo superiorInfo;//上级信息

    public class BagainDetail extends ObservableModel{
        public String houseName;
        public int estatePrice;
        public int totalPrice;

        public String priceRisePercent;
        public String priceRise;
        public String roomType;
        public String floor;
    }

    public class PriceLookBack extends ObservableModel{
        public int discount;
        public String dealDate;
        public int signPrice;
        public int quotePrice;
        /**
         * 成交价的显示标签，为空时使用默认标签
         */
        public String signPriceLabel;

        /**
         * Returns the server label when it is non-empty, otherwise the fixed default. The dialog's
         * highlight offset of 5 lines up with that four-character default plus its colon.
         */
        public String getRiceLabel() {
            return !TextUtils.isEmpty(signPriceLabel) ? signPriceLabel : "购买实价";
        }

        /**
         * Usable when any one of the four values is set: a non-zero number or a non-empty date.
         */
        @Override
        public boolean dataCanUse() {
            return discount != 0 || !TextUtils.isEmpty(dealDate) || signPrice != 0 || quotePrice != 0;
        }
    }

    public class DealLookBack extends ObservableModel{
        public int dealPeriod;
        public String quoteTime;
        public int quoteSinPrice;
        public int dealRank;
    }

    public class SuperiorInfo extends ObservableModel{
        public String superiorName;
        public String superiorHeaderUrl;
        public String agentStoreName;
        public String tel;
    }
}
