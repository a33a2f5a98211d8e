/*
 * Holds one picture's local file path and a server path.
 */
package com.dalretec.doctor.module.house.comment;

import com.dalretec.doctor.ui.data.entity.BaseEntity;

public class HouseUploadPicModel extends BaseEntity{
    public String localPicPath;
    public String serverPicPath;
}
