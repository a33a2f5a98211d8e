/*
 * Base row holder that connects an item view to click and long-click callbacks and leaves view
 * lookup and data binding to subclasses. Both constructors call initView2 and then setListeners
 * from inside the superclass constructor. A subclass's initView2 therefore runs before that
 * subclass's own field initializers and constructor body. Clicks and long clicks are reported with
 * getAdapterPosition as it stands at the moment of the event.
 */
package com.dalretec.doctor.ui.widget.recycler.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class BaseViewHolder<V> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    protected Context context;

    /**
     * Either listener may be null, and its events are then ignored.
     */
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    /**
     * Set through setModelCheckListener for subclasses to use.
     */
    protected ModelCheckListener<V> modelCheckListener;
    protected V model;

    private int index = 0;
    private String tag = "";

    public BaseViewHolder(Context context, ViewGroup parent, int layoutResId) {
        // Inflated with the parent's layout params but not attached, since RecyclerView attaches
        // item views itself.
        super(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        this.context = context;
        initView2(itemView);
        setListeners();
    }

    public BaseViewHolder(Context context, ViewGroup parent, View itemView) {
        super(itemView);
        this.context = context;
        initView2(this.itemView);
        setListeners();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    protected void setListeners() {
        // The whole item view is the click target; subclasses can override this to attach
        // listeners elsewhere.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false when no listener is set, so the long press is not consumed.
        return itemLongClickListener != null && itemLongClickListener.onItemLongClick(getAdapterPosition(), itemView);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is reported to VdsAgent before the item listener runs.
        VdsAgent.onClick(this, view);
        if (itemClickListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item's position is
            // pending an update; the value is passed on unchecked.
            itemClickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    public void setModelCheckListener(ModelCheckListener<V> modelCheckListener) {
        this.modelCheckListener = modelCheckListener;
    }

    /**
     * Called from the constructor with the item view, before subclass fields are initialized.
     */
    public abstract void initView2(View itemView);

    /**
     * Receives the row's model and its adapter position on each bind.
     */
    public abstract void bindData(V model, int position);

    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position, View itemView);

    }

    public interface ModelCheckListener<V> {
        void onCheckModel(V model);
    }

}
