/*
 * A hot-topic card with a picture, titles, an id and a target link. It counts as usable only when
 * the target link is non-empty.
 */
package com.dalretec.doctor.module.dr.home.list.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.StringUtils;

public class HotTopicBannerModel extends DRModel {

    public String picUrl;
    public String title;
    public String subTitle;
    public int id;
    public String targetUrl;

    @Override
    public boolean dataCanUse() {
        return !StringUtils.isEmpty(targetUrl);
    }
}
