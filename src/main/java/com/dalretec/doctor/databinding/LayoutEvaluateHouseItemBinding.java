/*
 * Binds one house-item layout to an EvaluateStoreInfo, whose eight string getters feed eight
 * views: one image view and seven text views. setModel stores the model, sets dirty bit 1,
 * notifies and requests a rebind; invalidateAll sets bit 2. executeBindings takes and clears the
 * bits under the lock. If either bit is set, it reads every getter from the model, or keeps all
 * values null when the model is null, and then writes all eight views together. The static inflate
 * and bind methods build the binding from a view whose tag names this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateStoreInfo;

public class LayoutEvaluateHouseItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 and 10 hold the compare text and the divider line, the only two views reached by
     * plain id. All other views are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final TextView areaText;
    public final TextView compareText;
    public final View dividerLine;
    private final TextView directionText;
    private final TextView floorText;
    private final DRImageView houseImage;
    private final TextView priceText;
    private final TextView roomText;
    private final TextView titleText;
    private final TextView yearText;
    private final LinearLayout itemLayout;
    private EvaluateStoreInfo model;
    /**
     * Bit 1 marks a new model and bit 2 comes from invalidateAll. Mask 3 in executeBindings covers
     * both.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_compare, 9);
        sViewsWithIds.put(R.id.line, 10);
    }

    public LayoutEvaluateHouseItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots: 0 is the root item layout, 1 the image, 2 to 8 the seven bound text views, and
        // 9 and 10 the views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.compareText = (TextView) bindings[9];
        this.dividerLine = (View) bindings[10];
        this.itemLayout = (LinearLayout) bindings[0];
        // Each view found by its binding tag has the tag cleared once it is mapped. The compare
        // text and the divider line were found by id, so their tags are not touched.
        this.itemLayout.setTag(null);
        this.houseImage = (DRImageView) bindings[1];
        this.houseImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.areaText = (TextView) bindings[4];
        this.areaText.setTag(null);
        this.roomText = (TextView) bindings[5];
        this.roomText.setTag(null);
        this.floorText = (TextView) bindings[6];
        this.floorText.setTag(null);
        this.yearText = (TextView) bindings[7];
        this.yearText.setTag(null);
        this.directionText = (TextView) bindings[8];
        this.directionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 2 makes the first executeBindings write every view, with nulls if no model
            // has been set yet.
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
                // Any variable for this id that is not an EvaluateStoreInfo throws a
                // ClassCastException.
                setModel((EvaluateStoreInfo) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setModel(EvaluateStoreInfo model) {
        this.model = model;
        synchronized (this) {
            // Set under the lock, so if a concurrent executeBindings has already cleared the
            // flags, the bit survives for the next pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // All eight locals start as null and stay null when the model is null, so in that case
        // every view is given null.
        String evaluateStoreInfoStoreUrl = null;
        String evaluateStoreInfoPhone = null;
        String evaluateStoreInfoName = null;
        String evaluateStoreInfoRemark = null;
        String evaluateStoreInfoRegion = null;
        String evaluateStoreInfoAvatarUrl = null;
        String evaluateStoreInfoDescription = null;
        String evaluateStoreInfoAddress = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EvaluateStoreInfo model = this.model;
        // Every getter runs on each pass where bit 1 or bit 2 is set, even if only one value
        // changed, because one dirty bit covers the whole model.
        if ((3 & dirtyFlags) != 0 && model != null) {
            evaluateStoreInfoStoreUrl = model.getStoreUrl();
            evaluateStoreInfoPhone = model.getPhone();
            evaluateStoreInfoName = model.getName();
            evaluateStoreInfoRemark = model.getRemark();
            evaluateStoreInfoRegion = model.getRegion();
            evaluateStoreInfoAvatarUrl = model.getAvatarUrl();
            evaluateStoreInfoDescription = model.getDescription();
            evaluateStoreInfoAddress = model.getAddress();
        }
        if ((3 & dirtyFlags) != 0) {
            // The image view is passed the model's name value through
            // Databinder.setRectangleImageUrl.
            Databinder.setRectangleImageUrl(this.houseImage, evaluateStoreInfoName);
            // The text views are written in slot order 2 to 8, each from the one getter paired
            // with it here. No formatting is applied in this method.
            TextViewBindingAdapter.setText(this.titleText, evaluateStoreInfoPhone);
            TextViewBindingAdapter.setText(this.priceText, evaluateStoreInfoRegion);
            TextViewBindingAdapter.setText(this.areaText, evaluateStoreInfoAddress);
            TextViewBindingAdapter.setText(this.roomText, evaluateStoreInfoDescription);
            TextViewBindingAdapter.setText(this.floorText, evaluateStoreInfoAvatarUrl);
            TextViewBindingAdapter.setText(this.yearText, evaluateStoreInfoStoreUrl);
            TextViewBindingAdapter.setText(this.directionText, evaluateStoreInfoRemark);
        }
    }

    public static LayoutEvaluateHouseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateHouseItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout under it, attaching it only if
        // attachToRoot is true, and returns the binding for the inflated root.
        return (LayoutEvaluateHouseItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_evaluate_house_item, root, attachToRoot, bindingComponent);
    }

    public static LayoutEvaluateHouseItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateHouseItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent means no parent's layout params are applied to the root.
        // The view is then checked by bind.
        return bind(inflater.inflate(R.layout.layout_evaluate_house_item, null, false), bindingComponent);
    }

    public static LayoutEvaluateHouseItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateHouseItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException, any view whose tag does not name this layout.
        if ("layout/layout_evaluate_house_item_0".equals(view.getTag())) {
            return new LayoutEvaluateHouseItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
