/*
 * Shows one evaluated price record in the house resource description layout by copying nine of its
 * string fields into nine text views. setViewModel, or setVariable with ID 29, stores the record
 * and sets dirty bit 0x1; invalidateAll, called from the constructor, sets bit 0x2.
 * executeBindings snapshots and clears the bits under the lock, reads the record's fields once and
 * writes each one to its view. The remaining views, such as the floor rows and a divider, are only
 * exposed as fields.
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
import com.dalretec.doctor.module.evaluate.EvaluatePriceInfo;

public class HouseResourceDescriptionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 10 to 14 hold views found by layout ID, slots 1 to 9 hold views found by binding tag,
     * and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_floor, 10);
        sViewsWithIds.put(R.id.view_vertical_first, 11);
        sViewsWithIds.put(R.id.ll_shiting, 12);
        sViewsWithIds.put(R.id.textView5, 13);
        sViewsWithIds.put(R.id.ll_floor_direction, 14);
    }

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; -1L keeps hasPendingBindings
     * true until the first pass.
     */
    private long mDirtyFlags = -1L;
    private EvaluatePriceInfo viewModel;
    private final LinearLayout rootLayout;
    /**
     * Unnamed text views bound by expression, kept under their slot numbers. executeBindings fills
     * slot 4 with area, 7 with floor, 8 with direction and 9 with createdAt.
     */
    private final TextView mboundView4;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;

    public final LinearLayout llFloor;
    public final LinearLayout llFloorDirection;
    public final LinearLayout llShiting;
    public final TextView tvLabel;

    public final TextView tvDecoration;
    public final TextView tvRoomCount;
    public final TextView tvBalcony;
    public final TextView tvPurpose;
    public final TextView tvRent;
    public final View viewVerticalFirst;

    public HouseResourceDescriptionBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Fifteen slots: the root, nine tagged text views and five ID-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.llFloor = (LinearLayout) bindings[10];
        this.llFloorDirection = (LinearLayout) bindings[14];
        this.llShiting = (LinearLayout) bindings[12];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Each tagged view's binding tag is cleared once the view has been taken from the array.
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLabel = (TextView) bindings[13];
        this.tvDecoration = (TextView) bindings[3];
        this.tvDecoration.setTag(null);
        this.tvRoomCount = (TextView) bindings[6];
        this.tvRoomCount.setTag(null);
        this.tvBalcony = (TextView) bindings[1];
        this.tvBalcony.setTag(null);
        this.tvPurpose = (TextView) bindings[5];
        this.tvPurpose.setTag(null);
        this.tvRent = (TextView) bindings[2];
        this.tvRent.setTag(null);
        this.viewVerticalFirst = (View) bindings[11];

        setRootTag(root);
        // Triggers a first pass; with no view model set yet, each bound text view is given null.
        invalidateAll();
    }

    public void invalidateAll() {
    	synchronized(this) {
    		        mDirtyFlags = 0x2L;
    	}
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only ID 29 is accepted, and its value must be an EvaluatePriceInfo or the cast
            // throws; other IDs return false.
            case 29 :
                setViewModel((EvaluatePriceInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(EvaluatePriceInfo viewModel) {
        this.viewModel = viewModel;
    synchronized(this) {
        // Set under the lock so the bit cannot be lost to the read-and-clear in executeBindings.
        mDirtyFlags |= 0x1L;
    }
        // Observers of this binding hear about variable 29 before the rebind is scheduled.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and then zeroes under the lock, so a setViewModel call during this pass
            // leaves bits set for the next one.
            mDirtyFlags = 0;
        }
        // All nine locals start null and stay null when the view model is null, and that is how a
        // missing record reaches the views.
        java.lang.String stringSizeBalcony = null;
        java.lang.String stringSizeType = null;
        java.lang.String stringSize = null;
        java.lang.String stringSizeKind = null;
        java.lang.String stringArea = null;
        java.lang.String stringSizeFacing = null;
        java.lang.String stringSizeDecoration = null;
        java.lang.String stringSizeFeng = null;
        java.lang.String stringSizeYear = null;
        // Read once into a local, so a concurrent setViewModel cannot mix two records within one
        // pass.
        com.dalretec.doctor.module.evaluate.EvaluatePriceInfo viewModel = this.viewModel;

        // Either bit triggers the field reads, and the same test guards the writes below, so reads
        // and writes always happen together.
        if ((dirtyFlags & 0x3L) != 0) {



                // Fields are read directly rather than through getters, so a later change to a
                // field appears only after setViewModel or invalidateAll forces another pass.
                if (viewModel != null) {
                    // read viewModel.location
                    stringSizeType = viewModel.location;
                    // read viewModel.roomStructure
                    stringSize = viewModel.roomStructure;
                    // read viewModel.area
                    stringArea = viewModel.area;
                    // read viewModel.floor
                    stringSizeFeng = viewModel.floor;
                    // read viewModel.direction
                    stringSizeFacing = viewModel.direction;
                    // read viewModel.buildingNo
                    stringSizeDecoration = viewModel.buildingNo;
                    // read viewModel.totalPrice
                    stringSizeKind = viewModel.totalPrice;
                    // read viewModel.avgPrice
                    stringSizeBalcony = viewModel.avgPrice;
                    // read viewModel.createdAt
                    stringSizeYear = viewModel.createdAt;
                }
        }
        // Field-to-view pairs as read above: avgPrice goes to tvBalcony, totalPrice to tvRent,
        // location to tvPurpose, buildingNo to tvDecoration and roomStructure to tvRoomCount.
        // Example: a record with area "89" and floor "12" puts "89" in slot 4 and "12" in slot 7.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, stringArea);
            TextViewBindingAdapter.setText(this.mboundView7, stringSizeFeng);
            TextViewBindingAdapter.setText(this.mboundView8, stringSizeFacing);
            TextViewBindingAdapter.setText(this.mboundView9, stringSizeYear);
            TextViewBindingAdapter.setText(this.tvDecoration, stringSizeDecoration);
            TextViewBindingAdapter.setText(this.tvRoomCount, stringSize);
            TextViewBindingAdapter.setText(this.tvBalcony, stringSizeBalcony);
            TextViewBindingAdapter.setText(this.tvPurpose, stringSizeType);
            TextViewBindingAdapter.setText(this.tvRent, stringSizeKind);
        }
    }
    public static HouseResourceDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HouseResourceDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HouseResourceDescriptionBinding)DataBindingUtil.inflate(inflater, R.layout.layout_house_resource_description, root, attachToRoot, bindingComponent);
    }
    public static HouseResourceDescriptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HouseResourceDescriptionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.layout_house_resource_description, null, false), bindingComponent);
    }
    public static HouseResourceDescriptionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HouseResourceDescriptionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws with that
        // tag in the message.
        if (!"layout/layout_house_resource_description_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HouseResourceDescriptionBinding(bindingComponent, view);
    }
}
