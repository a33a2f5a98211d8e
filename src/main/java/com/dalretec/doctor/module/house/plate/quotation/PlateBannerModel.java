/*
 * A bean for one banner, holding a type code, an image URL and an ad link URL.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class PlateBannerModel extends ObservableModel {
    public int type;
    public String imgUrl;
    public String adUrl;
}
