/*
 * Holds one page of purchase records. findList hands the parsed list to the list framework, and
 * each CardHistoryModel is a read-only row of display strings. Only getStatusColor does any work,
 * turning the colour string into an int each time it is called.
 */
package com.dalretec.doctor.module.card.history;

import android.graphics.Color;

import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

/**
 * 会员卡购买记录的一页（rabbit/v1/memberCard/purchase-history）
 */
public class CardHistoryListModel extends DRListModel<CardHistoryListModel.CardHistoryModel> {

    /**
     * findList returns this field as it is, so a page without a list yields null.
     */
    private List<CardHistoryModel> list;

    @Override
    public List<CardHistoryModel> findList() {
        return list;
    }

    /**
     * 一条购买记录：卡名、卡图、适用范围、有效期和状态的文字，状态文字的颜色（如 #FD5056）
     */
    public static class CardHistoryModel extends DRModel {
        private String name;
        private String img;
        private String scopeStr;
        private String expiryDateStr;
        private String statusStr;
        private String statusColor;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getScopeStr() {
            return scopeStr;
        }

        public String getExpiryDateStr() {
            return expiryDateStr;
        }

        public String getStatusStr() {
            return statusStr;
        }

        /**
         * Color.parseColor throws on a null or malformed string, so the server must send a valid
         * colour.
         */
        public int getStatusColor() {
            // Parses on every call with no caching; e.g. "#FD5056" has no alpha digits, so it
            // becomes the opaque 0xFFFD5056.
            return Color.parseColor(statusColor);
        }
    }
}
