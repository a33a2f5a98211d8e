/*
 * Binds a RentItemModelDB to an image view and three text views in layout_rent_item, and exposes
 * the FlowLayout as a public field for callers to fill. setModel also registers this binding as a
 * listener on the model at local field 0. A notification from the model with field id 0 then sets
 * dirty bit 0x1 and causes a rebind without another setModel call. executeBindings reads the image
 * URL, title, detail and price and writes them to the views, passing the URL to
 * Databinder.setImageUrl.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.renting.model.RentItemModelDB;
import com.dalretec.doctor.ui.widget.FlowLayout;

public class LayoutRentItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the flow layout is found by id, at slot 5, and it is never bound here.
        sViewsWithIds.put(R.id.layout_flow, 5);
    }
    // views
    public final FlowLayout flowLayout;
    private final DRImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final LinearLayout rootLayout;
    // variables
    private RentItemModelDB mModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll resets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutRentItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class there is one observable local field, the model, which
        // setModel registers as local field 0.
        super(bindingComponent, root, 1);
        // Six slots: 0 is the root, 1 is the image view, 2 to 4 are the text views and 5 is the
        // id-mapped flow layout, which keeps its tag.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flowLayout = (FlowLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (DRImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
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
            // Id 29 is the only accepted variable, and its value must be a RentItemModelDB or the
            // cast throws.
            case 29:
                setModel((RentItemModelDB) variable);
                return true;
        }
        return false;
    }

    public void setModel(RentItemModelDB model) {
        // Registration comes first so the listener moves from the previous model to the new one.
        // With null, the old registration is only dropped.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public RentItemModelDB getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only local field 0, the model, is ever registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((RentItemModelDB) obj, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(RentItemModelDB model, int fieldId) {
        // Only a whole-object change (field id 0) sets the model bit and returns true, which tells
        // the base class to rebind. A change reported for a single property id returns false and
        // leaves the views as they are.
        switch (fieldId) {
            // 0 means every property of the model changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a model notification during binding sets a fresh
        // bit for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelGetImageUrl = null;
        java.lang.String modelGetRentTitle = null;
        java.lang.String modelGetRentHouseDetail = null;
        RentItemModelDB model = mModel;
        Spannable modelGetRentHousePrice = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the URL, title, detail and price all stay null, so the texts clear
            // and Databinder.setImageUrl receives null.
            if (model != null) {
                // read model.getImageUrl
                modelGetImageUrl = model.getImageUrl();
                // read model.getRentTitle
                modelGetRentTitle = model.getRentTitle();
                // read model.getRentHouseDetail
                modelGetRentHouseDetail = model.getRentHouseDetail();
                // read model.getRentHousePrice
                modelGetRentHousePrice = model.getRentHousePrice();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The price is a Spannable, so any styling it carries is passed through to the text
            // view.
            Databinder.setImageUrl(this.mboundView1, modelGetImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, modelGetRentTitle);
            TextViewBindingAdapter.setText(this.mboundView3, modelGetRentHouseDetail);
            TextViewBindingAdapter.setText(this.mboundView4, modelGetRentHousePrice);
        }
    }

    public static LayoutRentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutRentItemBinding)DataBindingUtil.inflate(inflater, R.layout.layout_rent_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutRentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRentItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.layout_rent_item, null, false), bindingComponent);
    }
    public static LayoutRentItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRentItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, or is null, throws RuntimeException naming
        // the tag that was found.
        if (!"layout/layout_rent_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRentItemBinding(bindingComponent, view);
    }
}
