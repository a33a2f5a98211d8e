/*
 * Carries a countryId together with a list of selectable OptionModel entries.
 */
package com.dalretec.doctor.module.overseas.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

public class OverseasCityModel extends DRModel {

    public int countryId;
    public List<SearchFilterOverseasModel.OptionModel> data;

}
