/*
 * Keeps the arrow shape and text of the marker layout in step with two variables. Each setter
 * stores its value, sets its dirty bit and asks for a rebind; executeBindings later takes and
 * clears the bits under the lock and pushes only the changed values to the views. invalidateAll,
 * called at the end of the constructor, marks everything dirty so the first pass writes both
 * values. Instances come from the inflate and bind factories, which end in bind or
 * DataBindingUtil.inflate.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.widget.ShapeArrowView;

/**
 * Binds the chart marker layout_marker_abroad: an arrow shape whose arrow side comes from
 * arrowLocation (0 or 1, set by AbroadChartMarker) and the marker text laid over it.
 */
public class ItemArrowTextViewBinding extends ViewDataBinding {
    /**
     * Null: the layout has no included layouts and no extra id-only views for mapBindings to
     * collect.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout rootLayout;
    private final ShapeArrowView mboundView1;
    private final TextView mboundView2;
    // variables
    private int mArrowLocation;
    private String mText;
    /**
     * Bit 0x1 is set by setArrowLocation, 0x2 by setText and 0x4 by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemArrowTextViewBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 the arrow shape and 2 the text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (ShapeArrowView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: 0x4 falls in both masks of executeBindings (0x5 and 0x6),
            // so any bits it replaces would be acted on anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, since the constructor's
            // invalidateAll leaves 0x4 set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 goes to setArrowLocation and 29 to setText; any other id returns false, telling the
        // caller this layout has no such variable.
        switch (variableId) {
            case 3:
                // Unboxing a null Integer here throws NullPointerException.
                setArrowLocation((Integer) variable);
                return true;
            case 29:
                setText((String) variable);
                return true;
        }
        return false;
    }

    public void setArrowLocation(int ArrowLocation) {
        this.mArrowLocation = ArrowLocation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The dirty bit is already set under the lock before the rebind request, so the pass that
        // follows sees it.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setText(String Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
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
            // Reading and clearing together under the lock means a setter that runs during this
            // pass sets its bit afresh and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ArrowLocation = mArrowLocation;
        java.lang.String Text = mText;

        // Example: after only setText the flags are 0x2, so 0x2 & 0x5 is 0 and the arrow is left
        // alone while 0x2 & 0x6 updates the text; after invalidateAll, 0x4 passes both tests.
        if ((dirtyFlags & 0x5L) != 0) {
            Databinder.setArrowLocationT(this.mboundView1, ArrowLocation);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, Text);
        }
    }

    /**
     * The inflate and bind variants without a component use DataBindingUtil's default component.
     */
    public static ItemArrowTextViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemArrowTextViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemArrowTextViewBinding)DataBindingUtil.inflate(inflater, R.layout.layout_marker_abroad, root, attachToRoot, bindingComponent);
    }
    public static ItemArrowTextViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemArrowTextViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_marker_abroad, null, false), bindingComponent);
    }
    public static ItemArrowTextViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemArrowTextViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check rejects views that were not inflated from layout_marker_abroad.
        if (!"layout/layout_marker_abroad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemArrowTextViewBinding(bindingComponent, view);
    }
}
