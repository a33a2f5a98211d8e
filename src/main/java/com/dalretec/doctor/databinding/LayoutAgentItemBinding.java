/*
 * Binds an agent row from an EvaluateDisplayModel and one OnClickListener. Bit 1 tracks the
 * listener, bit 2 the model and bit 4 a full invalidate; model-driven views test mask 6 and the
 * two clickable views test mask 5. The model is stored without being observed: there are zero
 * observed fields and onFieldChange always returns false. Changes inside the model therefore show
 * only after setModel or invalidateAll. Besides text, the model decides the visibility of the
 * remark view and of the plain View in slot 8.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateDisplayModel;

public class LayoutAgentItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final DRImageView avatarImg;
    public final TextView btnAction;
    public final LinearLayout layoutContent;
    private View.OnClickListener mClickListener;
    private EvaluateDisplayModel mModel;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final View mboundView5;

    public LayoutAgentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses nine slots, all found by binding tag since sViewsWithIds is null; each tag is
        // cleared once read.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.avatarImg = (DRImageView) bindings[2];
        this.avatarImg.setTag(null);
        this.btnAction = (TextView) bindings[7];
        this.btnAction.setTag(null);
        this.layoutContent = (LinearLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[5];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[6];
        this.mboundView4.setTag(null);
        // Slot 8 is a plain View whose only binding is its visibility.
        this.mboundView5 = (View) bindings[8];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutAgentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAgentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutAgentItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_agent_item, root, attachToRoot, bindingComponent);
    }

    public static LayoutAgentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAgentItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_agent_item, null, false), bindingComponent);
    }

    public static LayoutAgentItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutAgentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise RuntimeException is thrown instead of a
        // binding being built.
        if ("layout/layout_agent_item_0".equals(view.getTag())) {
            return new LayoutAgentItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies both mask 6 and mask 5, so the model views and the listeners
            // are both written on the next pass.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Ids 26 and 29 select the listener and the model; any other id returns false.
            case 26:
                setClickListener((View.OnClickListener) variable);
                return true;
            case 29:
                setModel((EvaluateDisplayModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Sets only bit 1, so a new listener rebinds the two click targets without reading the
            // model again.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setModel(EvaluateDisplayModel model) {
        // There is no updateRegistration here. The model is read on each pass, but changes made
        // inside it are not listened for.
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no notification can mark views dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Spanned modelSpannedPrice = null;
        int modelEnabledViewGONEViewVISIBLE = 0;
        String modelRemark = null;
        boolean modelEnabled = false;
        String modelPriceText = null;
        int modelHasRemarkViewGONEViewVISIBLE = 0;
        View.OnClickListener clickListener = this.mClickListener;
        boolean modelHasRemark = false;
        EvaluateDisplayModel model = this.mModel;
        String modelUnitText = null;
        String modelTipText = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 6) != 0) {

            // A null model leaves all texts null and both flags false. The remark view and the
            // slot 8 view are then hidden with GONE.
            if (model != null) {
                modelSpannedPrice = model.getSpannedPrice();
                modelRemark = model.getRemark();
                modelEnabled = model.isEnabled();
                modelPriceText = model.getPriceText();
                modelUnitText = model.getUnitText();
                modelHasRemark = model.hasRemark();
                modelTipText = model.getTipText();
            }
            if ((dirtyFlags & 6) != 0) {
                if (modelEnabled) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (modelHasRemark) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }


            // Example: isEnabled() true and hasRemark() false give VISIBLE for mboundView5 and
            // GONE for mboundView4. GONE removes the remark from the layout instead of leaving
            // blank space.
            modelEnabledViewGONEViewVISIBLE = modelEnabled ? View.VISIBLE : View.GONE;
            modelHasRemarkViewGONEViewVISIBLE = modelHasRemark ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 6) != 0) {

            // The avatar image gets getPriceText() as the value for Databinder.setCircleImageUrl,
            // while the price line shows getSpannedPrice() with its spans kept.
            Databinder.setCircleImageUrl(this.avatarImg, modelPriceText);
            TextViewBindingAdapter.setText(this.mboundView1, modelUnitText);
            TextViewBindingAdapter.setText(this.mboundView2, modelSpannedPrice);
            TextViewBindingAdapter.setText(this.mboundView3, modelTipText);
            TextViewBindingAdapter.setText(this.mboundView4, modelRemark);
            this.mboundView4.setVisibility(modelHasRemarkViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(modelEnabledViewGONEViewVISIBLE);
        }
        // Mask 5 is set by setClickListener or invalidateAll. Passing a null listener clears click
        // handling on both views.
        if ((dirtyFlags & 5) != 0) {

            this.layoutContent.setOnClickListener(clickListener);
            this.btnAction.setOnClickListener(clickListener);
        }
    }
}
