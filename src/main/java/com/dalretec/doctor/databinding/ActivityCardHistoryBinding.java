/*
 * Binds the card purchase history screen, which has a content container and an included title bar
 * whose title is set to a fixed literal. It has no variables: setVariable returns false for every
 * id, and only invalidateAll raises dirty bit 0x1. On the rebind that follows, executeBindings
 * clears the flags and passes the literal to the title binding's setTitle. It then executes the
 * title binding, so the title is reapplied after every full invalidate.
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

public class ActivityCardHistoryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title layout is included under the root (slot 0) and its binding occupies slot 1;
        // the content container found by id takes slot 2.
        sIncludes.setIncludes(0, new String[]{"title_back_white_bg_with_title"}, new int[]{1}, new int[]{R.layout.title_back_white_bg_with_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
    }

    public final FrameLayout contentLayout;
    private final TitleBackWhiteBgWithTitleBinding titleBack;
    private final LinearLayout rootLayout;
    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets the flags to 0x1.
     */
    private long dirtyFlags = -1;

    public ActivityCardHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 root, 1 title binding, 2 content container.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentLayout = (FrameLayout) bindings[2];
        this.titleBack = (TitleBackWhiteBgWithTitleBinding) bindings[1];
        setContainedBinding(titleBack);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityCardHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCardHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCardHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_card_history, root, attachToRoot, bindingComponent);
    }

    public static ActivityCardHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCardHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_card_history, null, false), bindingComponent);
    }

    public static ActivityCardHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCardHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_card_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCardHistoryBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables there is no other bit, so 0x1 alone marks a full rebind here.
            dirtyFlags = 0x1L;
        }
        titleBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending here, because executeBindings runs
        // it.
        if (titleBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // No variables belong to this layout, so every id is reported as not handled.
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Stays null unless bit 0x1 is set, and in that case it is replaced by the literal before
        // use.
        String historyMyCard1 = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            historyMyCard1 = "购买记录";
        }
        // Guarded by the same bit as the assignment, so setTitle never receives the initial null.
        if ((dirtyFlags & 0x1L) != 0) {
            this.titleBack.setTitle(historyMyCard1);
        }
        // Runs the title binding after its title has been set, so the new title is applied in this
        // same pass.
        executeBindingsOn(titleBack);
    }
}
