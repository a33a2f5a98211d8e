/*
 * Shows a mixed list in which each model's adapterItemType chooses the row: type 1 becomes a
 * VillageItemHolder, and any other value becomes a VillageMoreHolder. Every row is bound through
 * BaseViewHolder.bindData. Clicks on more-rows come back to this adapter, which runs the Runnable
 * set by setAction.
 */
package com.dalretec.doctor.module.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.module.main.home.holder.VillageItemHolder;
import com.dalretec.doctor.module.main.home.holder.VillageMoreHolder;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.List;

public class HomeListAdapter<T extends DRModel> extends BaseRecyclerAdapter<T> implements BaseViewHolder.OnItemClickListener {

    private Runnable action;

    public HomeListAdapter(Context context, List<T> listData) {
        super(context, listData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // For example, item types 1, 1, 2 give two item rows and one more-row; a type of 0 also
        // gives a more-row.
        if(viewType == 1) {
            holder = new VillageItemHolder(context, parent);
        } else {
            VillageMoreHolder villageMoreHolder = new VillageMoreHolder(context, parent);
            // Only more-rows report clicks to this adapter; item rows get no listener here.
            villageMoreHolder.setItemClickListener(this);
            holder = villageMoreHolder;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).adapterItemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder vh = (BaseViewHolder)holder;
        vh.bindData(dataList.get(position), position);
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    @Override
    public void onItemClick(int position, View view) {
        // Does nothing until setAction is called. The same action runs for every more-row click,
        // whatever the position.
        if(action != null) {
            action.run();
        }
    }
}
