/*
 * Wraps an inflated item_favorite_community view and exposes its root and six named children as
 * typed fields. The static map gives each child id a slot in the array that mapBindings fills, and
 * the constructor casts those slots into fields, clears the root's layout tag and requests an
 * initial bind. Pending work lives in dirtyFlags, guarded by the instance lock; invalidateAll
 * writes 0x2, and executeBindings copies and zeroes it. The static inflate and bind methods are
 * the entry points, and bind rejects any view whose tag does not name this layout.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;

public class ItemFavoriteCommunityBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has nothing to
     * split out for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Child id to array slot; slot 0 is taken by the root, so tv_name begins at 1 and
     * tv_cancel_subscribe ends at 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_view_count, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.layout_tags, 4);
        sViewsWithIds.put(R.id.tv_subscribe_tips, 5);
        sViewsWithIds.put(R.id.tv_cancel_subscribe, 6);
    }

    public final LinearLayout rootLayout;
    // variables;
    private android.view.View.OnClickListener listener;
    /**
     * All bits set at first, so the binding reports pending work from construction until its first
     * pass.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout layoutTags;
    public final TextView tvAddress;
    public final Button tvCancelSubscribe;
    public final TextView tvName;
    public final TextView tvSubscribeTips;
    public final TextView tvViewCount;

    public ItemFavoriteCommunityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, so onFieldChange has nothing registered that could call
        // it.
        super(bindingComponent, root, 0);
        // Seven slots: the root in 0 and the six mapped children in 1 to 6.
        final Object[] views = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) views[0];
        // The layout tag is only needed for the mapping and the check in bind, so it is removed
        // from the root here.
        this.rootLayout.setTag(null);
        this.layoutTags = (LinearLayout) views[4];
        this.tvAddress = (TextView) views[3];
        this.tvCancelSubscribe = (Button) views[6];
        this.tvName = (TextView) views[1];
        this.tvSubscribeTips = (TextView) views[5];
        this.tvViewCount = (TextView) views[2];
        // Stores this binding on the root so later lookups from that view find it.
        setRootTag(root);
        // Puts the flags into a known pending state and schedules the first bind pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole word, so 0x2 is the only bit left pending afterwards.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set; the lock matches the one used by invalidateAll and
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Handles only the listener id; for any other id the value is ignored and false is returned.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // id of the click listener variable
            case 31:
                setListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Keeps the reference without touching dirtyFlags, so no bind pass is scheduled by this call.
     */
    public void setListener(android.view.View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the flags and zeroes them atomically under the lock, leaving later writes for the next
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ItemFavoriteCommunityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil, which inflates the layout into the parent and returns its
     * binding.
     */
    public static ItemFavoriteCommunityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFavoriteCommunityBinding>inflate(inflater, R.layout.item_favorite_community, root, attachToRoot, bindingComponent);
    }

    public static ItemFavoriteCommunityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with a null parent, so no parent's layout params apply, then binds the new
     * root.
     */
    public static ItemFavoriteCommunityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_favorite_community, null, false), bindingComponent);
    }

    public static ItemFavoriteCommunityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFavoriteCommunityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Anything other than this exact layout tag, including a null tag left by an earlier
        // binding on the same view, raises a RuntimeException showing the tag that was found.
        if (!"layout/item_favorite_community_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFavoriteCommunityBinding(bindingComponent, view);
    }
}
