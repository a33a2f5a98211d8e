/*
 * Binds the layout_find_house_estate_header layout to a nested HouseInfoModel. Its house name and
 * estate info go into two TextViews, and its tag list goes to Databinder.setRedTags for the tags
 * LinearLayout. The model is registered as observed slot 0, so a change it reports comes back
 * through onFieldChange and onHouseInfoChanged, which set dirty bit 1 just as setHouseInfo does.
 * When bit 1 or the full-refresh bit 4 is set, executeBindings writes all three views from one
 * read of the model.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.temp.FindHouseModel;

import java.util.List;

public class LayoutFindHouseEstateHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private View.OnClickListener clickListener;
    private FindHouseModel.EstateListModel.EstateContentModel.EstateInfoModel.HouseInfoModel houseInfo1;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final LinearLayout tagsLayout;
    public final TextView estateInfoView;
    public final TextView houseNameView;

    public LayoutFindHouseEstateHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, index 0, which setHouseInfo fills.
        super(bindingComponent, root, 1);
        // No view is looked up by id, so the four slots come from mapBindings alone: 0 root, 1
        // house name, 2 estate info, 3 tags.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagsLayout = (LinearLayout) bindings[3];
        this.tagsLayout.setTag(null);
        this.estateInfoView = (TextView) bindings[2];
        this.estateInfoView.setTag(null);
        this.houseNameView = (TextView) bindings[1];
        this.houseNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 forces a full rebind; it falls inside mask 5, which executeBindings tests.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 29 carries the house info and id 26 the click listener; any other id returns
            // false.
            case 29:
                setHouseInfo((FindHouseModel.EstateListModel.EstateContentModel.EstateInfoModel.HouseInfoModel) variable);
                return true;
            case 26:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
    }

    public void setHouseInfo(FindHouseModel.EstateListModel.EstateContentModel.EstateInfoModel.HouseInfoModel HouseInfo) {
        // Registers the model in slot 0 so its property changes reach onFieldChange; this replaces
        // the registration of any earlier model in that slot.
        updateRegistration(0, HouseInfo);
        this.houseInfo1 = HouseInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so every other localFieldId is ignored.
        switch (localFieldId) {
            case 0:
                return onHouseInfoChanged((FindHouseModel.EstateListModel.EstateContentModel.EstateInfoModel.HouseInfoModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onHouseInfoChanged(FindHouseModel.EstateListModel.EstateContentModel.EstateInfoModel.HouseInfoModel HouseInfo, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 1 and returns true, which lets the base class schedule a
            // rebind; any other field id returns false and changes nothing.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String houseName = null;
        SpannableString estateInfo;
        List<String> tags;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FindHouseModel.EstateListModel.EstateContentModel.EstateInfoModel.HouseInfoModel HouseInfo = this.houseInfo1;
        // A null model, or a pass with neither bit 1 nor bit 4 set, leaves all three values null
        // and calls none of the getters.
        if ((dirtyFlags & 5) != 0 && HouseInfo != null) {
            tags = HouseInfo.getTags();
            estateInfo = HouseInfo.getEstateInfo();
            houseName = HouseInfo.getHouseName();
        } else {
            estateInfo = null;
            tags = null;
        }
        // Example: after setHouseInfo(null) the flags are 1, and 1 & 5 = 1, so both TextViews and
        // the tag list are set from null values.
        if ((dirtyFlags & 5) != 0) {
            Databinder.setRedTags(this.tagsLayout, tags);
            TextViewBindingAdapter.setText(this.estateInfoView, estateInfo);
            TextViewBindingAdapter.setText(this.houseNameView, houseName);
        }
    }

    public static LayoutFindHouseEstateHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFindHouseEstateHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutFindHouseEstateHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.layout_find_house_estate_header, root, attachToRoot, bindingComponent);
    }

    public static LayoutFindHouseEstateHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFindHouseEstateHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_find_house_estate_header, null, false), bindingComponent);
    }

    public static LayoutFindHouseEstateHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFindHouseEstateHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout tag ends in a RuntimeException naming the tag
        // found.
        if ("layout/layout_find_house_estate_header_0".equals(view.getTag())) {
            return new LayoutFindHouseEstateHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
