/*
 * Response shape for a quotation list. It holds an estate count and item rows, each carrying
 * picture, room structure, total and unit price, price rate, area, agent info, quotation count and
 * quotation days.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

public class EvaluateQuotationListModel extends DRModel {
    public Integer estateCount;
    public List<QuotationItemModel> list;

    public class QuotationItemModel extends DRModel {
        public Integer estateId;
        public String picUrl;
        public String roomStructure;
        public Integer totalPrice;
        public Integer unitPrice;
        public Integer priceRate;
        public Integer quotaionCount;
        public String agentInfo;
        public Integer quotaionDays;
        public Integer area;
    }

}
