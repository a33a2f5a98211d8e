/*
 * Wraps the adapter given to setAdapter in a HeaderAndFooterAdapter built over this view's header
 * and footer lists, and shows the wrapper. innerObserver relays the inner adapter's change notices
 * to the wrapper, shifted by its leading count. Adding or removing a header or footer refreshes
 * the whole wrapper. Only one inner adapter is observed at a time: setting a new one, or null,
 * unregisters the previous observer.
 */
package com.dalretec.doctor.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加头部、底部 View 的 RecyclerView：setAdapter 传入的 adapter 由 HeaderAndFooterAdapter 包装，
 * getAdapter 返回包装后的 adapter。
 */
public class DRHeaderAndFooterRecyclerView extends DRRecyclerView {

    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    /**
     * The caller's adapter, kept so its observer can be unregistered when it is replaced.
     */
    private Adapter innerAdapter;
    private HeaderAndFooterAdapter wrapperAdapter;

    /**
     * Passes the inner adapter's changes on to the wrapper, moved past the header views.
     */
    private final AdapterDataObserver innerObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Example: with a leading count of 2, an inner change at position 3 is reported at
            // wrapper position 5.
            wrapperAdapter.notifyItemRangeChanged(positionStart + wrapperAdapter.getLeadingCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart + wrapperAdapter.getLeadingCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeInserted(positionStart + wrapperAdapter.getLeadingCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart + wrapperAdapter.getLeadingCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move of several items has no single wrapper equivalent, so the whole list is
            // refreshed.
            wrapperAdapter.notifyDataSetChanged();
        }
    };

    public DRHeaderAndFooterRecyclerView(Context context) {
        this(context, null);
    }

    public DRHeaderAndFooterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRHeaderAndFooterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering first keeps the old adapter's changes from reaching the new wrapper.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(innerObserver);
        }
        innerAdapter = adapter;
        // With null the wrapper is dropped, and the header and footer methods only change their
        // lists until an adapter is set again.
        if (adapter == null) {
            wrapperAdapter = null;
            super.setAdapter(null);
            return;
        }
        // The header and footer lists are shared with the wrapper, so views added later show up
        // after a data-set change.
        wrapperAdapter = new HeaderAndFooterAdapter(this, adapter, headerViews, footerViews, null, null);
        adapter.registerAdapterDataObserver(innerObserver);
        super.setAdapter(wrapperAdapter);
    }

    public void addHeaderView(View view) {
        // A view already in the list is ignored, so the same view is never added twice.
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            notifyWrapperChanged();
        }
    }

    public void removeHeaderView(View view) {
        // Only a view that was actually in the list triggers a refresh.
        if (headerViews.remove(view)) {
            notifyWrapperChanged();
        }
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            notifyWrapperChanged();
        }
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            notifyWrapperChanged();
        }
    }

    public boolean hasFootView(View view) {
        return footerViews.contains(view);
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public int getFootersCount() {
        return footerViews.size();
    }

    private void notifyWrapperChanged() {
        // With no adapter set, only the lists change and nothing is notified.
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }
}
