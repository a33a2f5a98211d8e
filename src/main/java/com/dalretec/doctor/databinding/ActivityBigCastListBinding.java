/*
 * Binds the big-cast list layout: a root LinearLayout, the included share title and the flContent
 * frame. Dirty bit 2 is the full-rebind bit set by invalidateAll, and its only effect in
 * executeBindings is to make the share control of the included title visible. Bit 1 is set when an
 * observed BigCastProfileModel2 sends a whole-object change. setBigCast stores the model without
 * registering it or marking anything dirty.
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
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.dr.bigcast.BigCastProfileModel2;

public class ActivityBigCastListBinding extends ViewDataBinding {
    /**
     * Three slots: root, included title and flContent.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout flContent;
    private long mDirtyFlags;
    private BigCastProfileModel2 mBigCast;
    private final LayoutTitleShareBinding mboundView1;
    private final LinearLayout mboundView0;

    static {
        // The included share title fills slot 1 inside the root at index 0.
        sIncludes.setIncludes(0, new String[]{"layout_title_share"}, new int[]{1}, new int[]{R.layout.layout_title_share});
        sViewsWithIds = new SparseIntArray();
        // flContent is mapped by id to slot 2.
        sViewsWithIds.put(R.id.fl_content, 2);
    }

    public ActivityBigCastListBinding(DataBindingComponent bindingComponent, View root) {
        // Declares one observable slot, matched by local id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // All bits stay set until invalidateAll narrows the value to 2.
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flContent = (FrameLayout) bindings[2];
        this.mboundView1 = (LayoutTitleShareBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.mboundView1.invalidateAll();
        // Requests a rebind after both this binding and the child are marked, so a single pass
        // covers both.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included title counts, since executeBindings runs it.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 29 is accepted here; any other id returns false.
            case 29:
                this.setBigCast((BigCastProfileModel2) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setBigCast(BigCastProfileModel2 BigCast) {
        this.mBigCast = BigCast;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onBigCastChanged((BigCastProfileModel2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onBigCastChanged(BigCastProfileModel2 BigCast, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object notification; it sets bit 1, which keeps
            // hasPendingBindings true until the next executeBindings clears it.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so changes made during the pass set bits
            // for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only a full rebind writes the share visibility; bit 1 alone changes nothing here.
        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView1.setShareVisible(true);
        }

        // Runs after the share flag is set, so the child applies it in the same pass.
        executeBindingsOn(this.mboundView1);
    }

    public static ActivityBigCastListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBigCastListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBigCastListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_big_cast_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityBigCastListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBigCastListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind.
        return bind(inflater.inflate(R.layout.activity_big_cast_list, null, false), bindingComponent);
    }

    public static ActivityBigCastListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBigCastListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark this layout, null included, with a
        // RuntimeException.
        if (!"layout/activity_big_cast_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityBigCastListBinding(bindingComponent, view);
        }
    }
}
