/*
 * An IdNameModel that also carries a second level of IdNameModel entries, as held in
 * DistrictFilterModel's district and subway lists.
 */
package com.dalretec.doctor.module.search.model;

import com.dalretec.doctor.module.bean.IdNameModel;

import java.util.List;

public class IdNameGroupModel extends IdNameModel {

    private List<IdNameModel> children;

    public List<IdNameModel> getChildren() {
        return children;
    }

    public void setChildren(List<IdNameModel> children) {
        this.children = children;
    }
}
