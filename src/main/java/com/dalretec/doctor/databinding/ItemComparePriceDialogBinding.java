/*
 * Binds a price-comparison row in a dialog to a ComparePriceModel: an agent name, a date and a
 * styled price go to three TextViews. Setting the model or its change callback ORs 0x1 into
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings takes and clears the
 * flags and rewrites all three texts when 0x1 or 0x4 is set. The static inflate and bind methods
 * build an instance from the item_compare_price_dialog layout.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.widget.compare.ComparePriceModel;

public class ItemComparePriceDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is located by its binding tag, not by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 price model, 0x4 invalidate all
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView agentNameText;
    private final TextView dateText;
    /**
     * Public so callers can reach the price view directly.
     */
    public final TextView priceText;
    private View.OnClickListener clickListener;
    /**
     * Read by executeBindings; when it is null all three texts bind null.
     */
    private ComparePriceModel comparePrice;

    /**
     * Requests four views. priceText is at index 1, ahead of agentNameText at 2 and dateText at 3,
     * and each tag is cleared once the view is located.
     */
    public ItemComparePriceDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.agentNameText = (TextView) bindings[2];
        this.agentNameText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        this.priceText = (TextView) bindings[1];
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x4, which falls within the 0x5 mask in executeBindings(), so all three texts are
     * rewritten.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from setComparePrice, a model change or invalidateAll() until the next pass zeroes the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes id 26 to setClickHandler and id 29 to setComparePrice; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 26:
                setClickHandler((android.view.View.OnClickListener) variable);
                break;
            case 29:
                setComparePrice((ComparePriceModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    // the handler is stored only; no view in this layout binds it
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickListener = clickHandler;
    }

    /**
     * Moves the slot 0 observer to the new model, or only removes it when the model is null, marks
     * 0x1 and schedules a pass.
     */
    public void setComparePrice(ComparePriceModel comparePrice) {
        updateRegistration(0, comparePrice);
        this.comparePrice = comparePrice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot 0 holds the compare-price model, the only observed object; returning true schedules a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeComparePrice((ComparePriceModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the row dirty; other field ids return false and set no bit.
     */
    private boolean onChangeComparePrice(ComparePriceModel comparePrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots and clears the flags inside the lock, so bits set during the pass carry over to
     * the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalretec.doctor.module.house.second.widget.compare.ComparePriceModel comparePrice = this.comparePrice;
        java.lang.String comparePriceDate = null;
        java.lang.String comparePriceAgentName = null;
        android.text.SpannableString comparePricePrice = null;

        // Example: setComparePrice leaves 0x1 and invalidateAll leaves 0x4; both give a nonzero
        // result with 0x5, so the getters run.
        if ((dirtyFlags & 0x5L) != 0) {
            if (comparePrice != null) {
                comparePriceDate = comparePrice.getDate();
                // The price is a SpannableString, so any spans it carries reach priceText through
                // setText.
                comparePricePrice = comparePrice.getPrice();
                comparePriceAgentName = comparePrice.getAgentName();
            }
        }
        // A null model writes null to all three texts.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.agentNameText, comparePriceAgentName);
            TextViewBindingAdapter.setText(this.dateText, comparePriceDate);
            TextViewBindingAdapter.setText(this.priceText, comparePricePrice);
        }
    }
    public static ItemComparePriceDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemComparePriceDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemComparePriceDialogBinding)DataBindingUtil.inflate(inflater, R.layout.item_compare_price_dialog, root, attachToRoot, bindingComponent);
    }
    public static ItemComparePriceDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemComparePriceDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind.
        return bind(inflater.inflate(R.layout.item_compare_price_dialog, null, false), bindingComponent);
    }
    public static ItemComparePriceDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the root carries the item_compare_price_dialog layout tag;
     * otherwise it wraps the view in a new binding.
     */
    public static ItemComparePriceDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_compare_price_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemComparePriceDialogBinding(bindingComponent, view);
    }
}
