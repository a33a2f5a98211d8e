/*
 * Binds the layout_find_house_plate_header layout to a nested SubwayInfoModel and a click
 * listener. The model fills the house name, score and subtitle TextViews and, through
 * Databinder.setRedTags, the tags layout; the listener goes on the root LinearLayout. Each input
 * has its own dirty bit (1 for the model, 2 for the listener) and invalidateAll sets bit 4, so
 * executeBindings refreshes only the views whose bits are present. The model is observed in slot
 * 0, so a change it reports sets bit 1 through onSubwayInfoChanged.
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
import com.dalretec.doctor.module.temp.FindHouseModel;

import java.util.List;

public class LayoutFindHousePlateHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private View.OnClickListener clickListener;
    private FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel.SubwayInfoModel subwayInfo1;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    private final TextView scoreView;
    private final LinearLayout tagsLayout;
    public final TextView subTitleView;
    public final TextView housenameView;

    public LayoutFindHousePlateHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots with no id lookups: 0 root, 1 house name, 2 score, 3 tags, 4 subtitle.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scoreView = (TextView) bindings[2];
        this.scoreView.setTag(null);
        this.tagsLayout = (LinearLayout) bindings[3];
        this.tagsLayout.setTag(null);
        this.subTitleView = (TextView) bindings[4];
        this.subTitleView.setTag(null);
        this.housenameView = (TextView) bindings[1];
        this.housenameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks used by executeBindings (5 and 6), so the listener and
            // every model view are written again.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 26 routes to the listener and id 29 to the model; other ids return false.
            case 26:
                setClickListener((View.OnClickListener) variable);
                return true;
            case 29:
                setSubwayInfo((FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel.SubwayInfoModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Bit 2 belongs to the listener alone, so a new listener does not make the model views
            // reread the model.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setSubwayInfo(FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel.SubwayInfoModel SubwayInfo) {
        // Registers the model in observed slot 0 so its change notifications come back through
        // onFieldChange.
        updateRegistration(0, SubwayInfo);
        this.subwayInfo1 = SubwayInfo;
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
                return onSubwayInfoChanged((FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel.SubwayInfoModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onSubwayInfoChanged(FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel.SubwayInfoModel SubwayInfo, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 1 and returns true to request a rebind; other field ids are
            // ignored.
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
        String houseName = null;
        String scoreInfo;
        String subTitle;
        List<String> tags;
        long dirtyFlags2;
        synchronized (this) {
            // Read and clear happen under one lock, so a bit set concurrently is kept for the next
            // pass instead of lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener1 = this.clickListener;
        FindHouseModel.PlateListModel.SubwayContentModel.SubwayHouseListModel.SubwayInfoModel SubwayInfo = this.subwayInfo1;
        // Getters run only when bit 1 or 4 is set and the model is non-null; otherwise tags,
        // subtitle and score stay null, as does houseName.
        if ((dirtyFlags2 & 5) != 0 && SubwayInfo != null) {
            scoreInfo = SubwayInfo.getScoreInfo();
            subTitle = SubwayInfo.getSubTitle();
            tags = SubwayInfo.getTags();
            houseName = SubwayInfo.getHouseName();
        } else {
            tags = null;
            subTitle = null;
            scoreInfo = null;
        }
        // Example: after only setClickListener the flags are 2; 2 & 6 = 2 so the root gets the
        // listener, while 2 & 5 = 0 skips the model views entirely.
        if ((dirtyFlags2 & 6) != 0) {
            this.rootLayout.setOnClickListener(clickListener1);
        }
        // Example: after setSubwayInfo alone the flags are 1, so only this block runs and the
        // listener already on the root is left as is.
        if ((dirtyFlags2 & 5) != 0) {
            TextViewBindingAdapter.setText(this.scoreView, scoreInfo);
            Databinder.setRedTags(this.tagsLayout, tags);
            TextViewBindingAdapter.setText(this.subTitleView, subTitle);
            TextViewBindingAdapter.setText(this.housenameView, houseName);
        }
    }

    public static LayoutFindHousePlateHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFindHousePlateHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutFindHousePlateHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.layout_find_house_plate_header, root, attachToRoot, bindingComponent);
    }

    public static LayoutFindHousePlateHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFindHousePlateHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_find_house_plate_header, null, false), bindingComponent);
    }

    public static LayoutFindHousePlateHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFindHousePlateHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout tag with a RuntimeException that
        // shows the tag found.
        if ("layout/layout_find_house_plate_header_0".equals(view.getTag())) {
            return new LayoutFindHousePlateHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
