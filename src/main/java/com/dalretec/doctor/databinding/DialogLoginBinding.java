/*
 * Binds an inflated dialog layout to typed view fields and keeps one click listener attached to
 * its cancel and confirm texts. The constructor maps the view tree, clears binding tags and marks
 * everything dirty. setClickListener then sets a dirty bit and schedules a rebind, and
 * executeBindings later copies the listener onto both text views. Setters and executeBindings
 * share dirtyFlags and touch it only under the instance lock. The static inflate and bind helpers
 * are the entry points, and bind refuses a view whose root tag is not the expected layout tag.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.user.login.LoginLayout;

public class DialogLoginBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps layout view ids to slots 3 and 4 of the bindings array; slots 0 to 2 are filled from
     * the views' binding tags instead.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private OnClickListener clickListener;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it.
     */
    private long dirtyFlags = -1;
    public final LinearLayout loginContainer;
    public final LoginLayout loginLayout;
    private final FrameLayout rootFrame;
    public final TextView cancelText;
    public final TextView confirmText;

    static {
        viewIdMap.put(R.id.ll_login, 3);
        viewIdMap.put(R.id.login_layout, 4);
    }

    public DialogLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns a five-slot array: 0 is the root frame, 1 and 2 are the two text views, and 3
        // and 4 come from viewIdMap.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);
        this.loginContainer = (LinearLayout) bindings[3];
        this.loginLayout = (LoginLayout) bindings[4];
        this.rootFrame = (FrameLayout) bindings[0];
        // Drops the binding tag that mapBindings used to find this view.
        this.rootFrame.setTag(null);
        this.cancelText = (TextView) bindings[1];
        this.cancelText.setTag(null);
        this.confirmText = (TextView) bindings[2];
        this.confirmText.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty so the first pass applies the listener, still null at this
        // point, to both texts.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: bit 2 alone means a full refresh, and executeBindings'
            // mask 3 includes it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // True while any dirty bit is set, e.g. 2 right after construction until the first
            // executeBindings clears it.
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Only id 26 is accepted; other ids return false, and a non-listener value for 26 throws
        // ClassCastException.
        switch (variableId) {
            case 26:
                setClickListener((OnClickListener) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 1 tells executeBindings the listener changed; the OR keeps any bit already
            // pending.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        // Schedules a pass rather than binding now, so several setter calls collapse into one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under the lock, so a setter racing with this pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        // Mask 3 is bit 1 (listener set) or bit 2 (invalidateAll); e.g. flags 2 after construction
        // give 2 & 3 = 2, so both views get the listener.
        if ((dirtyFlags & 3) != 0) {
            this.cancelText.setOnClickListener(clickListener);
            // Both texts share one listener, so it must tell them apart by the clicked view.
            this.confirmText.setOnClickListener(clickListener);
        }
    }

    public static DialogLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Attaching overloads go through DataBindingUtil, which inflates and returns the binding
        // for that layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogLoginBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_delegate_all_manager, root, attachToRoot, bindingComponent);
    }

    public static DialogLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates and wraps the root through bind.
        return bind(inflater.inflate(R.layout.dialog_delegate_all_manager, null, false), bindingComponent);
    }

    public static DialogLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout fails this tag test and gets a RuntimeException naming its
        // tag; a null view throws NullPointerException at getTag.
        if ("layout/dialog_delegate_all_manager_0".equals(view.getTag())) {
            return new DialogLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
