package com.dalretec.doctor.module.house.plate.quotation;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 板块统计数据（PlateQuotationModel.plateData）；页面目前不读取其中的字段
 */
public class PlateStatisticsModel extends DRModel {
}
