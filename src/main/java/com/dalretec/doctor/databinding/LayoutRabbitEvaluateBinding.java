/*
 * Binds a RabbitEveluateModelDB to a LinearLayout that holds seven text views and an arrow image,
 * inflated from layout_rabbit_evaluate. setModel and invalidateAll each set a bit in mDirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits,
 * reads every model getter once and pushes the values to the views. Bit 0x1 marks a new model and
 * bit 0x2 a full refresh, and either one rewrites every view. The static inflate and bind
 * factories create instances, and bind rejects any view whose tag does not belong to this layout.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.evaluate.result.model.RabbitEveluateModelDB;

public class LayoutRabbitEvaluateBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id table, mapBindings finds views only by their binding
     * tags.
     */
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
    private final AppCompatImageView ivArrow;
    // variables
    private RabbitEveluateModelDB mModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutRabbitEvaluateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree into 9 slots: slot 0 is the root, slots 1 to 7 are the text
        // views and slot 8 is the arrow. Each tag is cleared after mapping, because the tags only
        // served to locate the views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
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
        this.ivArrow = (AppCompatImageView) bindings[8];
        this.ivArrow.setTag(null);
        // Stores this binding on the root view, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, because executeBindings masks with 0x3 and treats bit
            // 0x2 alone as a full refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setModel or invalidateAll until the next executeBindings clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 29 is accepted. Its value must be a RabbitEveluateModelDB or the cast
        // throws ClassCastException. Any other id returns false to say it was not handled.
        switch (variableId) {
            case 29:
                setModel((RabbitEveluateModelDB) variable);
                return true;
        }
        return false;
    }

    public void setModel(RabbitEveluateModelDB model) {
        // Only the dirty bit is guarded by the lock. The model is not observed, so edits made
        // inside the same object show only after another setModel or invalidateAll.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered here, so field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setModel that arrives while views are being
        // written sets a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableStringBuilder modelGetPriceSpan = null;
        boolean modelIsActionEnabled = false;
        java.lang.String modelGetUnitPriceText = null;
        int modelIsArrowViewVISIBLEViewGONE = 0;
        java.lang.String modelGetTitle = null;
        // Read once into a local, so the whole pass uses one model even if setModel runs
        // meanwhile.
        RabbitEveluateModelDB model = mModel;
        java.lang.String modelGetUnitPriceLabel = null;
        int modelGetRotation = 0;
        java.lang.String modelGetCycleText = null;
        java.lang.String modelGetTrendText = null;
        int modelIsActionEnabledColor = 0;
        int modelIsActionVisibleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean modelIsActionVisible;
            boolean modelIsArrow;
            // With a null model all texts become null, both visibility flags are false so those
            // views are GONE, the second view gets color_8E8E8E and is not clickable, and rotation
            // stays 0.
            if (model != null) {
                // read model.getPriceSpan()
                modelGetPriceSpan = model.getPriceSpan();
                // read model.isBottomVisible()
                modelIsActionEnabled = model.isBottomVisible();
                // read model.isArrow()
                modelIsArrow = model.isShowArrow();
                // read model.getUnitPriceText()
                modelGetUnitPriceText = model.getUnitPriceText();
                // read model.getTitle()
                modelGetTitle = model.getTitle();
                // read model.getUnitPriceLabel()
                modelGetUnitPriceLabel = model.getUnitPriceLabel();
                // read model.getRotation()
                modelGetRotation = model.getRotation();
                // read model.getCycleText()
                modelGetCycleText = model.getCycleText();
                // read model.getTrendText()
                modelGetTrendText = model.getTrendText();
                // read model.isTopVisible()
                modelIsActionVisible = model.isTopVisible();
            } else {
                modelIsActionVisible = false;
                modelIsArrow = false;
            }
            // branch flags of the conditional expressions
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsActionEnabled) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsArrow) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelIsActionVisible) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // For example, isBottomVisible() true gives color_FD5056 and a clickable second view,
            // and false gives color_8E8E8E with clicks off. Whether that view is shown at all
            // comes from isTopVisible() instead.
            modelIsActionEnabledColor = modelIsActionEnabled ? getColorFromResource(this.mboundView2, R.color.color_FD5056) : getColorFromResource(this.mboundView2, R.color.color_8E8E8E);
            modelIsArrowViewVISIBLEViewGONE = modelIsArrow ? View.VISIBLE : View.GONE;
            modelIsActionVisibleViewVISIBLEViewGONE = modelIsActionVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelGetTitle);
            // The colour int is wrapped in a ColorDrawable and set as the background.
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(modelIsActionEnabledColor));
            this.mboundView2.setClickable(modelIsActionEnabled);
            this.mboundView2.setVisibility(modelIsActionVisibleViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView3, modelGetPriceSpan);
            TextViewBindingAdapter.setText(this.mboundView4, modelGetUnitPriceLabel);
            TextViewBindingAdapter.setText(this.mboundView5, modelGetUnitPriceText);
            TextViewBindingAdapter.setText(this.mboundView6, modelGetCycleText);
            TextViewBindingAdapter.setText(this.mboundView7, modelGetTrendText);
            this.ivArrow.setVisibility(modelIsArrowViewVISIBLEViewGONE);
            // Rotation is applied only when the build SDK int reported by the base class is at
            // least 11; otherwise the arrow keeps its current rotation.
            if (getBuildSdkInt() >= 11) {
                this.ivArrow.setRotation(modelGetRotation);
            }
        }
    }

    public static LayoutRabbitEvaluateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The parent-taking overloads go through DataBindingUtil.inflate, and the default component is
     * used when none is given.
     */
    public static LayoutRabbitEvaluateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutRabbitEvaluateBinding)DataBindingUtil.inflate(inflater, R.layout.layout_rabbit_evaluate, root, attachToRoot, bindingComponent);
    }
    public static LayoutRabbitEvaluateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRabbitEvaluateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against one, then
        // binds the result.
        return bind(inflater.inflate(R.layout.layout_rabbit_evaluate, null, false), bindingComponent);
    }
    public static LayoutRabbitEvaluateBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRabbitEvaluateBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or with a null tag, throws RuntimeException with the found
        // tag in the message.
        if (!"layout/layout_rabbit_evaluate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRabbitEvaluateBinding(bindingComponent, view);
    }
}
