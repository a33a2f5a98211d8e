/*
 * Builds a three-level filter tree from grouped id/name lists plus one shared set of condition
 * options. The static transform copies each group and its children into new nodes. It then hangs a
 * fresh copy of every option under each child, so the outer model holds groups, groups hold
 * children, and children hold option leaves. All nodes and lists in the result are newly created,
 * so later edits to the result do not touch the input lists.
 */
package com.dalretec.doctor.module.bean.filter;

import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.module.search.model.IdNameGroupModel;
import com.dalretec.doctor.net.controller.bean.config.FilterComplexConditionModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterTrafficDistanceModel extends ObservableModel {
	/**
	 * Top-level groups; transform fills this, but a model made with new keeps it null until
	 * setList is called.
	 */
	private List<GroupModel> list;

	public List<GroupModel> getList() {
		return list;
	}

	public void setList(List<GroupModel> list) {
		this.list = list;
	}

	public static class GroupModel extends IdNameModel {
		private List<IdNameGroupModel> list;

		public List<IdNameGroupModel> getList() {
			return list;
		}

		public void setList(List<IdNameGroupModel> list) {
			this.list = list;
		}
	}

	/**
	 * Example: two groups with three children each and a condition with four options give two
	 * GroupModels, six child nodes and 24 option leaves. Groups with no children are dropped, so
	 * an input made only of such groups yields a model with an empty list rather than null.
	 */
	static public FilterTrafficDistanceModel transform(List<IdNameGroupModel> input,
	                                             FilterComplexConditionModel.ConditionModel conditionModel) {
		// Empty input yields null rather than an empty model, so callers must check the result.
		if (ArrayUtils.isEmptyList(input))
			return null;
		FilterTrafficDistanceModel result = new FilterTrafficDistanceModel();
		result.setList(new ArrayList<>());
		for (int i = 0; i < input.size(); i++) {
			IdNameGroupModel item = input.get(i);
			if (item == null || ArrayUtils.isEmptyList(item.getChildren()))
				continue;
			GroupModel resultItem = new GroupModel();

			resultItem.setList(new ArrayList<>());
			resultItem.setId(item.getId());
			resultItem.setName(item.getName());

			result.getList().add(resultItem);
			for (int j = 0; j < item.getChildren().size(); j++) {
				IdNameModel model = item.getChildren().get(j);

				IdNameGroupModel resultModel = new IdNameGroupModel();
				resultModel.setChildren(new ArrayList<>());
				resultModel.setId(model.getId());
				resultModel.setName(model.getName());
				resultItem.getList().add(resultModel);
				// Without a condition or its options, the child is still kept, but its children
				// list stays empty.
				if (conditionModel == null || conditionModel.getOptions() == null) continue;
				for (int k = 0; k < conditionModel.getOptions().size(); k++) {
					FilterComplexConditionModel.ConditionModel.OptionsModel optionsModel = conditionModel.getOptions().get(k);
					// Each child gets its own IdNameModel instances built from the option's code
					// and label, so leaves are not shared between children.
					IdNameModel resultChildModel = new IdNameModel(optionsModel.getCode(), optionsModel.getLabel());
					resultModel.getChildren().add(resultChildModel);
				}
			}
		}
		return result;
	}
}
