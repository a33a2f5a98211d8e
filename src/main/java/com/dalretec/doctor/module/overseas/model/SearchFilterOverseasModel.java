/*
 * Models the three filter sections of an overseas search (total price, room type and ordering) as
 * OutLandFilterModel objects, each holding a section name and a list of OptionModel choices.
 * OptionModel implements DRCheckLayout.SelectableItem, so these option lists can be handed
 * straight to that widget, which reads them back through getId and getName. Every class here is
 * Serializable, and OptionModel carries Gson annotations that accept two JSON key spellings.
 */
package com.dalretec.doctor.module.overseas.model;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.module.overseas.widget.DRCheckLayout;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.io.Serializable;
import java.util.List;

public class SearchFilterOverseasModel extends ObservableModel implements Serializable {

    public OutLandFilterModel conditionTotalPrice;
    public OutLandFilterModel conditionRoomType;
    public OutLandFilterModel conditionOrder;

    public OutLandFilterModel getConditionTotalPrice() {
        return conditionTotalPrice;
    }

    public void setConditionTotalPrice(OutLandFilterModel conditionTotalPrice) {
        this.conditionTotalPrice = conditionTotalPrice;
    }

    public OutLandFilterModel getConditionRoomType() {
        return conditionRoomType;
    }

    public void setConditionRoomType(OutLandFilterModel conditionRoomType) {
        this.conditionRoomType = conditionRoomType;
    }

    public OutLandFilterModel getConditionOrder() {
        return conditionOrder;
    }

    public void setConditionOrder(OutLandFilterModel conditionOrder) {
        this.conditionOrder = conditionOrder;
    }

    public static class OutLandFilterModel extends ObservableModel implements Serializable {

        /**
         * chunkName has no annotation, so Gson maps it under its own field name; it is
         * package-private and reached from other packages only through the accessors.
         */
        String chunkName;

        public List<OptionModel> options;

        public String getChunkName() {
            return chunkName;
        }

        public void setChunkName(String chunkName) {
            this.chunkName = chunkName;
        }

        public List<OptionModel> getOptions() {
            return options;
        }

        public void setOptions(List<OptionModel> options) {
            this.options = options;
        }
    }


    public static class OptionModel extends ObservableModel implements DRCheckLayout.SelectableItem, Serializable {

        /**
         * Gson reads this from either "label" or "name" in JSON and always writes it back as
         * "label".
         */
        @SerializedName(alternate = "name", value = "label")
        public String label;
        /**
         * Likewise read from "code" or "id" and written as "code"; a missing key leaves it at 0.
         */
        @SerializedName(alternate = "id", value = "code")
        public int code;


        /**
         * setId and setName write code and label, the same fields getId and getName return, so the
         * SelectableItem view and the JSON view share one pair of values.
         */
        public void setId(int code) {
            this.code = code;
        }

        public void setName(String label) {
            this.label = label;
        }

        @Override
        public int getId() {
            return code;
        }

        @Override
        public String getName() {
            return label;
        }
    }
}
