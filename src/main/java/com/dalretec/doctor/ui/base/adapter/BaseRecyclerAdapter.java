/*
 * Holds the item list and the helpers shared by RecyclerView adapters of observable models, while
 * view holders and binding are left to subclasses. None of the data methods here notify the
 * RecyclerView, so callers must notify after each change.
 */
package com.dalretec.doctor.ui.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public abstract class BaseRecyclerAdapter<T extends ObservableModel> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * Held by reference, so clearData and addData change the caller's list too; setData2 swaps in
     * another list.
     */
    protected List<T> dataList;

    protected LayoutInflater inflater;
    protected Resources resources;

    public OnItemClickListener itemClickListener;

    /**
     * constructor
     * @param context
     * @param dataSource
     */
    public BaseRecyclerAdapter(Context context, List<T> dataSource) {
        this.context = context;
        this.dataList = dataSource;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items.
        return dataList == null ? 0 : dataList.size();
    }

    public void clearData(){
        this.dataList.clear();
    }

    public void setData2(List<T> data){
        this.dataList = data;
    }

    public boolean isDataEmpty(){
        return dataList == null || dataList.isEmpty();
    }

    /**
     * The parameter is a raw List, so element types are not checked here; with no list set, the
     * call does nothing.
     */
    public void addData(List dataList) {
        if (this.dataList != null) {
            this.dataList.addAll(dataList);
        }
    }

    public List<T> getData2(){
        return this.dataList;
    }

    public void setOnItemClickListener(OnItemClickListener wrappedRecyclerView) {
        // Only stored; subclasses decide when to call it.
        itemClickListener = wrappedRecyclerView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
