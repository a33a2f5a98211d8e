/*
 * Base for list adapters over a List held by reference. Subclasses supply a layout id, set up each
 * newly inflated item view and bind one item at a time to it. With a layout id of 0, the adapter
 * switches to placeholder mode: the count comes from getEmptyCount and the views from
 * getEmptyView, and the list contents are not used.
 */
package com.dalretec.doctor.ui.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 【基类】数据适配器 基类
 * <p/>
 *
 */
public abstract class BaseDataAdapter<T> extends BaseAdapter {

    /* ==================   MEMBERS   ================== */
    protected LayoutInflater inflater;
    protected Context context;
    protected Resources resources;
    protected List<T> dataList;

    /* 使用此layoutId创建视图 */
    private int layoutId;

    /**
     * 构造函数
     *
     * @param context    上下文
     * @param dataSource 数据源
     */
    public BaseDataAdapter(Context context, List<T> dataSource) {
        this.context = context;
        this.dataList = dataSource;
        // getLayoutId is called from the constructor, before subclass field initializers have run,
        // so an override must not depend on subclass fields. Its value is cached here for
        // inflation, while getView and getDataCount call getLayoutId again.
        this.layoutId = getLayoutId();
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
    }

    @Override
    public boolean isEmpty() {
        return isDataEmpty();
    }

    @Override
    public int getCount() {
        return getDataCount();
    }

    @Override
    public T getItem(int i) {
        // An index out of range, or a null list, gives null, and bindItem then receives that null.
        if (dataList != null && i >= 0 && i < dataList.size()) {
            return dataList.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (this.getLayoutId() == 0) {
            view = getEmptyView(i, view, viewGroup);
        } else {
            // A recycled view is only reused when it carries a tag, so onInitItemView is expected
            // to set one. That tag is what bindItem receives as its first argument.
            if (view == null || view.getTag() == null) {
                view = inflater.inflate(layoutId, null);
                onInitItemView(view, i);
            }

            bindItem(view.getTag(), getItem(i), i);
        }
        return view;
    }

    /**
     * 提供列表项的布局ID，为0时使用{@link #getEmptyView(int, View, ViewGroup)}。
     *
     * @return
     */
    protected abstract int getLayoutId();

    /* ==================   METHODS   ================== */

    /**
     * 初始化视图
     *
     * @param itemView
     * @param position
     */
    protected abstract void onInitItemView(View itemView, int position);

    /**
     * 绑定一条数据
     *
     * @param tag
     * @param obj
     * @param position
     */
    protected abstract void bindItem(Object tag, T obj, int position);


    public int getDataCount() {
        int count = 0;
        if (dataList != null) {
            // A null list gives 0 in both modes. Example: with 5 items and a real layout the count
            // is 5; with layout id 0 it is getEmptyCount, 0 by default, whatever the list holds.
            count += getLayoutId() == 0 ? getEmptyCount() : dataList.size();
        }
        return count;
    }

    public boolean isDataEmpty() {
        if (dataList.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 直接返回空view
     *
     * @param position
     * @param view
     * @param parent
     * @return
     */
    public View getEmptyView(int position, View view, ViewGroup parent) {
        return null;
    }

    /**
     * get Empty Count
     * @return
     */
    public int getEmptyCount(){
        return 0;
    }
}
