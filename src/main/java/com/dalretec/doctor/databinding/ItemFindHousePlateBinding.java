/*
 * Binds one plate list item: a root LinearLayout holding a count TextView, an included header
 * layout and a RecyclerView, filled from a SubwayHouseListModel and an OnClickListener. Setters
 * and change callbacks only set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and pushes only the affected values to the
 * views. The model's houseInfo is observed on its own and handed to the included header binding,
 * whose pending work runs at the end of each pass.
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
import com.dalretec.doctor.module.temp.FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel;
import com.dalretec.doctor.module.temp.FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel.SubwayInfoModel;

public class ItemFindHousePlateBinding extends ViewDataBinding {
    /**
     * The static block places the included header inside view 0, with its binding stored in slot 2
     * of the four mapped slots.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(4);
    /**
     * Views found only by id: the RecyclerView, stored in slot 3.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Pending-work bits: 1 = houseInfo changed, 2 = house model changed, 4 = listener changed, 8 =
     * full rebind. The field starts as all ones until the constructor's invalidateAll narrows it
     * to 8.
     */
    private long dirtyFlags = -1;
    private OnClickListener clickListener;
    public final TextView countView;
    private final LayoutFindHousePlateHeaderBinding headerBinding;
    private final LinearLayout rootLayout;
    private SubwayHouseListModel subwayHouse;
    public final RecyclerView recycleView;

    static {
        includes.setIncludes(0, new String[]{"layout_find_house_plate_header"}, new int[]{2}, new int[]{R.layout.layout_find_house_plate_header});
        viewsWithIds.put(R.id.recycle_view, 3);
    }

    public ItemFindHousePlateBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observed-object slots, matching onFieldChange: 0 for houseInfo and 1
        // for the house model.
        super(bindingComponent, root, 2);
        // Slots: 0 root layout, 1 count text, 2 header binding, 3 RecyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.headerBinding = (LayoutFindHousePlateHeaderBinding) bindings[2];
        setContainedBinding(this.headerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[3];
        this.countView = (TextView) bindings[1];
        this.countView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 falls inside every mask that executeBindings tests (11, 12 and 10), so all views
            // are rewritten. The header is invalidated as well, so both halves redraw together.
            this.dirtyFlags = 8;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setSubwayHouse(SubwayHouseListModel subwayHouse) {
        // Moves observation in slot 1 to the new model, or drops it for null, so that later
        // changes reach onChangeSubwayHouse.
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
     * Only fieldId 0 marks houseInfo dirty; any other property id returns false and schedules
     * nothing.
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
        // Because the flags are taken and cleared under the lock, a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        clickListener = this.clickListener;
        subwayHouseObj = this.subwayHouse;
        // Mask 11 covers bits 1, 2 and 8. Example: setSubwayHouse gives flags 2, so both text and
        // header info are recomputed. A houseInfo change alone gives 1, which updates only the
        // header because 10 & 1 = 0.
        if ((11 & dirtyFlags) != 0) {
            // The count text is read only when the model changed or on a full rebind. With a null
            // model it stays null and the text is cleared.
            if ((10 & dirtyFlags) != 0 && subwayHouseObj != null) {
                subwayHouseCountInfo = subwayHouseObj.getCountInfo();
            }
            if (subwayHouseObj != null) {
                subwayHouseHouseInfo = subwayHouseObj.houseInfo;
            } else {
                subwayHouseHouseInfo = null;
            }
            // Re-registering slot 0 follows houseInfo to the current model, so replacing the model
            // stops observing the old info.
            updateRegistration(0, subwayHouseHouseInfo);
        }
        // Mask 12 covers bits 4 and 8; a null listener is passed through as is.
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
        // Runs the header's pending bindings now, so the item and its header update in the same
        // pass.
        executeBindingsOn(this.headerBinding);
    }

    public static ItemFindHousePlateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFindHousePlateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (ItemFindHousePlateBinding) DataBindingUtil.inflate(inflater, R.layout.item_find_house_plate, root, attachToRoot, component);
    }

    public static ItemFindHousePlateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFindHousePlateBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates without a parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.item_find_house_plate, null, false), component);
    }

    public static ItemFindHousePlateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFindHousePlateBinding bind(View view, DataBindingComponent component) {
        // The root's tag must equal this layout's tag; any other tag, including null, throws
        // RuntimeException.
        if ("layout/item_find_house_plate_0".equals(view.getTag())) {
            return new ItemFindHousePlateBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
