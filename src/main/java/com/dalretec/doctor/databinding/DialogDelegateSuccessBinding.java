/*
 * Binds the delegate-success dialog layout, whose only binding is a click listener on tvConfirm.
 * It has no model: bit 1 marks a new listener and bit 2 marks everything, and executeBindings sets
 * the listener when either bit is present. Nothing is observed, so field changes never trigger a
 * rebind.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;

public class DialogDelegateSuccessBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found through its binding tag, so no id lookup is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private View.OnClickListener mClickListener;
    private final FrameLayout mboundView0;
    public final TextView tvConfirm;

    public DialogDelegateSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since this layout binds no observable object.
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and tvConfirm at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConfirm = (TextView) bindings[1];
        this.tvConfirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the all bit and is part of mask 3 in executeBindings, so the first pass
            // sets tvConfirm's listener even if setClickListener is never called; it is then null.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 26, the click listener, is known; any other id returns false.
        switch (variableId) {
            case 26:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is ever registered for this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a listener set during the pass marks bit 1
        // again for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // Mask 3 covers bit 1 (new listener) and bit 2 (all). Example: setClickListener sets 1, 1
        // & 3 is 1, so the new listener, null included, is applied.
        if ((dirtyFlags & 3) != 0) {
            this.tvConfirm.setOnClickListener(clickListener);
        }
    }

    public static DialogDelegateSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogDelegateSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogDelegateSuccessBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_delegate_success, root, attachToRoot, bindingComponent);
    }

    public static DialogDelegateSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogDelegateSuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.dialog_delegate_success, null, false), bindingComponent);
    }

    public static DialogDelegateSuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogDelegateSuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag throws a RuntimeException that
        // shows it.
        if ("layout/dialog_delegate_success_0".equals(view.getTag())) {
            return new DialogDelegateSuccessBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
