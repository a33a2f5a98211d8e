/*
 * Binds a subway-listing header layout to a SubwayInfoModel and a click listener. Setters and
 * model change callbacks set bits in dirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits and pushes only the affected values into the views. Bit 0x1 marks the
 * model, 0x2 the listener and 0x4 a full refresh. The static inflate and bind methods build an
 * instance from the layout, and the constructor ends by scheduling a full first pass. The model is
 * observed through slot 0, so a whole-object change on it also triggers a rebind.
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
import com.dalretec.doctor.module.temp.FindHouseModel.SubwayListModel.SubwayContentModel.SubwayHouseListModel.SubwayInfoModel;

public class LayoutFindHouseSubwayHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits, read and written under the lock on this after construction; the -1
     * start value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final TextView subTitleText;
    private final TextView scoreText;
    public final TextView houseNameText;
    private final LinearLayout tagsLayout;
    private SubwayInfoModel subwayInfo;
    private android.view.View.OnClickListener clickListener;

    public LayoutFindHouseSubwayHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which setSubwayInfo fills as slot 0 through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Returns the five tagged views of the layout by index, with index 0 the root; the casts
        // below depend on that index order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Binding tags are only needed for lookup, so each is cleared once its view is found;
        // setRootTag then ties the root view to this binding.
        this.rootLayout.setTag(null);
        this.scoreText = (TextView) bindings[2];
        this.scoreText.setTag(null);
        this.tagsLayout = (LinearLayout) bindings[3];
        this.tagsLayout.setTag(null);
        this.subTitleText = (TextView) bindings[4];
        this.subTitleText.setTag(null);
        this.houseNameText = (TextView) bindings[1];
        this.houseNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any bits with 0x4, which both masks in executeBindings contain (0x5 and
            // 0x6), so the next pass rewrites every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 29 takes the model and 26 the listener; any other id returns false so the caller
        // knows this layout has no such variable, and a wrong object type throws
        // ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 29:
                setSubwayInfo((SubwayInfoModel) variable);
                break;
            case 26:
                setClickListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setSubwayInfo(SubwayInfoModel subwayInfo) {
        // Moves the change listener from the previous model to the new one, or drops it for null,
        // so later changes inside the new model reach onFieldChange with local id 0.
        updateRegistration(0, subwayInfo);
        this.subwayInfo = subwayInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSubwayInfo((SubwayInfoModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, the id the data binding library sends for a change of the whole object,
     * marks the model dirty; any other field id returns false and schedules nothing, so
     * per-property notifications leave the views as they are.
     */
    private boolean onChangeSubwayInfo(SubwayInfoModel subwayInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subwayInfoScoreInfo = null;
        java.lang.String subwayInfoSubTitle = null;
        java.util.List<java.lang.String> subwayInfoTags = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String subwayInfoHouseName = null;
        SubwayInfoModel subwayInfo = this.subwayInfo;

        // Mask 0x5 is the model bit or the full-refresh bit; with a null model all four values
        // stay null, so the texts are cleared and setRedTags receives a null list.
        if ((dirtyFlags & 0x5L) != 0) {


            if (subwayInfo != null) {
                // read subwayInfo.scoreInfo
                subwayInfoScoreInfo = subwayInfo.getScoreInfo();
                // read subwayInfo.subTitle
                subwayInfoSubTitle = subwayInfo.getSubTitle();
                // read subwayInfo.tags
                subwayInfoTags = subwayInfo.getTags();
                // read subwayInfo.houseName
                subwayInfoHouseName = subwayInfo.getHouseName();
            }
        }

        // Mask 0x6 is the listener bit or the full-refresh bit; a null listener is passed through
        // as is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        // Example: setClickListener alone leaves the bits at 0x2, so 0x2 & 0x5 is 0 and these four
        // views are not touched while only the root listener is reset.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.scoreText, subwayInfoScoreInfo);
            Databinder.setRedTags(this.tagsLayout, subwayInfoTags);
            TextViewBindingAdapter.setText(this.subTitleText, subwayInfoSubTitle);
            TextViewBindingAdapter.setText(this.houseNameText, subwayInfoHouseName);
        }
    }

    public static LayoutFindHouseSubwayHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFindHouseSubwayHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and builds this binding for it.
        return DataBindingUtil.<LayoutFindHouseSubwayHeaderBinding>inflate(inflater, R.layout.layout_find_house_subway_header, root, attachToRoot, bindingComponent);
    }

    public static LayoutFindHouseSubwayHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    public static LayoutFindHouseSubwayHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is not attached and no parent layout params apply,
        // then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.layout_find_house_subway_header, null, false), bindingComponent);
    }

    public static LayoutFindHouseSubwayHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFindHouseSubwayHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match the one this layout carries; a view from another layout, or one
        // with a null tag, throws RuntimeException.
        if (!"layout/layout_find_house_subway_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFindHouseSubwayHeaderBinding(bindingComponent, view);
    }
}
