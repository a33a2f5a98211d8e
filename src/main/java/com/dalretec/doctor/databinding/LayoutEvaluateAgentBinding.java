/*
 * Holds the views of the evaluate-agent layout and an agent model that the binding can observe for
 * changes. The constructor declares one observable local field. onFieldChange sends changes to
 * that field to onChangeModel, which marks bit 1 dirty. executeBindings only reads and clears the
 * dirty bits and writes nothing from the model into the views. Instances come from the static
 * inflate and bind methods, which check the root view's tag.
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
import com.dalretec.doctor.module.evaluate.result.model.EvaluateAgentModelDB;

public class LayoutEvaluateAgentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout agentLayout;
    private final LinearLayout contentLayout;
    private EvaluateAgentModelDB model;
    /**
     * Bit 1 marks a model change reported through onChangeModel, and bit 2 is set by
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.agent_layout, 1);
    }

    public LayoutEvaluateAgentBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument, 1, reserves one observable local field, numbered 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The agent layout has a plain id and sits in slot 1. The root in slot 0 is found through
        // its binding tag, which is then cleared.
        this.agentLayout = (LinearLayout) bindings[1];
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright, replacing the starting value -1, so hasPendingBindings stays
            // true until executeBindings clears it.
            this.mDirtyFlags = 2;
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
            case 29:
                // A variable of another type for this id fails the cast. null passes and is
                // stored.
                setModel((EvaluateAgentModelDB) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setModel(EvaluateAgentModelDB model) {
        // Only assigns the field. No dirty bit, property notification or rebind request follows.
        this.model = model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = false;
        switch (localFieldId) {
            case 0:
                // Field 0 is the only observable local field. Any other id returns false.
                return onChangeModel((EvaluateAgentModelDB) object, fieldId);
            default:
                return z;
        }
    }

    private boolean onChangeModel(EvaluateAgentModelDB model, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole observable. Returning true lets the base
            // class schedule a rebind, while any other field id returns false and is ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared so hasPendingBindings turns false. No view is updated from
            // them.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutEvaluateAgentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateAgentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutEvaluateAgentBinding) DataBindingUtil.inflate(inflater, R.layout.layout_evaluate_agent, root, attachToRoot, bindingComponent);
    }

    public static LayoutEvaluateAgentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateAgentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_evaluate_agent, null, false), bindingComponent);
    }

    public static LayoutEvaluateAgentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateAgentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag names this layout. Any other view throws a
        // RuntimeException.
        if ("layout/layout_evaluate_agent_0".equals(view.getTag())) {
            return new LayoutEvaluateAgentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
