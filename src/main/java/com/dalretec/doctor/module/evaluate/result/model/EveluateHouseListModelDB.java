/*
 * Maps one page of listing data from EvaluateQuotationListModel into a total-count text plus a
 * list of EvaluateStoreInfo rows. modelTransform stores the page index and size as given and
 * converts each listing in order. The row setters are used as slots whose names differ from the
 * values put into them.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;

import java.util.ArrayList;
import java.util.List;

public class EveluateHouseListModelDB {
    private String countText;
    private List<EvaluateStoreInfo> items;

    private int pageIndex;
    private int pageSize;

    /**
     * The total text is "共" + count + "套", so 20 gives 共20套. items stays null when
     * ArrayUtils.isEmptyList reports model.list empty, so callers must handle a null list.
     */
    public static EveluateHouseListModelDB modelTransform(EvaluateQuotationListModel model, int pageIndex, int pageSize) {
        EveluateHouseListModelDB db = new EveluateHouseListModelDB();
        db.setCountText("共" + RabbitStringUtils.getNotNullInteger(model.estateCount) +"套");
        db.setPageIndex(pageIndex);
        db.setPageSize(pageSize);

        if (!ArrayUtils.isEmptyList(model.list)) {
            List<EvaluateStoreInfo> items = new ArrayList<>();
            EvaluateStoreInfo storeInfo;
            for (EvaluateQuotationListModel.QuotationItemModel item : model.list) {
                storeInfo = new EvaluateStoreInfo();
                // Slots are filled by position: picUrl into name, roomStructure and area into
                // phone, quotaionDays into address, quotaionCount into avatarUrl, agentInfo into
                // storeUrl, total price into region, unit price into description, priceRate into
                // remark and estateId into rank.
                storeInfo.setName(RabbitStringUtils.getNoNullString(item.picUrl));
                storeInfo.setPhone(RabbitStringUtils.getNoNullString(item.roomStructure) + " " +RabbitStringUtils.getNotNullInteger(item.area) + "㎡");
                storeInfo.setAddress("挂牌天数："+item.quotaionDays+"天");
                storeInfo.setAvatarUrl("挂牌机构："+item.quotaionCount+"个");
                storeInfo.setStoreUrl(RabbitStringUtils.getNoNullString(item.agentInfo));
                String totalPrice = RabbitStringUtils.getNotNullInteger(item.totalPrice)+"万";
                SpannableStringBuilder valueSpan = new SpannableStringBuilder(totalPrice);
                valueSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, totalPrice.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // region receives the span's text, so totalPrice 350 gives "350万".
                storeInfo.setRegion(valueSpan.toString());
                storeInfo.setDescription(RabbitStringUtils.getNotNullInteger(item.unitPrice)+"元/㎡");
                if (item.priceRate != null) {
                    // A rate of 0 or more picks the expensive icon and a negative rate the
                    // inexpensive one. A null rate leaves score unset.
                    storeInfo.setScore(item.priceRate >=0 ? R.mipmap.ic_compare_expensive : R.mipmap.ic_compare_inexpensive);
                }
                // The absolute value drops the sign, so only the icon carries the direction. A
                // null rate shows "--%".
                String remarkStr = item.priceRate == null ? "--%" : Math.abs(item.priceRate) +"%";
                SpannableStringBuilder remarkSpan = new SpannableStringBuilder(remarkStr);
                remarkSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, remarkStr.length() -1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                storeInfo.setRemark(remarkSpan.toString());
                storeInfo.setRank(item.estateId);
                items.add(storeInfo);
            }

            // Runs only when the loop added at least one row, so the last index is valid. Only the
            // final row is marked not verified.
            items.get(items.size() - 1).setVerified(false);
            db.setItems(items);
        }

        return db;
    }

    public String getCountText() {
        return countText;
    }

    public void setCountText(String countText) {
        this.countText = countText;
    }

    public List<EvaluateStoreInfo> getItems() {
        return items;
    }

    public void setItems(List<EvaluateStoreInfo> items) {
        this.items = items;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
