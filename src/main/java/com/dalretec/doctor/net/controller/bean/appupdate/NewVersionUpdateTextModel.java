/*
 * Observable model carrying a single update text string for a new version.
 */
package com.dalretec.doctor.net.controller.bean.appupdate;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 作用：最新的版本的更新文案
 */
public class NewVersionUpdateTextModel extends ObservableModel{
    public String updateText;
}
