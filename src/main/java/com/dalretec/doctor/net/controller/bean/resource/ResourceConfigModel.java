/*
 * Observable model holding two pieces of resource configuration behind getters and setters: a
 * UBTConfig and a SchemeModel. The nested SchemeModel carries only a list of strings, and its
 * getter returns the stored list itself.
 */
package com.dalretec.doctor.net.controller.bean.resource;

import com.dalretec.doctor.ubt.config.UBTConfig;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 作用：资源配置model
 */
public class ResourceConfigModel extends ObservableModel{
    /**
     * ubt的配置model
     */
    private UBTConfig ubt;
    /**
     * Scheme配置的model
     */
    private SchemeModel schema;


    public UBTConfig getUbt() {
        return ubt;
    }

    public void setUbt(UBTConfig ubt) {
        this.ubt = ubt;
    }

    public SchemeModel getSchema() {
        return schema;
    }

    public void setSchema(SchemeModel schema) {
        this.schema = schema;
    }

    /**
     * Static, so it can be created on its own; its list stays null until set.
     */
    public static class SchemeModel extends ObservableModel{
        private List<String> externalLinkBlackList;

        public List<String> getExternalLinkBlackList() {
            return externalLinkBlackList;
        }

        public void setExternalLinkBlackList(List<String> externalLinkBlackList) {
            this.externalLinkBlackList = externalLinkBlackList;
        }
    }
}
