/*
 * Parses a page of rental listings and turns each raw item into a RentItemModelDB for display.
 * findList, the base list hook, returns these rows. It builds a new list on each call, so changes
 * to a returned row are not kept here. Missing strings become empty through getNoNullString. The
 * detail line joins room type, area and direction with " | ". The price becomes a spannable with a
 * bold number and a smaller unit.
 */
package com.dalretec.doctor.module.renting.model;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RentModel extends DRListModel {

    public List<RentItemModel> list;

    @Override
    public List findList() {
        // A null list gives an empty list, never null.
        if (list == null) return new ArrayList<>();
        List<RentItemModelDB> modelDBs = getRentItemModelDbList();
        return modelDBs;
    }

    public List<RentItemModelDB> getRentItemModelDbList() {
        List<RentItemModelDB> rentItemModelDbs = new ArrayList<>();
        if (!ArrayUtils.isEmptyList(list)) {
            for (RentItemModel rentItemModel : list) {
                RentItemModelDB rentItemModelDB = new RentItemModelDB();
                rentItemModelDB.setPlateId(rentItemModel.plateId);
                rentItemModelDB.setHouseId(rentItemModel.estateId);
                rentItemModelDB.setImageUrl(RabbitStringUtils.getNoNullString(rentItemModel.defaultUrl));
                rentItemModelDB.setLabList(rentItemModel.labels);
                rentItemModelDB.setRentTitle(RabbitStringUtils.getNoNullString(rentItemModel.title));
                StringBuilder rentHouseDetail = new StringBuilder();
                rentHouseDetail.append(RabbitStringUtils.getNoNullString(rentItemModel.roomType));
                // A bar follows the room type only if something comes after it. For example, "2BR"
                // with area 80.5 and direction "South" gives "2BR | 80.5㎡ | South". With no room
                // type it gives "80.5㎡ | South", with no leading bar.
                if (rentHouseDetail.length() > 0 && (rentItemModel.area != null || StringUtils.isNotEmpty(rentItemModel.direction))) {
                    rentHouseDetail.append(" | ");
                }
                if (rentItemModel.area != null) {
                    // A Float appends in its decimal form, so an area of 80 gives "80.0㎡".
                    rentHouseDetail.append(rentItemModel.area).append("㎡");
                }
                if (StringUtils.isNotEmpty(rentItemModel.direction)) {
                    if (rentItemModel.area != null) {
                        rentHouseDetail.append(" | ");
                    }
                    rentHouseDetail.append(rentItemModel.direction);
                }
                rentItemModelDB.setRentHouseDetail(rentHouseDetail.toString());

                // Zero counts as no price, and the row's price then stays null.
                if (rentItemModel.rentPrice != 0) {
                    String rentPriceStr = rentItemModel.rentPrice + "元/月";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(rentPriceStr);
                    // The last three characters are the unit. For 3500 the string has length 7, so
                    // chars 0–4 are bold and chars 4–7 are set to 12sp.
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, rentPriceStr.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //前面的数字大
                    ssb.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(DocRabApp.getInstance(), 12)), rentPriceStr.length() - 3, rentPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    rentItemModelDB.setRentHousePrice(ssb);
                }
                rentItemModelDbs.add(rentItemModelDB);
            }
        }
        return rentItemModelDbs;
    }

    /**
     * The raw item as parsed from the response; getRentItemModelDbList flattens it into a row.
     */
    public class RentItemModel extends DRModel {
        public int plateId;
        public long estateId;
        public String title;//房屋标题
        public String defaultUrl;//默认图片url
        public String roomType;//户型
        public int rentPrice;//租房价格，金额（元）
        public Float area;//面积；平米
        public String direction;//朝向
        public List<String> labels;//标签
    }

}
