/*
 * Converts between server filter conditions and filter groups in both directions, field by field,
 * with no state of its own. Select flags exist only on the filter side. Converting a group back to
 * a condition drops them, and converting a condition always yields unselected items.
 */
package com.dalretec.doctor.widget.filter.util;

import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;
import com.dalretec.doctor.widget.filter.model.FilterGroupModel;
import com.dalretec.doctor.widget.filter.model.FilterIdNameModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口的筛选条件（ConditionModel）和筛选控件用的FilterGroupModel互转：
 * chunkName对应组名，选项的code、label对应条目的id、名称
 */
public class FilterModelConvertUtil {

    /**
     * 条件为空时得到没有名字、没有条目的组
     */
    public static FilterGroupModel convertToFilterGroupModel(FilterComplexConditionModel.ConditionModel conditionModel) {
        // The list is made before the null check, so even a null condition yields a non-null,
        // empty item list.
        List<FilterIdNameModel> items = new ArrayList<>();
        if (conditionModel == null) {
            return new FilterGroupModel(null, items);
        }
        // Null options give an empty group, which dataCanUse reports as unusable.
        if (conditionModel.getOptions() != null) {
            for (FilterComplexConditionModel.ConditionModel.OptionsModel option : conditionModel.getOptions()) {
                items.add(new FilterIdNameModel(option.getCode(), option.getLabel()));
            }
        }
        return new FilterGroupModel(conditionModel.getChunkName(), items);
    }

    /**
     * Null input gives an empty list, and a null element becomes a nameless empty group at the
     * same position, so the output has one group per input element.
     */
    public static List<FilterGroupModel> convertToFilterGroupListModel(List<FilterComplexConditionModel.ConditionModel> conditionModels) {
        List<FilterGroupModel> result = new ArrayList<>();
        if (conditionModels != null) {
            for (FilterComplexConditionModel.ConditionModel conditionModel : conditionModels) {
                result.add(convertToFilterGroupModel(conditionModel));
            }
        }
        return result;
    }

    /**
     * 组里的每个条目都转成选项，组为空时返回null
     */
    public static FilterComplexConditionModel.ConditionModel convertToConditionModel(FilterGroupModel groupModel) {
        if (groupModel == null) {
            return null;
        }
        FilterComplexConditionModel.ConditionModel conditionModel = new FilterComplexConditionModel.ConditionModel();
        conditionModel.setChunkName(groupModel.getName());
        // Options are always set, empty when the group has no items, so the result never carries
        // null options.
        List<FilterComplexConditionModel.ConditionModel.OptionsModel> options = new ArrayList<>();
        if (groupModel.getItems() != null) {
            for (FilterIdNameModel item : groupModel.getItems()) {
                FilterComplexConditionModel.ConditionModel.OptionsModel option = new FilterComplexConditionModel.ConditionModel.OptionsModel();
                option.setCode(item.getId());
                option.setLabel(item.getName());
                options.add(option);
            }
        }
        conditionModel.setOptions(options);
        return conditionModel;
    }
}
