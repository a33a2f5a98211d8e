/*
 * Captures the house-type screen's views for callers, all found by id in slots 1 to 9. They are a
 * retry layout; a data layout with basic info, deal history, remark and type list sections; and a
 * bottom menu with a sales-office phone text and its container. The layout has no variables or
 * observables, so setVariable rejects every id and onFieldChange always returns false.
 * executeBindings only clears the dirty flags that invalidateAll sets.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.common.layout.DrRetryLayout;
import com.dalretec.doctor.module.house.housetype.layout.HouseHistoryDealLayout;
import com.dalretec.doctor.module.house.housetype.layout.HouseRemarkLayout;
import com.dalretec.doctor.module.house.housetype.layout.HouseTypeBasicInfoLayout;
import com.dalretec.doctor.module.house.housetype.layout.HouseTypeListLayout;

public class ActivityHouseTypeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Id-to-slot map for slots 1 to 9; none of these views has a binding expression.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_retry_ui, 1);
        viewsWithIds.put(R.id.layout_data_ui, 2);
        viewsWithIds.put(R.id.layout_basic_info, 3);
        viewsWithIds.put(R.id.layout_history_deal, 4);
        viewsWithIds.put(R.id.layout_house_remark, 5);
        viewsWithIds.put(R.id.layout_house_type_list, 6);
        viewsWithIds.put(R.id.layout_bottom_menu, 7);
        viewsWithIds.put(R.id.tv_sale_office_phone, 8);
        viewsWithIds.put(R.id.view_menu_phone, 9);
    }

    /**
     * Public final fields are how callers reach the views; each is fixed when the binding is
     * constructed.
     */
    public final HouseTypeBasicInfoLayout basicInfoLayout;
    public final LinearLayout layoutBottomMenu;
    public final LinearLayout layoutDataUi;
    public final HouseHistoryDealLayout layoutHistoryDeal;
    public final HouseRemarkLayout layoutHouseRemark;
    public final HouseTypeListLayout layoutHouseTypeList;
    public final DrRetryLayout layoutRetryUi;
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView tvSaleOfficePhone;
    public final LinearLayout viewMenuPhone;
    public final View viewRootView;

    public ActivityHouseTypeBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots: nothing is watched for changes.
        super(bindingComponent, root, 0);
        // 10 slots: the root at 0 and the nine id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.basicInfoLayout = (HouseTypeBasicInfoLayout) bindings[3];
        this.layoutBottomMenu = (LinearLayout) bindings[7];
        this.layoutDataUi = (LinearLayout) bindings[2];
        this.layoutHistoryDeal = (HouseHistoryDealLayout) bindings[4];
        this.layoutHouseRemark = (HouseRemarkLayout) bindings[5];
        this.layoutHouseTypeList = (HouseTypeListLayout) bindings[6];
        this.layoutRetryUi = (DrRetryLayout) bindings[1];
        // Slot 0 is the root. viewRootView and mboundView0 are the same view under two types, and
        // it is the only view whose tag is cleared.
        this.viewRootView = (View) bindings[0];
        this.viewRootView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSaleOfficePhone = (TextView) bindings[8];
        this.viewMenuPhone = (LinearLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityHouseTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHouseTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. Any other tag, including null, throws with
        // the tag that was found.
        if ("layout/activity_house_type_0".equals(view.getTag())) {
            return new ActivityHouseTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityHouseTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHouseTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_house_type, null, false), bindingComponent);
    }

    public static ActivityHouseTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHouseTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityHouseTypeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_house_type, root, attachToRoot, bindingComponent);
    }

    /**
     * No observables are registered, so any change report returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Resets the flags only; there are no views to update.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until the next executeBindings
            // clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id is reported as not set.
        return false;
    }
}
