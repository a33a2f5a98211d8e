/*
 * Holds typed references to the root and eleven child views of the item_favorite_house layout, so
 * callers can fill them in directly. bind checks the root's layout tag before the constructor
 * runs. The constructor has mapBindings place each id-carrying view in the slot given by
 * sViewsWithIds, then casts the twelve slots into fields. A single long of dirty bits, read and
 * written only under the instance lock, records whether a bind pass is due. invalidateAll sets it
 * to 0x2 and requests a rebind, and executeBindings consumes it. The inflate overloads and
 * bind(View) all end in either DataBindingUtil.inflate or the two-argument bind.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;

public class ItemFavoriteHouseBinding extends ViewDataBinding {

    /**
     * No included binding layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each child id is assigned the slot the constructor reads back, e.g. tv_house_name goes to
     * slot 3 and then into tvHouseName.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_house, 1);
        sViewsWithIds.put(R.id.iv_status_icon, 2);
        sViewsWithIds.put(R.id.tv_house_name, 3);
        sViewsWithIds.put(R.id.tv_house_desc, 4);
        sViewsWithIds.put(R.id.tv_plate_name, 5);
        sViewsWithIds.put(R.id.tv_house_price, 6);
        sViewsWithIds.put(R.id.tv_house_tag, 7);
        sViewsWithIds.put(R.id.tv_created_time, 8);
        sViewsWithIds.put(R.id.tv_evaluate_price_desc, 9);
        sViewsWithIds.put(R.id.tv_comparison_desc, 10);
        sViewsWithIds.put(R.id.tv_price_raise_rate, 11);
    }

    public final DRImageView ivHouse;
    public final ImageView ivStatusIcon;
    public final LinearLayout rootLayout;
    // variables;
    private android.view.View.OnClickListener listener;
    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    public final TextView tvComparisonDesc;
    public final TextView tvCreatedTime;
    public final TextView tvEvaluatePriceDesc;
    public final TextView tvHouseDesc;
    public final TextView tvHouseName;
    public final TextView tvHousePrice;
    public final TextView tvHouseTag;
    public final TextView tvPlateName;
    public final TextView tvPriceRaiseRate;

    public ItemFavoriteHouseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes 0 observable local fields; nothing is registered for change callbacks.
        super(bindingComponent, root, 0);
        // The highest mapped slot is 11 (tv_price_raise_rate), so the array needs 12 entries once
        // slot 0 for the root is counted.
        final Object[] views = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivHouse = (DRImageView) views[1];
        this.ivStatusIcon = (ImageView) views[2];
        this.rootLayout = (LinearLayout) views[0];
        // The root's layout tag has served its purpose once mapping is done, so it is cleared
        // here.
        this.rootLayout.setTag(null);
        this.tvComparisonDesc = (TextView) views[10];
        this.tvCreatedTime = (TextView) views[8];
        this.tvEvaluatePriceDesc = (TextView) views[9];
        this.tvHouseDesc = (TextView) views[4];
        this.tvHouseName = (TextView) views[3];
        this.tvHousePrice = (TextView) views[6];
        this.tvHouseTag = (TextView) views[7];
        this.tvPlateName = (TextView) views[5];
        this.tvPriceRaiseRate = (TextView) views[11];
        // Links this binding to the root view so it can be retrieved from that view afterwards.
        setRootTag(root);
        // Leaves the binding with pending bits and schedules its first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment: whatever was pending is replaced by 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any non-zero value means work is pending; the read shares the lock with every writer of
     * dirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Accepts only the listener id and returns false for any other, leaving the binding unchanged.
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
     * Stores the reference only; dirtyFlags stays as it is and no rebind is requested.
     */
    public void setListener(android.view.View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags in one locked step, so a flag raised during the pass is kept for
     * the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ItemFavoriteHouseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout through DataBindingUtil with the given component; attachToRoot controls
     * whether the result joins the parent.
     */
    public static ItemFavoriteHouseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFavoriteHouseBinding>inflate(inflater, R.layout.item_favorite_house, root, attachToRoot, bindingComponent);
    }

    public static ItemFavoriteHouseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against one, then
     * passes it to bind.
     */
    public static ItemFavoriteHouseBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_favorite_house, null, false), bindingComponent);
    }

    public static ItemFavoriteHouseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFavoriteHouseBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; a foreign view, or one whose tag an
        // earlier binding already cleared, raises a RuntimeException that includes the tag found.
        if (!"layout/item_favorite_house_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFavoriteHouseBinding(bindingComponent, view);
    }
}
