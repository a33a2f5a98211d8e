/*
 * Binds a header row from a SubwayHeaderModel. The root LinearLayout takes the click listener,
 * three TextViews show the title, area and subtitle, and two ImageViews are found by id but not
 * bound. Setters and the model's change callback only set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock and rewrites only the views those bits
 * cover. Instances come from the static inflate and bind methods, which require the root view to
 * carry this layout's tag.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.temp.FindHouseModel.PlateListModel.SubwayHeaderModel;

public class ItemFindHousePlateHeaderBinding extends ViewDataBinding {
    /**
     * This layout has no included layouts.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Views located only by id: the two images, in slots 4 and 5.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Pending-work bits: 1 = header model, 2 = click listener, 4 = full rebind.
     */
    private long dirtyFlags;
    private OnClickListener clickListener;
    public final ImageView indicatorImage;
    public final ImageView seeDetailImage;
    private final LinearLayout rootLayout;
    private SubwayHeaderModel subwayHeader;
    public final TextView subTitleText;
    public final TextView areaText;
    public final TextView titleText;

    static {
        viewsWithIds.put(R.id.img_indicator, 4);
        viewsWithIds.put(R.id.iv_see_detail, 5);
    }

    public ItemFindHousePlateHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, 0, for the header model.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // Slots: 0 root, 1 title, 2 area, 3 subtitle, 4 indicator image, 5 see-detail image.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.indicatorImage = (ImageView) bindings[4];
        this.seeDetailImage = (ImageView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subTitleText = (TextView) bindings[3];
        this.subTitleText.setTag(null);
        this.areaText = (TextView) bindings[2];
        this.areaText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 lies in both masks tested by executeBindings (5 and 6), so every bound view is
            // refreshed.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No contained bindings exist, so only this object's flags decide the answer.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setSubwayHeader((SubwayHeaderModel) variable);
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
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setSubwayHeader(SubwayHeaderModel subwayHeader) {
        // Observation moves to the new model; passing null drops it.
        updateRegistration(0, subwayHeader);
        this.subwayHeader = subwayHeader;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSubwayHeader((SubwayHeaderModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSubwayHeader(SubwayHeaderModel subwayHeader, int fieldId) {
        // Only fieldId 0 counts as a change; other property ids neither mark dirty nor trigger a
        // rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        OnClickListener clickListener;
        SubwayHeaderModel subwayHeaderObj;
        String subwayHeaderArea = null;
        String subwayHeaderSubTitle = null;
        String subwayHeaderTitle = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means changes made during this pass set bits for the next
            // one.
            this.dirtyFlags = 0;
        }
        clickListener = this.clickListener;
        subwayHeaderObj = this.subwayHeader;
        // Mask 5 covers bits 1 and 4. With a null model all three strings stay null, so the text
        // views are given null.
        if ((5 & dirtyFlags) != 0 && subwayHeaderObj != null) {
            subwayHeaderSubTitle = subwayHeaderObj.getSubTitle();
            subwayHeaderTitle = subwayHeaderObj.getTitle();
            subwayHeaderArea = subwayHeaderObj.getArea();
        }
        // Mask 6 covers bits 2 and 4. The whole row becomes clickable, and null removes the
        // listener. Example: setSubwayHeader gives flags 1, so 6 & 1 = 0 leaves the listener alone
        // while 5 & 1 updates the texts.
        if ((6 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subTitleText, subwayHeaderSubTitle);
            TextViewBindingAdapter.setText(this.areaText, subwayHeaderArea);
            TextViewBindingAdapter.setText(this.titleText, subwayHeaderTitle);
        }
    }

    public static ItemFindHousePlateHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFindHousePlateHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (ItemFindHousePlateHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.item_find_house_plate_header, root, attachToRoot, component);
    }

    public static ItemFindHousePlateHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFindHousePlateHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates without a parent, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.item_find_house_plate_header, null, false), component);
    }

    public static ItemFindHousePlateHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFindHousePlateHeaderBinding bind(View view, DataBindingComponent component) {
        // Any other tag, or none, throws RuntimeException.
        if ("layout/item_find_house_plate_header_0".equals(view.getTag())) {
            return new ItemFindHousePlateHeaderBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
