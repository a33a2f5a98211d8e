/*
 * Binds the house-description layout by copying three strings from a HouseDescriptionModelDB into
 * three text views. setModel stores the model, sets dirty bit 1, notifies and requests a rebind.
 * executeBindings reads and clears the flags; when bit 1 or bit 2 is set, it reads the model's
 * getters and writes the text views. A null model sets all three texts to null. The static inflate
 * and bind methods create the binding and check the root view's tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.evaluate.result.model.HouseDescriptionModelDB;

public class LayoutEvaluateHouseDescriptionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout contentLayout;
    public final RelativeLayout rootLayout;
    private final TextView areaText;
    private final TextView priceText;
    private final TextView titleText;
    private HouseDescriptionModelDB model;
    /**
     * Bit 1 marks a new model and bit 2 a full invalidation. Both fall inside mask 3.
     */
    private long mDirtyFlags = -1;

    static {
        // Only the inner content layout has a plain id (slot 4). The three text views (slots 1 to
        // 3) and the root layout (slot 0) are found through binding tags.
        sViewsWithIds.put(R.id.ll_house_description, 4);
    }

    public LayoutEvaluateHouseDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // Declares no observable local fields, so changes inside the model are not watched and
        // only setModel triggers an update. onFieldChange returns false to match.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentLayout = (LinearLayout) bindings[4];
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.areaText = (TextView) bindings[3];
        this.areaText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 2 matches mask 3 on the constructor's first pass, so the texts are written
            // even before any model is set.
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
                // A variable of another type for this id fails the cast with a ClassCastException.
                // null is accepted and stored.
                setModel((HouseDescriptionModelDB) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setModel(HouseDescriptionModelDB model) {
        this.model = model;
        synchronized (this) {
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
        // These stay null unless a model is present, so null is what the text views receive when
        // there is no model.
        String houseName = null;
        String detailText = null;
        String locationText = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HouseDescriptionModelDB model = this.model;
        // With flags 1 and a model set, 3&1=1, so all three getters run. With a null model they
        // are skipped, and the texts below are set to null.
        if ((3 & dirtyFlags) != 0 && model != null) {
            detailText = model.getDetailText();
            locationText = model.getLocationText();
            houseName = model.getHouseName();
        }
        if ((3 & dirtyFlags) != 0) {
            // The title shows the house name, the price view shows the location text and the area
            // view shows the detail text, each written through TextViewBindingAdapter.setText.
            TextViewBindingAdapter.setText(this.titleText, houseName);
            TextViewBindingAdapter.setText(this.priceText, locationText);
            TextViewBindingAdapter.setText(this.areaText, detailText);
        }
    }

    public static LayoutEvaluateHouseDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateHouseDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutEvaluateHouseDescriptionBinding) DataBindingUtil.inflate(inflater, R.layout.layout_evaluate_house_description, root, attachToRoot, bindingComponent);
    }

    public static LayoutEvaluateHouseDescriptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateHouseDescriptionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_evaluate_house_description, null, false), bindingComponent);
    }

    public static LayoutEvaluateHouseDescriptionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateHouseDescriptionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with this layout's name and suffix _0. Any other tag, or
        // none, ends in a RuntimeException.
        if ("layout/layout_evaluate_house_description_0".equals(view.getTag())) {
            return new LayoutEvaluateHouseDescriptionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
