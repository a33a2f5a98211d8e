/*
 * Holds the view references for the house-list layout: a root LinearLayout and a FrameLayout
 * content container found by id. No expression is bound to either view. A keyword variable can be
 * set through setVariable or setKeyword, and it is only stored. The dirty-flag methods keep the
 * usual bind cycle running, but executeBindings has nothing to push beyond clearing the flags.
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

public class ActivityFindHouseListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the content FrameLayout's id to slot 1, so the view is found by id rather than by a
     * binding tag.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fl_content, 1);
    }

    public final FrameLayout contentLayout;
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;
    private String mKeyword;
    private final LinearLayout mboundView0;

    public ActivityFindHouseListBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots: nothing here is watched for changes.
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root and 1 is the content container.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.contentLayout = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root has its binding tag cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityFindHouseListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFindHouseListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. Any other tag, including null, falls through
        // to the exception.
        if ("layout/activity_find_house_list_0".equals(view.getTag())) {
            return new ActivityFindHouseListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityFindHouseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFindHouseListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_find_house_list, null, false), bindingComponent);
    }

    public static ActivityFindHouseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFindHouseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityFindHouseListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_find_house_list, root, attachToRoot, bindingComponent);
    }

    /**
     * No observables are registered, so every call returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Only resets the flags, since no view depends on a variable.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until the next executeBindings
            // clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 29 is the id matched for the keyword; any other id returns false.
            case 29:
                setKeyword((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the value only; no dirty bit is set and no rebind is requested.
     */
    public void setKeyword(String Keyword) {
        this.mKeyword = Keyword;
    }
}
