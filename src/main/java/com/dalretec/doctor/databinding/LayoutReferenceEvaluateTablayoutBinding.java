/*
 * Binds a String to the note text view of layout_reference_evaluate_tablayout and exposes the
 * content, tab, left, right and empty-data views as public fields for callers to fill themselves.
 * setText and invalidateAll set bits in dirtyFlags under the object lock, and executeBindings
 * clears them and writes the text. Views listed in sViewsWithIds are found by id rather than by
 * binding tag, so only the root and the note view have their tags cleared.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;

public class LayoutReferenceEvaluateTablayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 6 of the bindings array, while slots 0 and 1 (root and note
     * text) are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.left_layout, 4);
        sViewsWithIds.put(R.id.right_layout, 5);
        sViewsWithIds.put(R.id.tv_empty_data, 6);
    }
    // views
    public final LinearLayout contentLayout;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final TabLayout tabLayout;
    public final TextView emptyDataText;
    private final LinearLayout rootLayout;
    private final TextView noteText;
    // variables
    private String text;
    /**
     * Starts fully set and is reset to 0x2 by the constructor's invalidateAll. A local of the same
     * name in executeBindings shadows this field.
     */
    private long dirtyFlags = -1L;

    public LayoutReferenceEvaluateTablayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 is the root, 1 is the note text and 2 to 6 are the id-mapped views, none
        // of which are tag-cleared.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[2];
        this.leftLayout = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noteText = (TextView) bindings[1];
        this.noteText.setTag(null);
        this.rightLayout = (LinearLayout) bindings[5];
        this.tabLayout = (TabLayout) bindings[3];
        this.emptyDataText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // This binding answers to variable id 43, not 29. A non-String value makes the cast
            // throw, and other ids return false.
            case 43:
                setText((String) variable);
                return true;
        }
        return false;
    }

    public void setText(String text) {
        // Only the flag update is under the lock. A null text clears the note at the next bind.
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the local shadows the field, the field must be read and cleared through
            // this, or the pending bits would never reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // Only the note text is bound. The tab, side and empty-data views are never written by
        // this class.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.noteText, text);
        }
    }

    public static LayoutReferenceEvaluateTablayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutReferenceEvaluateTablayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutReferenceEvaluateTablayoutBinding)DataBindingUtil.inflate(inflater, R.layout.layout_reference_evaluate_tablayout, root, attachToRoot, bindingComponent);
    }
    public static LayoutReferenceEvaluateTablayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutReferenceEvaluateTablayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.layout_reference_evaluate_tablayout, null, false), bindingComponent);
    }
    public static LayoutReferenceEvaluateTablayoutBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutReferenceEvaluateTablayoutBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, or is null, throws RuntimeException.
        if (!"layout/layout_reference_evaluate_tablayout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutReferenceEvaluateTablayoutBinding(bindingComponent, view);
    }
}
