/*
 * Groups the top banners into one list item whose equality depends on its banner list.
 */
package com.dalretec.doctor.module.dr.home.list.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

public class TopBannerListModel extends DRModel {

    private List<DrBannerModel> list;

    public List<DrBannerModel> getList() {
        return list;
    }

    public void setList(List<DrBannerModel> list) {
        this.list = list;
    }

    /**
     * 防止banner滚动时重置
     */
    @Override
    public boolean equals(Object o) {
        // Two groups are equal when their lists are equal element by element, or when both lists
        // are null. The banner holder relies on this to skip rebuilding pages when an equal group
        // is bound again.
        if (this == o) return true;
        if (!(o instanceof TopBannerListModel)) return false;

        TopBannerListModel that = (TopBannerListModel) o;

        return getList() != null ? getList().equals(that.getList()) : that.getList() == null;

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the list, and uses 0 for a null list.
        return getList() != null ? getList().hashCode() : 0;
    }
}
