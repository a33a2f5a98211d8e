/*
 * Binds one subway list item: a root LinearLayout with a count TextView, an included subway header
 * layout and a RecyclerView, filled from a SubwayHouseListModel and an OnClickListener. Setters
 * and observed-change callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * then snapshots and clears the bits under the lock and updates only the views those bits cover.
 * The model's houseInfo is observed separately and handed to the included header binding, whose
 * pending work is run at the end of the same pass.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.temp.FindHouseModel.SubwayListModel.SubwayContentModel.SubwayHouseListModel;
import com.dalretec.doctor.module.temp.FindHouseModel.SubwayListModel.SubwayContentModel.SubwayHouseListModel.SubwayInfoModel;

public class ItemFindHouseSubwayBinding extends ViewDataBinding {
    /**
     * The static block puts the included header inside view 0, with its binding stored in slot 2
     * of four.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 = houseInfo, 2 = house model, 4 = listener, 8 = full rebind. The field starts as all
     * ones until invalidateAll sets it to 8.
     */
    private long dirtyFlags = -1;
    private OnClickListener clickListener;
    public final TextView countView;
    private final LayoutFindHouseSubwayHeaderBinding headerBinding;
    private final LinearLayout rootLayout;
    private SubwayHouseListModel subwayHouse;
    public final RecyclerView recycleView;

    static {
        includes.setIncludes(0, new String[]{"layout_find_house_subway_header"}, new int[]{2}, new int[]{R.layout.layout_find_house_subway_header});
        viewsWithIds.put(R.id.recycle_view, 3);
    }

    public ItemFindHouseSubwayBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 for houseInfo, 1 for the house model.
        super(bindingComponent, root, 2);
        // Slots: 0 root, 1 count text, 2 header binding, 3 RecyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.headerBinding = (LayoutFindHouseSubwayHeaderBinding) bindings[2];
        setContainedBinding(this.headerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[3];
        this.countView = (TextView) bindings[1];
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 overlaps all three masks in executeBindings. The header is invalidated too, so
            // both redraw in one pass.
            this.dirtyFlags = 8;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the header is asked about its own pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 29 takes the house model and 26 the listener; other ids return false, and a wrong
        // type throws ClassCastException.
        switch (variableId) {
            case 29:
                setSubwayHouse((SubwayHouseListModel) variable);
                return true;
            case 26:
                setClickListener((OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        // Bit 4 makes the next pass hand this listener to both the header and the count view.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setSubwayHouse(SubwayHouseListModel subwayHouse) {
        // Moves slot 1's observation to the new model, or clears it for null.
        updateRegistration(1, subwayHouse);
        this.subwayHouse = subwayHouse;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSubwayInfo((SubwayInfoModel) object, fieldId);
            case 1:
                return onChangeSubwayHouse((SubwayHouseListModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit 1; other property ids are ignored.
     */
    private boolean onChangeSubwayInfo(SubwayInfoModel subwayInfo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Same rule for the model itself, setting bit 2.
     */
    private boolean onChangeSubwayHouse(SubwayHouseListModel subwayHouse, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        OnClickListener clickListener;
        SubwayHouseListModel subwayHouseObj;
        SubwayInfoModel subwayHouseHouseInfo = null;
        SpannableString subwayHouseCountInfo = null;
        // Snapshot-and-clear under the lock keeps changes that land mid-pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        clickListener = this.clickListener;
        subwayHouseObj = this.subwayHouse;
        // Mask 11 = bits 1, 2 and 8. Example: only houseInfo changed gives flags 1, so the header
        // info is refreshed but the count text is not, since 10 & 1 = 0.
        if ((11 & dirtyFlags) != 0) {
            // The count text is computed only for model changes or a full rebind; a null model
            // clears it.
            if ((10 & dirtyFlags) != 0 && subwayHouseObj != null) {
                subwayHouseCountInfo = subwayHouseObj.getCountInfo();
            }
            if (subwayHouseObj != null) {
                subwayHouseHouseInfo = subwayHouseObj.houseInfo;
            } else {
                subwayHouseHouseInfo = null;
            }
            // Follows houseInfo to the current model, dropping observation of a replaced model's
            // info.
            updateRegistration(0, subwayHouseHouseInfo);
        }
        // Mask 12 = bits 4 and 8.
        if ((12 & dirtyFlags) != 0) {
            this.headerBinding.setClickListener(clickListener);
            this.countView.setOnClickListener(clickListener);
        }
        if ((11 & dirtyFlags) != 0) {
            this.headerBinding.setSubwayInfo(subwayHouseHouseInfo);
        }
        if ((10 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.countView, subwayHouseCountInfo);
        }
        // Flushes the header's pending bindings in the same pass.
        executeBindingsOn(this.headerBinding);
    }

    public static ItemFindHouseSubwayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFindHouseSubwayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (ItemFindHouseSubwayBinding) DataBindingUtil.inflate(inflater, R.layout.item_find_house_subway, root, attachToRoot, component);
    }

    public static ItemFindHouseSubwayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFindHouseSubwayBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates with no parent and then binds, so bind's tag check applies.
        return bind(inflater.inflate(R.layout.item_find_house_subway, null, false), component);
    }

    public static ItemFindHouseSubwayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFindHouseSubwayBinding bind(View view, DataBindingComponent component) {
        // A missing or different tag throws RuntimeException.
        if ("layout/item_find_house_subway_0".equals(view.getTag())) {
            return new ItemFindHouseSubwayBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
