/*
 * Carries one loaded page of list data to the UI. isSuccess accepts only result code 1, isLastPage
 * looks only at count, and isRefresh marks the first page.
 */
package com.dalretec.doctor.ui.data.base;

import java.util.List;

/**
 * 一页列表数据加载完成后交给界面的消息
 */
public class DataMessage<M> {

    /**
     * 结果码，1为成功
     */
    public int resultCode;

    public int itemCount;

    /**
     * 已加载的条目总数
     */
    public int total;

    /**
     * 本页条目数
     */
    public int count;

    /**
     * 本页数据
     */
    public List<M> list;

    /**
     * 是否为刷新（第一页）
     */
    public boolean refresh;

    public boolean isSuccess() {
        return resultCode == 1;
    }

    /**
     * 本页没有数据即为最后一页
     */
    public boolean isLastPage() {
        // A page with count 0 ends paging whatever total says.
        return count == 0;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
