/*
 * Gives typed access to the recommended agents layout: its root and one LinearLayout found by the
 * id lv_agents, which callers fill themselves. No variables are bound, so the rebind pass only
 * clears the pending bit set by invalidateAll.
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

public class RecommendAgentsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The single id entry puts lv_agents in slot 1; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_agents, 1);
    }

    private long dirtyFlags = -1;
    public final LinearLayout lvAgents;
    private final LinearLayout rootLayout;

    public RecommendAgentsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots. Only the root's tag is reset; the child found by id keeps its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.lvAgents = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules one rebind with bit 0x1 set; hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable id is handled, so every call returns false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Does nothing beyond clearing the bits under the lock; no view changes here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static RecommendAgentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecommendAgentsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates layout_recommend_agents through DataBindingUtil and casts the binding it
        // returns. The other overloads fill in the default component.
        return (RecommendAgentsBinding)DataBindingUtil.inflate(inflater, R.layout.layout_recommend_agents, root, attachToRoot, bindingComponent);
    }
    public static RecommendAgentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecommendAgentsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the inflated root is not attached; bind then checks its tag.
        return bind(inflater.inflate(R.layout.layout_recommend_agents, null, false), bindingComponent);
    }
    public static RecommendAgentsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecommendAgentsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view not tagged as the root of layout_recommend_agents.
        if (!"layout/layout_recommend_agents_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendAgentsBinding(bindingComponent, view);
    }
}
