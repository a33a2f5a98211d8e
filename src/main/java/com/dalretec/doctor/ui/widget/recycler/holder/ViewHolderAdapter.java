/*
 * Adapter over a list of arbitrary items where each item's runtime class picks its holder.
 * getItemViewType returns the index of that exact class in holderTypes. onCreateItemViewHolder
 * turns the index back into the class and passes it to the ViewHolderFactory as the key, so holder
 * classes must be registered on the factory under item classes. Created holders receive the
 * adapter's click and long-click listeners, and bindData gets the item object at the bound
 * position.
 */
package com.dalretec.doctor.ui.widget.recycler.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewHolderAdapter extends RecyclerView.Adapter {

    private List<Object> items = new ArrayList<>();
    private List<Class> holderTypes = new ArrayList<>();
    private BaseViewHolder.OnItemClickListener itemClickListener;
    private BaseViewHolder.OnItemLongClickListener itemLongClickListener;
    private ViewHolderFactory holderFactory;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public ViewHolderAdapter(ViewHolderFactory holderFactory) {
        this.holderFactory = holderFactory;
    }

    public ViewHolderAdapter(Context context) {
        this(new ViewHolderFactory(context));
    }

    @SuppressWarnings("unchecked")
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // holderTypes.get throws IndexOutOfBoundsException for -1, the type given to an item whose
        // class is not in holderTypes.
        BaseViewHolder holder = holderFactory.createHolder(holderTypes.get(viewType), parent);

        attachListeners(holder);

        return holder;

    }

    protected void attachListeners(BaseViewHolder holder) {
        if (holder != null) {
            holder.setItemClickListener(itemClickListener);
            holder.setItemLongClickListener(itemLongClickListener);
        }
    }

    @SuppressWarnings("unchecked")
    public void onBindItemViewHolder(BaseViewHolder holder, int index) {
        Object obj = items.get(index);
        holder.bindData(obj, index);
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the exact class, so a subclass of a listed class gets -1. For example, with
        // holderTypes [A, B], an item of class B gets type 1.
        return holderTypes.indexOf(items.get(position).getClass());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<?> objects) {
        // Replaces the contents and then, through addItems, refreshes the whole list.
        items.clear();
        addItems(objects);
    }

    public void addItems(List<?> objects) {
        if (objects == null) {
            throw new IllegalArgumentException("objects can not be null");
        }

        // Element references are copied into the adapter's own list, so later changes to the
        // passed list are not seen.
        items.addAll(objects);

        // Notifies a full data change rather than an item-range insert.
        notifyDataSetChanged();
    }

    public Object getItem(int index) {
        return items.get(index);
    }
}
