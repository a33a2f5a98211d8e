/*
 * Push payload: a type tag and its content, parsed from message JSON by Gson.
 */
package com.dalretec.doctor.push.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class Payload extends ObservableModel {

    public static final String TYPE_PAGE = "page";

    public String type;
    public PayloadContent content;
}
