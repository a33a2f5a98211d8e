/*
 * Wraps the interest-topic layout, whose only bound view is the root LinearLayout exposed as
 * rootLayout. Two variables, a click listener (id 26) and a keyword (id 29), can be set through
 * setVariable or their setters. Both values are only stored. executeBindings just clears the dirty
 * flags that invalidateAll sets.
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

public class ActivityInterestTopicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id-only lookups; the root is the single slot.
     */
    private static final SparseIntArray viewsWithIds = null;
    private View.OnClickListener mClickListener;
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1;
    private String mKeyword;
    public final LinearLayout rootLayout;

    public ActivityInterestTopicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityInterestTopicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInterestTopicBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. Any other tag, including null, throws.
        if ("layout/activity_interest_topic_0".equals(view.getTag())) {
            return new ActivityInterestTopicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityInterestTopicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInterestTopicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_interest_topic, null, false), bindingComponent);
    }

    public static ActivityInterestTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInterestTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityInterestTopicBinding) DataBindingUtil.inflate(inflater, R.layout.activity_interest_topic, root, attachToRoot, bindingComponent);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 4 keeps hasPendingBindings true until executeBindings clears it.
            this.mDirtyFlags = 4;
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

    /**
     * Ids 26 and 29 map to the two setters. Any other id returns false so callers know it was not
     * applied.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 26:
                setClickListener((android.view.View.OnClickListener) variable);
                break;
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
     * Stores the listener only; no dirty bit is set and no rebind is requested, so no view
     * receives it here.
     */
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    /**
     * Stored only, like the click listener: no flag is set and no rebind is requested.
     */
    public void setKeyword(String Keyword) {
        this.mKeyword = Keyword;
    }
}
