/*
 * Adapts favorited house models to a RecyclerView with two row layouts chosen by each model's type
 * field: 2 uses the outland holder, any other value uses the standard holder. The delete and click
 * listeners stored here are handed to each holder as it is created, and the holders call back with
 * their bound model.
 */
package com.dalretec.doctor.module.favorite.house;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.favorite.house.bean.FavoriteHouseModel;
import com.dalretec.doctor.module.favorite.house.bean.FavoriteHouseOutlandViewHolder;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.List;

public class FavoriteHouseAdapter extends BaseRecyclerAdapter<FavoriteHouseModel> {

    /**
     * Listeners are copied into holders only when the holders are created, so they must be set
     * before the list creates its first rows; later calls reach only rows created afterwards.
     */
    private OnItemDeleteListener deleteListener;
    private OnItemClickListener clickListener;

    public FavoriteHouseAdapter(Context context, List<FavoriteHouseModel> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type is used unchanged as the view type; for example, a model with type 2
        // reaches onCreateViewHolder as viewType 2 and gets the outland row.
        return dataList.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 根据 viewType 来创建不同的View
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 2:  // 外链
                FavoriteHouseOutlandViewHolder holder2 = new FavoriteHouseOutlandViewHolder(context, parent, R.layout.item_favorite_house_outland);
                holder2.deleteListener = deleteListener;
                holder2.clickListener = clickListener;
                viewHolder = holder2;
                break;
            case 1:
            default:
                FavoriteHouseViewHolder holder1 = new FavoriteHouseViewHolder(context, parent, R.layout.item_favorite_house);
                holder1.deleteListener = deleteListener;
                holder1.clickListener = clickListener;
                viewHolder = holder1;
                break;

        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder's class rather than the view type; a holder of neither class is
     * left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 根据viewType 来绑定不同的数据。
        if (holder instanceof FavoriteHouseViewHolder) {
            ((FavoriteHouseViewHolder) holder).bindData(dataList.get(position), position);
        } else if (holder instanceof FavoriteHouseOutlandViewHolder) {
            ((FavoriteHouseOutlandViewHolder) holder).bindData(dataList.get(position), position);
        }
    }

    public interface OnItemDeleteListener {
        void onItemDelete(FavoriteHouseModel model);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(FavoriteHouseModel model);
    }
}
