/*
 * Binds the rent-detail screen's layout to a RentDetailModel and exposes its views as fields,
 * keeping the price, type, area, facility and phone views in step with the model. The constructor
 * maps the inflated view tree into an array by index, casts each slot to a field and asks for a
 * first full rebind. setModel and the observed-field callbacks set bits in dirtyFlags.
 * executeBindings takes and clears those bits under the lock, reads the model, then writes only
 * the views whose bits were set. The model is observed in slot 1 and its nested detail object in
 * slot 0, so a change notice from either one marks bits through onFieldChange.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.widget.VillageLocationLayout;
import com.dalretec.doctor.module.renting.model.RentDetailModel;
import com.dalretec.doctor.ui.widget.FillGridView;
import com.dalretec.doctor.ui.widget.FlowLayout;

public class ActivityRentDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slot in the array built by
     * mapBindings; slots 0 to 8 hold the root and the bound views, which are found by tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vg_image, 9);
        sViewsWithIds.put(R.id.tv_pager_num, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.iv_back, 12);
        sViewsWithIds.put(R.id.tv_center_title, 13);
        sViewsWithIds.put(R.id.iv_share, 14);
        sViewsWithIds.put(R.id.flow_layout, 15);
        sViewsWithIds.put(R.id.map_village_location, 16);
        sViewsWithIds.put(R.id.tv_house_title, 17);
        sViewsWithIds.put(R.id.view_house_line, 18);
        sViewsWithIds.put(R.id.rv_house, 19);
    }

    public final FlowLayout flowLayout;
    public final ImageView ivBack;
    public final ImageView ivShare;
    public final FillGridView facilityGrid;
    public final VillageLocationLayout mapVillageLocation;
    public final RecyclerView rvHouse;
    public final Toolbar toolbar;
    public final TextView tvCenterTitle;
    public final TextView tvHouseTitle;
    public final TextView tvPagerNum;
    public final TextView tvTel;
    public final ViewPager vgImage;
    public final View viewHouseLine;
    private final CoordinatorLayout root;
    private final TextView tvHouseType;
    private final TextView tvHouseArea;
    private final TextView tvRentPrice;
    private final TextView tvFacilities;
    private final View divider;
    private final TextView tvEmptyFacility;
    private String title;
    private RentDetailModel model;
    /**
     * Bit 0x1 is the detail object, 0x2 the model and 0x8 the full refresh set by invalidateAll;
     * 0x10 to 0x80 are only set on the local copy in executeBindings. The starting value -1 sets
     * every bit until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    public ActivityRentDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots, matching local field ids 0 and 1 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // The array has 20 slots, one per indexed view; each cast below must match the type of the
        // view at that index in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.flowLayout = (FlowLayout) bindings[15];
        this.ivBack = (ImageView) bindings[12];
        this.ivShare = (ImageView) bindings[14];
        this.facilityGrid = (FillGridView) bindings[6];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.facilityGrid.setTag(null);
        this.mapVillageLocation = (VillageLocationLayout) bindings[16];
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.tvHouseType = (TextView) bindings[1];
        this.tvHouseType.setTag(null);
        this.tvHouseArea = (TextView) bindings[2];
        this.tvHouseArea.setTag(null);
        this.tvRentPrice = (TextView) bindings[3];
        this.tvRentPrice.setTag(null);
        this.tvFacilities = (TextView) bindings[4];
        this.tvFacilities.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.tvEmptyFacility = (TextView) bindings[7];
        this.tvEmptyFacility.setTag(null);
        this.rvHouse = (RecyclerView) bindings[19];
        this.toolbar = (Toolbar) bindings[11];
        this.tvCenterTitle = (TextView) bindings[13];
        this.tvHouseTitle = (TextView) bindings[17];
        this.tvPagerNum = (TextView) bindings[10];
        this.tvTel = (TextView) bindings[8];
        this.tvTel.setTag(null);
        this.vgImage = (ViewPager) bindings[9];
        this.viewHouseLine = (View) bindings[18];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8, which both masks 0xa and 0xb include, so the
            // next pass refreshes every bound view.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 43:
                setTitle((String) variable);
                break;
            case 29:
                setModel((RentDetailModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        // Only stores the value; unlike setModel it sets no dirty bit and requests no rebind.
        this.title = Title;
    }

    public void setModel(RentDetailModel Model) {
        // Moves the slot-1 observer from the old model to the new one, or clears it for null, so
        // later change notices from this model reach onChangeModel.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        // 29 is the same id setVariable uses for the model.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the detail, 1 for the model;
        // returning true marks the binding for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDetail((RentDetailModel.RentDetail) object, fieldId);
            case 1:
                return onChangeModel((RentDetailModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDetail(RentDetailModel.RentDetail Detail, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other property id returns false, so that notice sets no
        // bit.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeModel(RentDetailModel Model, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so bits set while this pass runs start another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int modelEmptyFacilityGoneViewGONEViewVISIBLE = 0;
        int IntegertelTvTelGoneTelTelGoneViewVISIBLE = 0;
        boolean modelEmptyFacility = false;
        android.text.Spannable modelHouseType = null;
        android.text.Spannable modelRentPrice = null;
        boolean telIsEmpty = false;
        com.dalretec.doctor.module.renting.model.RentDetailModel.RentDetail tel = null;
        android.text.Spannable modelHouseArea = null;
        com.dalretec.doctor.module.renting.model.RentDetailModel model = this.model;

        // 0xb is 0x8 | 0x2 | 0x1: the block runs for a full refresh, a new model or a detail
        // change.
        if ((dirtyFlags & 0xbL) != 0) {


            // 0xa is 0x8 | 0x2, so model-level values are reread only for a full refresh or a new
            // model; a detail-only notice gives 0x1 & 0xa == 0 and leaves the texts and facility
            // views as they were.
            if ((dirtyFlags & 0xaL) != 0) {

                // With a null model the texts stay null and emptyFacility stays false, so the
                // facility views end up VISIBLE and tvEmptyFacility GONE.
                if (model != null) {
                    // read model.houseType
                    modelHouseType = model.houseType;
                    // read model.emptyFacility
                    modelEmptyFacility = model.isEmptyFacility();
                    // read model.rentPrice
                    modelRentPrice = model.rentPrice;
                    // read model.houseArea
                    modelHouseArea = model.houseArea;
                }
                // Sets 0x80 when facilities are empty and 0x40 otherwise, on the local copy only.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (modelEmptyFacility) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read model.emptyFacility ? View.GONE : View.VISIBLE
                modelEmptyFacilityGoneViewGONEViewVISIBLE = modelEmptyFacility ? View.GONE : View.VISIBLE;
            }


            // The detail is reread on every pass through this block, including detail-only
            // changes.
            if (model != null) {
                // read model.detail
                tel = model.detail;
            }
            // Points the slot-0 observer at the current detail, or clears it when the model or
            // detail is null, so onChangeDetail follows whichever detail the model now holds.
            updateRegistration(0, tel);


            // With a null model or detail the flag stays false; it is true exactly when tel is
            // non-null.
            if (tel != null) {
                // read model.detail.tel
                telIsEmpty = tel.tel != null;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (telIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read model.detail.tel != null ? View.VISIBLE : View.GONE
            IntegertelTvTelGoneTelTelGoneViewVISIBLE = telIsEmpty ? 0 : 8;
        }
        // Views driven by model-level values are written only under mask 0xa.
        if ((dirtyFlags & 0xaL) != 0) {

            // The grid, tvFacilities and divider share one visibility and tvEmptyFacility takes
            // the opposite; emptyFacility true gives GONE, GONE, GONE and VISIBLE.
            this.facilityGrid.setVisibility(modelEmptyFacility ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.tvHouseType, modelHouseType);
            TextViewBindingAdapter.setText(this.tvHouseArea, modelHouseArea);
            TextViewBindingAdapter.setText(this.tvRentPrice, modelRentPrice);
            this.tvFacilities.setVisibility(modelEmptyFacilityGoneViewGONEViewVISIBLE);
            this.divider.setVisibility(modelEmptyFacilityGoneViewGONEViewVISIBLE);
            this.tvEmptyFacility.setVisibility(modelEmptyFacility ? View.VISIBLE : View.GONE);
        }
        // tvTel is updated under any of the three bits, so a detail-only change still refreshes
        // it.
        if ((dirtyFlags & 0xbl) != 0) {

            this.tvTel.setVisibility(IntegertelTvTelGoneTelTelGoneViewVISIBLE);
        }
    }

    public static ActivityRentDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRentDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns its binding,
        // which is cast to this type.
        return (ActivityRentDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_rent_detail,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityRentDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRentDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and nothing attached, then binds the result through the tag
        // check below.
        return bind(inflater.inflate(R.layout.activity_rent_detail, null, false), bindingComponent);
    }

    public static ActivityRentDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRentDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout fails here with a RuntimeException
        // naming the tag, rather than with a bad cast inside the constructor.
        if (!"layout/activity_rent_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRentDetailBinding(bindingComponent, view);
    }
}
