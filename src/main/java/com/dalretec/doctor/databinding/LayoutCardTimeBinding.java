/*
 * Gives typed access to layout_card_time. inflate or bind checks the root tag, maps two views and
 * exposes the ll_card_time child as cardTimeLayout. The dirty-flag cycle still runs: invalidateAll
 * sets bit 1 and executeBindings clears it. hasPendingBindings is therefore true only between
 * those two calls.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;

/**
 * This layout has no variables. cardTimeLayout is only exposed through its id, and nothing is bound to
 * views.
 */
public class LayoutCardTimeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final LinearLayout cardTimeLayout;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    static {
        // ll_card_time is found by id and placed in slot 1, so unlike the root its tag is not
        // cleared.
        sViewsWithIds.put(R.id.ll_card_time, 1);
    }

    public LayoutCardTimeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses two slots: 0 is the root, found by its binding tag, and 1 comes from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cardTimeLayout = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutCardTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCardTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutCardTimeBinding) DataBindingUtil.inflate(inflater, R.layout.layout_card_time, root, attachToRoot, bindingComponent);
    }

    public static LayoutCardTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCardTimeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_card_time, null, false), bindingComponent);
    }

    public static LayoutCardTimeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCardTimeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag makes bind throw RuntimeException instead of returning
        // a binding.
        if ("layout/layout_card_time_0".equals(view.getTag())) {
            return new LayoutCardTimeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit lets the base class see a pending binding, so executeBindings runs
            // once after construction.
            this.mDirtyFlags = 1;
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
        // No variable belongs to this layout, so every id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the same lock as invalidateAll, so hasPendingBindings returns
        // false once the pass has run.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
