/*
 * Target of a push payload; handlers read query values by key, such as ad_url or article_id.
 */
package com.dalretec.doctor.push.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.Map;

public class PayloadContent extends ObservableModel {
    public String path;
    public Map<String, String> query;
    public String id;
    public String tel;
}
