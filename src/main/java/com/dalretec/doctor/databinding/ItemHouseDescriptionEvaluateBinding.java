/*
 * Binds one HouseDescriptionDbModel to the text views of the layout_house_description_evaluate
 * layout, and tracks pending work in a dirty-flag bitmask. A constructor call, reached through
 * bind or inflate, maps the inflated view tree into 17 slots, and invalidateAll then schedules a
 * first pass. setHouseDescription stores a new model and schedules another pass. When the data
 * binding framework runs executeBindings, it takes and clears the flags under the object's lock,
 * reads eight string getters from the model once and pushes each into a TextView. Later changes
 * inside the same model object are not shown until it is set again or invalidateAll is called.
 */
package com.dalretec.doctor.databinding;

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
import com.dalretec.doctor.module.evaluate.HouseDescriptionDbModel;

public class ItemHouseDescriptionEvaluateBinding extends ViewDataBinding {
    /**
     * The layout has no included layouts, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, keyed by resource id and valued by their
     * slot in the bindings array; slots 9 to 16 come from here, while slots 0 to 8 are views found
     * through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_floor, 9);
        sViewsWithIds.put(R.id.view_vertical_first, 10);
        sViewsWithIds.put(R.id.ll_shiting, 11);
        sViewsWithIds.put(R.id.textView5, 12);
        sViewsWithIds.put(R.id.ll_bieshu, 13);
        sViewsWithIds.put(R.id.ll_cell, 14);
        sViewsWithIds.put(R.id.ll_floor_direction, 15);
        sViewsWithIds.put(R.id.view_horizontal_first, 16);
    }

    /**
     * The model last passed to setHouseDescription; it may be null, and then every bound text is
     * set to null.
     */
    private HouseDescriptionDbModel houseDescription;
    public final LinearLayout llBieshu;
    public final LinearLayout llCell;
    public final LinearLayout llFloor;
    public final LinearLayout llFloorDirection;
    public final LinearLayout llShiting;
    /**
     * Bit 0x1 marks a new houseDescription and bit 0x2 a full invalidation; starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final TextView textView5;
    private final TextView tvJgTime;
    private final TextView tvLabel;
    public final TextView tvLastFloor;
    public final TextView tvThisFloor;
    public final TextView tvDirection;
    public final TextView tvBlockName;
    public final TextView tvRooms;
    public final TextView tvHouseName;
    public final View viewHorizontalFirst;
    public final View viewVerticalFirst;

    public ItemHouseDescriptionEvaluateBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the root and fills 17 slots: tagged views by their tag index, and id-only views
        // through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.llBieshu = (LinearLayout) bindings[13];
        this.llCell = (LinearLayout) bindings[14];
        this.llFloor = (LinearLayout) bindings[9];
        this.llFloorDirection = (LinearLayout) bindings[15];
        this.llShiting = (LinearLayout) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view that carries an expression has its binding tag cleared once its reference is
        // held in a field.
        this.rootLayout.setTag(null);
        this.tvJgTime = (TextView) bindings[7];
        this.tvJgTime.setTag(null);
        this.tvLabel = (TextView) bindings[8];
        this.tvLabel.setTag(null);
        this.textView5 = (TextView) bindings[12];
        this.tvLastFloor = (TextView) bindings[3];
        this.tvLastFloor.setTag(null);
        this.tvThisFloor = (TextView) bindings[4];
        this.tvThisFloor.setTag(null);
        this.tvBlockName = (TextView) bindings[6];
        this.tvBlockName.setTag(null);
        this.tvRooms = (TextView) bindings[1];
        this.tvRooms.setTag(null);
        this.tvDirection = (TextView) bindings[5];
        this.tvDirection.setTag(null);
        this.tvHouseName = (TextView) bindings[2];
        this.tvHouseName.setTag(null);
        this.viewHorizontalFirst = (View) bindings[16];
        this.viewVerticalFirst = (View) bindings[10];
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if no model is ever set; with a
        // null model they receive null text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 is set here, and executeBindings() treats it like a change to houseDescription
            // because it tests 0x3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 2 from invalidateAll, counts as pending until
            // executeBindings clears it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 47 is the variable id this layout uses for houseDescription; any other id returns false
        // and is ignored.
        switch (variableId) {
            case 47:
                // The cast throws ClassCastException if an object of another type is passed under
                // id 47.
                setHouseDescription((HouseDescriptionDbModel) variable);
                return true;
        }
        return false;
    }

    public void setHouseDescription(HouseDescriptionDbModel houseDescription) {
        // The field is set before requestRebind, so the scheduled pass reads this model.
        this.houseDescription = houseDescription;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of variable 47 are notified and a rebind is requested outside the lock.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are bound in this layout, so every field-change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the same lock the setters use, so a set that races
            // with this pass leaves its flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String houseDescriptionRoomText = null;
        java.lang.String houseDescriptionAreaText = null;
        java.lang.String houseDescriptionJgTime = null;
        java.lang.String houseDescriptionDistrictName = null;
        java.lang.String houseDescriptionHouseName = null;
        java.lang.String houseDescriptionThisFlavor = null;
        // Reading the field once into a local makes the whole pass use one model.
        com.dalretec.doctor.module.evaluate.HouseDescriptionDbModel houseDescription = this.houseDescription;
        java.lang.String houseDescriptionLastFlavor = null;
        java.lang.String houseDescriptionBlockName = null;

        // 0x3 covers both a new model (0x1) and invalidateAll (0x2); with a null model all eight
        // locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (houseDescription != null) {
                    houseDescriptionRoomText = houseDescription.getRoomText();
                    houseDescriptionAreaText = houseDescription.getAreaText();
                    houseDescriptionJgTime = houseDescription.getJgTime();
                    houseDescriptionDistrictName = houseDescription.getDistrictName();
                    houseDescriptionHouseName = houseDescription.getHouseName();
                    houseDescriptionThisFlavor = houseDescription.getThisFlavor();
                    houseDescriptionLastFlavor = houseDescription.getLastFlavor();
                    houseDescriptionBlockName = houseDescription.getBlockName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each setText may receive null, which leaves that view empty when no model is set.
            TextViewBindingAdapter.setText(this.tvJgTime, houseDescriptionJgTime);
            TextViewBindingAdapter.setText(this.tvLabel, houseDescriptionThisFlavor);
            TextViewBindingAdapter.setText(this.tvLastFloor, houseDescriptionLastFlavor);
            TextViewBindingAdapter.setText(this.tvThisFloor, houseDescriptionBlockName);
            TextViewBindingAdapter.setText(this.tvBlockName, houseDescriptionDistrictName);
            TextViewBindingAdapter.setText(this.tvRooms, houseDescriptionRoomText);
            TextViewBindingAdapter.setText(this.tvDirection, houseDescriptionAreaText);
            TextViewBindingAdapter.setText(this.tvHouseName, houseDescriptionHouseName);
        }
    }
    /**
     * Inflates with an optional parent through DataBindingUtil, which creates the binding for the
     * inflated root.
     */
    public static ItemHouseDescriptionEvaluateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHouseDescriptionEvaluateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemHouseDescriptionEvaluateBinding)DataBindingUtil.inflate(inflater, R.layout.layout_house_description_evaluate, root, attachToRoot, bindingComponent);
    }
    public static ItemHouseDescriptionEvaluateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the resulting root through bind.
     */
    public static ItemHouseDescriptionEvaluateBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_house_description_evaluate, null, false), bindingComponent);
    }
    public static ItemHouseDescriptionEvaluateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHouseDescriptionEvaluateBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other view, including one with no tag, throws
        // before a binding is built.
        if (!"layout/layout_house_description_evaluate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHouseDescriptionEvaluateBinding(bindingComponent, view);
    }
}
