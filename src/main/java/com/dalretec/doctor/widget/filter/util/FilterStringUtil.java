/*
 * Builds the text shown on a filter tab from a choice, falling back to a default text when nothing
 * usable is chosen.
 */
package com.dalretec.doctor.widget.filter.util;

import android.text.TextUtils;

import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.widget.filter.model.FilterGroupModel;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

import java.util.List;

public class FilterStringUtil {
    /**
     * @param defaultName 显示的文字
     */
    public static String getSimpleTabName(FilterGroupModel selectFilterData, String defaultName) {
        // A group with no name returns defaultName. With a name, no items shows the group name,
        // one item shows that item's name, and several show "多选".
        if (selectFilterData != null && !TextUtils.isEmpty(selectFilterData.getName())) {
            if (ArrayUtils.isEmptyList(selectFilterData.getItems())) {
                return selectFilterData.getName();
            } else if (selectFilterData.getItems().size() == 1) {
                return selectFilterData.getItems().get(0).getName();
            } else {
                return "多选";
            }
        }
        return defaultName;
    }
    /**
     * Across many groups, one group with one item shows that item's name; two filled groups, or
     * one group with several items, give "多选". For example [A:{x}, B:{}] gives "x" and [A:{x},
     * B:{y}] gives "多选".
     */
    public static String getComplexTabName(List<FilterGroupModel> selectFilterData, String defaultName) {
        if (ArrayUtils.isEmptyList(selectFilterData)) {
            return defaultName;
        }
        String result = "";
        for (int i = 0; i < selectFilterData.size(); i++) {
            FilterGroupModel groupModel = selectFilterData.get(i);
            if (groupModel != null && !ArrayUtils.isEmptyList(groupModel.getItems())) {
                // A second filled group is only detected once result holds text, so an earlier
                // item with an empty name leaves result empty and is not counted.
                if (!TextUtils.isEmpty(result)) {
                    return "多选";
                }
                if(groupModel.getItems().size() == 1){
                    result = groupModel.getItems().get(0).getName();
                }else{
                    result = "多选";
                }
            }
        }
        return TextUtils.isEmpty(result) ? defaultName : result;
    }
    public static String getStringTabName(String filterValue, String defaultName) {
        // A null or empty value falls back to defaultName.
        return TextUtils.isEmpty(filterValue) ? defaultName : filterValue;
    }
}
