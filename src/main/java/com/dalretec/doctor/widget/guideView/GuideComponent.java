/*
 * Lets callers supply a view for the guide overlay together with its pixel offset from the
 * highlight's bottom-left corner; Guide calls createView once per component on each show.
 */
package com.dalretec.doctor.widget.guideView;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导层上和高亮区域一起显示的内容，放在高亮区域的左下方
 */
public interface GuideComponent {

    View createView(LayoutInflater layoutInflater);

    /**
     * 相对高亮区域左边的横向偏移，单位px
     */
    int getOffsetX();

    /**
     * 相对高亮区域底边的纵向偏移，单位px
     */
    int getOffsetY();

    /**
     * 组件描述的形状；Guide的高亮形状由GuideBuilder决定，不读这个值
     */
    int getShape();

    /**
     * 组件描述的圆角；Guide的高亮圆角由GuideBuilder决定，不读这个值
     */
    int getRadius();
}
