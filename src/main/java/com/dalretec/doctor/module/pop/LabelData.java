/*
 * Holds one wheel label: the picker shows name, hands value back, and selected starts as false.
 */
package com.dalretec.doctor.module.pop;

import java.io.Serializable;

/**
 * 滚轮上的一个标签选项：name显示，value回传给调用方
 */
public class LabelData implements Serializable {

    public String name;
    public String value;
    public boolean selected = false;

    public LabelData(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
