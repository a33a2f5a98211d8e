/*
 * Binds an EvaluateDealInfo to the seven text views of layout_refrence_item. The first view shows
 * the title and also gets a background drawable, shape_rect_14_white_red or
 * shape_rect_14_white_cyan, chosen by isEnabled(). The rest show subtitle, content, note, remark,
 * tip and label. setModel and invalidateAll mark bits in mDirtyFlags under the lock and request a
 * rebind, and executeBindings takes the bits, reads the model once and writes every view. The
 * model is not observed, so edits inside it appear only after another setModel or invalidateAll.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateDealInfo;

public class LayoutRefrenceItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final LinearLayout rootLayout;
    // variables
    private EvaluateDealInfo mModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll resets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutRefrenceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 is the root and 1 to 7 are the text views, matching the order in which
        // executeBindings fills them.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 29 is handled, and its value must be an EvaluateDealInfo or the cast throws.
            // Other ids return false.
            case 29:
                setModel((EvaluateDealInfo) variable);
                return true;
        }
        return false;
    }

    public void setModel(EvaluateDealInfo model) {
        // The field is written outside the lock and only the dirty bit is guarded. A null model is
        // allowed and blanks the row at the next bind.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is registered for observation, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setModel during binding sets a new bit and gets
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSubtitle = null;
        java.lang.String modelGetRemark = null;
        java.lang.String modelGetNote = null;
        boolean modelIsEnabledTruefalse = false;
        java.lang.String modelGetContent = null;
        java.lang.String modelGetTip = null;
        Drawable modelIsEnabledDrawable = null;
        java.lang.String modelGetTitle = null;
        java.lang.String modelGetLabel = null;
        // Read once so every view in this pass comes from the same model.
        EvaluateDealInfo model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every string stays null, which clears the texts, and isEnabled
            // stays false. The remark view is filled from getRemark2().
            if (model != null) {
                // read model.getSubtitle
                modelSubtitle = model.getSubtitle();
                // read model.isEnabled
                modelIsEnabledTruefalse = model.isEnabled();
                // read model.getContent
                modelGetContent = model.getContent();
                // read model.getNote
                modelGetNote = model.getNote();
                // read model.getTip
                modelGetTip = model.getTip();
                // read model.getLabel
                modelGetLabel = model.getLabel();
                // read model.getTitle
                modelGetTitle = model.getTitle();
                // read model.getRemark
                modelGetRemark = model.getRemark2();
            }
            // branch flags of the conditional expression
            if ((dirtyFlags & 0x3L) != 0) {
                // These bits only mark which branch was taken, on the local copy; mDirtyFlags is
                // not affected.
                if (modelIsEnabledTruefalse) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // For example, isEnabled() true puts shape_rect_14_white_red on the title view, while
            // false or a null model gives shape_rect_14_white_cyan. The drawable is looked up
            // through the title view on every pass.
            modelIsEnabledDrawable = modelIsEnabledTruefalse ? getDrawableFromResource(this.mboundView1, R.drawable.shape_rect_14_white_red) : getDrawableFromResource(this.mboundView1, R.drawable.shape_rect_14_white_cyan);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Background and title text both go to the first view, and every view is rewritten
            // whenever bit 0x1 or 0x2 was set.
            ViewBindingAdapter.setBackground(this.mboundView1, modelIsEnabledDrawable);
            TextViewBindingAdapter.setText(this.mboundView1, modelGetTitle);
            TextViewBindingAdapter.setText(this.mboundView2, modelSubtitle);
            TextViewBindingAdapter.setText(this.mboundView3, modelGetContent);
            TextViewBindingAdapter.setText(this.mboundView4, modelGetNote);
            TextViewBindingAdapter.setText(this.mboundView5, modelGetRemark);
            TextViewBindingAdapter.setText(this.mboundView6, modelGetTip);
            TextViewBindingAdapter.setText(this.mboundView7, modelGetLabel);
        }
    }

    public static LayoutRefrenceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRefrenceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutRefrenceItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_refrence_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutRefrenceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRefrenceItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.layout_refrence_item, null, false), bindingComponent);
    }
    public static LayoutRefrenceItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRefrenceItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws RuntimeException with the tag that was found.
        if (!"layout/layout_refrence_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRefrenceItemBinding(bindingComponent, view);
    }
}
