/*
 * Shows one listed organisation's agent name, listed date and total price in a clickable row.
 * setOrgInfo() registers the model as observed slot 0, and setClickListener() stores the listener.
 * Each setter marks its own dirty bit, and a change notification from the model marks the orgInfo
 * bit again through onFieldChange(). executeBindings() then takes the bits and writes only what
 * they cover: the three texts, the root's click listener, or both after invalidateAll().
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
import com.dalretec.doctor.module.house.second.estate.EstateInfoDialogModel;

public class ItemEstateInfoCompanyBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootFrame;
    private final TextView textAgentName;
    private final TextView textListedDate;
    private final TextView textTotalPrice;
    private EstateInfoDialogModel.ListedOrgInfosModel orgInfo;
    /**
     * Applied to the whole root frame, not to a single text.
     */
    private View.OnClickListener clickListener;
    /**
     * Bit 1 is orgInfo, bit 2 is the listener and bit 4 is a full rebind. -1 marks everything
     * dirty until invalidateAll() runs.
     */
    private long mDirtyFlags = -1;

    public ItemEstateInfoCompanyBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 given to super() reserves the one observed slot that setOrgInfo() fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.textAgentName = (TextView) bindings[1];
        this.textAgentName.setTag(null);
        this.textListedDate = (TextView) bindings[2];
        this.textListedDate.setTag(null);
        this.textTotalPrice = (TextView) bindings[3];
        this.textTotalPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Ids 29 and 26 route to setOrgInfo() and setClickListener() and return true; any other id
     * returns false. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setOrgInfo((EstateInfoDialogModel.ListedOrgInfosModel) variable);
                return true;
            case 26:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setOrgInfo(EstateInfoDialogModel.ListedOrgInfosModel orgInfo) {
        // Registers the new model in slot 0 before storing it, which replaces the observer on any
        // previous model; passing null only removes the registration.
        updateRegistration(0, orgInfo);
        this.orgInfo = orgInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        EstateInfoDialogModel.ListedOrgInfosModel orgInfo = this.orgInfo;
        String agentName = null;
        String totalPrice = null;
        String listedDate = null;

        // Mask 5 covers the orgInfo and full-rebind bits, and mask 6 covers the listener and
        // full-rebind bits. Example: after only setClickListener() the flags are 2, with 2 & 5 = 0
        // and 2 & 6 = 2, so the texts stay as they are and only the listener is replaced.
        if ((dirtyFlags & 5) != 0) {
            // A null orgInfo leaves all three strings null, which clears the texts in the writes
            // below.
            if (orgInfo != null) {
                agentName = orgInfo.getAgentName();
                totalPrice = orgInfo.getTotalPriceStr();
                listedDate = orgInfo.getListedDate();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // A null listener is passed through as well, which removes any earlier listener from
            // the root.
            this.rootFrame.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.textAgentName, agentName);
            TextViewBindingAdapter.setText(this.textListedDate, listedDate);
            TextViewBindingAdapter.setText(this.textTotalPrice, totalPrice);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onOrgInfoChanged((EstateInfoDialogModel.ListedOrgInfosModel) obj, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the orgInfo bit and returns true, which lets the base class schedule a
     * rebind; any other field id returns false and leaves the views unchanged.
     */
    private boolean onOrgInfoChanged(EstateInfoDialogModel.ListedOrgInfosModel orgInfo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    public static ItemEstateInfoCompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEstateInfoCompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemEstateInfoCompanyBinding) DataBindingUtil.inflate(inflater, R.layout.item_estate_info_company, root, attachToRoot, bindingComponent);
    }

    public static ItemEstateInfoCompanyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemEstateInfoCompanyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_estate_info_company, null, false), bindingComponent);
    }

    public static ItemEstateInfoCompanyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException with the found tag when the view is not the tagged root of
     * item_estate_info_company, before any slot lookup runs.
     */
    public static ItemEstateInfoCompanyBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_estate_info_company_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEstateInfoCompanyBinding(bindingComponent, view);
    }

}
