/*
 * Exposes the root and six children of the item_favorite_house_outland layout as typed fields,
 * including the image view and the two price text views. The static map assigns each child id its
 * slot in the array mapBindings returns. The constructor casts those slots, clears the root's
 * layout tag, stores the binding on the root and requests a first pass. dirtyFlags, guarded by the
 * instance lock, holds pending work: invalidateAll writes 0x2 and executeBindings takes and zeroes
 * it. Creation goes through the static inflate overloads, which end in DataBindingUtil.inflate or
 * in bind, and bind checks the layout tag first.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;

public class ItemFavoriteHouseOutlandBinding extends ViewDataBinding {

    /**
     * This layout includes no other binding layouts, hence null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 for the children, slot 0 being the root; rl_info sits in slot 3 between the
     * address and the info text.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_house, 1);
        sViewsWithIds.put(R.id.tv_address, 2);
        sViewsWithIds.put(R.id.rl_info, 3);
        sViewsWithIds.put(R.id.tv_house_info, 4);
        sViewsWithIds.put(R.id.tv_price_dollar, 5);
        sViewsWithIds.put(R.id.tv_price_cny, 6);
    }

    public final DRImageView ivHouse;
    public final LinearLayout rootLayout;
    public final RelativeLayout rlInfo;
    // variables;
    private android.view.View.OnClickListener listener;
    /**
     * Every bit set at construction, so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1L;
    public final TextView tvAddress;
    public final TextView tvHouseInfo;
    public final TextView tvPriceCny;
    public final TextView tvPriceDollar;

    public ItemFavoriteHouseOutlandBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable local fields are declared for this binding.
        super(bindingComponent, root, 0);
        // Seven entries: the root plus the six ids listed in sViewsWithIds.
        final Object[] views = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivHouse = (DRImageView) views[1];
        this.rootLayout = (LinearLayout) views[0];
        // Removes the root's layout tag once mapBindings no longer needs it.
        this.rootLayout.setTag(null);
        this.rlInfo = (RelativeLayout) views[3];
        this.tvAddress = (TextView) views[2];
        this.tvHouseInfo = (TextView) views[4];
        this.tvPriceCny = (TextView) views[6];
        this.tvPriceDollar = (TextView) views[5];
        // Associates this binding with the root view for later lookups from it.
        setRootTag(root);
        // Forces a pending state and schedules the initial bind pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2 instead of OR-ing, discarding any other pending bits.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The same lock as the writers, so the result reflects the latest flags; true for any non-zero
     * value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Recognises only the listener id; other ids get false and their value is neither cast nor
     * stored.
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
     * Assigns the field only; it neither marks a dirty bit nor requests a rebind.
     */
    public void setListener(android.view.View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are read and reset together under the lock, so an update made mid-pass is not
     * lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ItemFavoriteHouseOutlandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates into the parent through DataBindingUtil with the supplied component.
     */
    public static ItemFavoriteHouseOutlandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFavoriteHouseOutlandBinding>inflate(inflater, R.layout.item_favorite_house_outland, root, attachToRoot, bindingComponent);
    }

    public static ItemFavoriteHouseOutlandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent, then relies on bind for the tag check.
     */
    public static ItemFavoriteHouseOutlandBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_favorite_house_outland, null, false), bindingComponent);
    }

    public static ItemFavoriteHouseOutlandBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFavoriteHouseOutlandBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Requires exactly this layout tag; a view from another layout, or one already bound here,
        // since binding nulls the tag, raises a RuntimeException with the tag seen.
        if (!"layout/item_favorite_house_outland_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFavoriteHouseOutlandBinding(bindingComponent, view);
    }
}
