/*
 * Binds the compare-price dialog layout: the constructor maps its views into fields, and a click
 * listener set from outside is put on the icon image during executeBindings. Setters and
 * invalidateAll record pending work as bits in mDirtyFlags and request a rebind. executeBindings
 * reads and clears those bits under the object lock and applies only what they mark. The static
 * inflate and bind methods create instances, and bind rejects any view whose tag does not name
 * this layout.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;

public class LayoutComparePriceDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the plain view ids to their slots in the array that mapBindings returns: the recycler
     * view goes to slot 2 and the feedback text to slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView iconImage;
    public final RecyclerView recyclerView;
    private final LinearLayout contentLayout;
    private View.OnClickListener clickListener;
    private String feedBackText;
    public final TextView feedBackView;
    /**
     * Bit 1 marks the click listener as changed and bit 4 is set by invalidateAll. The starting
     * value -1 is replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.tv_feed_back, 3);
    }

    public LayoutComparePriceDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0, the root layout, and slot 1, the icon image, are found through their binding
        // tags, so their tags are cleared just after they are read.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.feedBackView = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing it in drops any other bits, but mask 5 in
            // executeBindings still covers bit 4, so the listener is applied again.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            case 26:
                // Returns true only for the two handled ids. Any other id returns false, so the
                // caller can tell that the variable does not belong to this layout.
                setClickListener((View.OnClickListener) variable);
                break;
            case 29:
                setFeedBackText((String) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so neither side loses it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setFeedBackText(String feedBackText) {
        // Only stores the text. No dirty bit, notification or rebind follows, and executeBindings
        // does not read this field.
        this.feedBackText = feedBackText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setter that runs after this
            // point sets a fresh bit and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 5 is bits 1 and 4. After the constructor the flags equal 4 and 5&4=4, so the
        // listener, which may still be null, is set. A later setClickListener leaves 1, and 5&1=1.
        if ((5 & dirtyFlags) != 0) {
            this.iconImage.setOnClickListener(clickListener);
        }
    }

    public static LayoutComparePriceDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutComparePriceDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutComparePriceDialogBinding) DataBindingUtil.inflate(inflater, R.layout.layout_compare_price_dialog, root, attachToRoot, bindingComponent);
    }

    public static LayoutComparePriceDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutComparePriceDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the result through bind.
        return bind(inflater.inflate(R.layout.layout_compare_price_dialog, null, false), bindingComponent);
    }

    public static LayoutComparePriceDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutComparePriceDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout's name with the suffix _0. Any other view, including one
        // with a null tag, ends in a RuntimeException.
        if ("layout/layout_compare_price_dialog_0".equals(view.getTag())) {
            return new LayoutComparePriceDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
