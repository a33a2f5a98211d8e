package com.dalretec.doctor.module.card.buy.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 会员卡基础信息（rabbit/v1/memberCard/getMemberCardBasisInfo）；接口有返回即可购买，购买区域据此显示
 */
public class CardBasicInfoModel extends ObservableModel {
}
