/*
 * Exposes one app key, read from PropertyUtils when the interface is first initialized.
 */
package com.dalretec.doctor.config;

import com.dalretec.doctor.utils.PropertyUtils;

public interface RongYunConfig {

    String rongYunAppKey = PropertyUtils.getRongYunAppKey();
}
