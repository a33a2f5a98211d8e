/*
 * Carries the result of a version check: needUpdate says whether a newer build exists, forceupdate
 * whether it must be installed, and the strings fill the prompt and the download. It has only
 * getters, so fields keep their defaults, false and null, unless filled from outside.
 */
package com.dalretec.doctor.net.controller.bean.appupdate;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 作用：检查新版本的结果
 */
public class CheckNewVersionResultModel extends ObservableModel {
    /**
     * 是否有新版本
     */
    private boolean needUpdate;
    /**
     * 是否强制更新
     */
    private boolean forceupdate;
    /**
     * 安装包下载地址
     */
    private String updateUrl;
    /**
     * 弹窗标题
     */
    private String title;
    /**
     * 更新文案
     */
    private String descr;
    /**
     * 新版本号
     */
    private String version;

    public boolean needUpdate() {
        return needUpdate;
    }

    public boolean forceupdate() {
        return forceupdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescr() {
        return descr;
    }

    public String getVersion() {
        return version;
    }
}
