/*
 * Binds a single String to the title TextView of item_title_1. setTitle stores the string, sets
 * dirty bit 1 and requests a rebind; invalidateAll sets bit 2, and executeBindings writes the text
 * when either bit is set. Nothing is observed, so changing the string elsewhere has no effect
 * until setTitle is called again.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;

public class ItemTitle1Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView title;
    private String mTitle;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    public ItemTitle1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses two slots: 0 is the root LinearLayout and 1 is the title view. Both are found by
        // their binding tags, which are then cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemTitle1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTitle1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemTitle1Binding) DataBindingUtil.inflate(inflater, R.layout.item_title_1, root, attachToRoot, bindingComponent);
    }

    public static ItemTitle1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTitle1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_title_1, null, false), bindingComponent);
    }

    public static ItemTitle1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTitle1Binding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not match this layout, throwing RuntimeException
        // rather than casting an unrelated view.
        if ("layout/item_title_1_0".equals(view.getTag())) {
            return new ItemTitle1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 29 is the only variable accepted here. A non-String value fails the cast with
            // ClassCastException, and any other id returns false.
            case 29:
                setTitle((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (the constructor passes 0 observed fields), so no field
        // change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String title = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Read outside the dirty check. A null title clears the text, since setText then receives
        // null.
        title = this.mTitle;
        // Mask 3 covers bit 1 from setTitle and bit 2 from invalidateAll; with neither bit set the
        // view keeps its old text.
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.title, title);
        }
    }
}
