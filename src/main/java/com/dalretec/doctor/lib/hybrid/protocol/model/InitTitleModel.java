/*
 * Title settings: a title text and two int flags that the getters expose as booleans.
 */
package com.dalretec.doctor.lib.hybrid.protocol.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class InitTitleModel extends DRModel {
    private int isShowShare;
    private String title;
    private int isHideTitle;

    /**
     * Only 1 reads true; 0, any other number or an unset field read false.
     */
    public boolean isShowShare() {
        return isShowShare == 1;
    }

    public void setIsShowShare(int isShowShare) {
        this.isShowShare = isShowShare;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHideTitle() {
        return isHideTitle == 1;

    }

    public void setIsHideTitle(int isHideTitle) {
        this.isHideTitle = isHideTitle;
    }
}
