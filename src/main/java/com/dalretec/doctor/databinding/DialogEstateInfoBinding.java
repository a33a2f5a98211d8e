/*
 * Binds the estate-info dialog layout to an EstateInfoViewModel, to the EstateInfoDialogModel that
 * its getModel returns, and to a click listener. Dirty bits are 1 for the nested model, 2 for the
 * view model, 4 for the listener and 8 for everything. Setters set bits and request a rebind, and
 * executeBindings reads and clears them, then writes only the views whose inputs changed. The view
 * model is observed in slot 1 and the nested model in slot 0, which is registered again on every
 * pass that reads it, so a change to either sets its own bit through onFieldChange. The house name
 * depends on both objects, while the other texts depend only on the view model.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.estate.EstateInfoDialogModel;
import com.dalretec.doctor.module.house.second.estate.EstateInfoViewModel;
import com.dalretec.doctor.widget.MaxHeightLayout;

public class DialogEstateInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the ids of mainLay and llCompany, which have no binding expression and so are found by
     * id instead of by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View dialogBg;
    public final MaxHeightLayout mainLay;
    public final ImageView ivClose;
    public final LinearLayout llCompany;
    private long mDirtyFlags = -1;
    private View.OnClickListener mClickListener;
    private EstateInfoViewModel mEstateInfo;
    private final RelativeLayout mboundView0;
    private final TextView mboundView10;
    private final LinearLayout mboundView2;
    private final TextView mboundView6;
    private final TextView mboundView7;
    public final TextView tvStayTime;
    public final TextView tvPrice;
    public final TextView tvHouseName;
    public final TextView tvUnitPrice;
    public final TextView tvLocation;
    public final TextView tvLink;

    static {
        // Slots 13 and 14 follow the thirteen tagged views in slots 0 to 12.
        sViewsWithIds.put(R.id.dialog_main_lay, 13);
        sViewsWithIds.put(R.id.ll_company, 14);
    }

    public DialogEstateInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the nested model and 1 for the view model.
        super(bindingComponent, root, 2);
        // Fifteen slots: 0 to 12 from binding tags and 13 to 14 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // dialogBg is tagged because it receives the click listener in executeBindings.
        this.dialogBg = (View) bindings[1];
        this.dialogBg.setTag(null);
        this.ivClose = (ImageView) bindings[12];
        this.ivClose.setTag(null);
        // Found by id rather than by binding tag, so its tag is left as it is.
        this.llCompany = (LinearLayout) bindings[14];
        this.mainLay = (MaxHeightLayout) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvStayTime = (TextView) bindings[9];
        this.tvStayTime.setTag(null);
        this.tvPrice = (TextView) bindings[8];
        this.tvPrice.setTag(null);
        this.tvHouseName = (TextView) bindings[3];
        this.tvHouseName.setTag(null);
        this.tvUnitPrice = (TextView) bindings[4];
        this.tvUnitPrice.setTag(null);
        this.tvLocation = (TextView) bindings[5];
        this.tvLocation.setTag(null);
        this.tvLink = (TextView) bindings[11];
        this.tvLink.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of all three masks used in executeBindings (10, 11 and 12), so one
            // pass refreshes every text and every listener.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 26 sets the listener and id 29 the view model; any other id returns false. The nested
        // model has no setter and is reached only through the view model.
        switch (variableId) {
            case 26:
                setClickListener((View.OnClickListener) variable);
                return true;
            case 29:
                setEstateInfo((EstateInfoViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 4 matches only mask 12, so the next pass rebinds the four click targets and
            // leaves every text alone.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setEstateInfo(EstateInfoViewModel EstateInfo) {
        // Registers the view model in slot 1, replacing any earlier one, so a whole-object change
        // it reports later sets bit 2 through onChangeEstateInfo.
        updateRegistration(1, EstateInfo);
        this.mEstateInfo = EstateInfo;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the nested model registered during executeBindings and slot 1 is the view
        // model registered in setEstateInfo.
        switch (localFieldId) {
            case 0:
                return onChangeModel((EstateInfoDialogModel) object, fieldId);
            case 1:
                return onChangeEstateInfo((EstateInfoViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 sets bit 1. Example: a snapshot of 1 gives 1 & 11 = 1, 1 & 10 = 0 and 1 & 12
     * = 0, so only tvHouseName is rewritten.
     */
    private boolean onChangeModel(EstateInfoDialogModel Model, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Only field id 0 sets bit 2. A snapshot of 2 matches masks 10 and 11, so every text is
     * refreshed and the nested model is fetched and registered again, while the listeners are left
     * alone.
     */
    private boolean onChangeEstateInfo(EstateInfoViewModel EstateInfo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String modelHouseName;
        String estateInfoStayTime;
        String estateInfoEvaluateResultText;
        String estateInfoInfo;
        String estateInfoLocationText;
        String estateInfoPriceText;
        String estateInfoUnitPriceText;
        String estateInfoContent;
        String estateInfoLinkText;
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a change arriving during the pass sets
        // bits for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        EstateInfoDialogModel model = null;
        EstateInfoViewModel estateInfo = this.mEstateInfo;
        // Mask 11 is nested model (1), view model (2) or all (8). The nested model is fetched
        // again from the view model each time, so a different object returned by getModel is
        // picked up.
        if ((dirtyFlags & 11) != 0) {
            if (estateInfo != null) {
                model = estateInfo.getModel();
            }
            // Moves slot 0 to the current nested model; when the view model or its getModel result
            // is null, null is passed and the earlier registration is dropped.
            updateRegistration(0, model);
            if (model != null) {
                modelHouseName = model.getHouseName();
            } else {
                modelHouseName = null;
            }
        } else {
            modelHouseName = null;
        }
        // Mask 10 is view model (2) or all (8); a nested-model-only change skips these eight
        // getters.
        if ((dirtyFlags & 10) != 0) {
            if (estateInfo != null) {
                estateInfoStayTime = estateInfo.getStayTime();
            } else {
                estateInfoStayTime = null;
            }
            if (estateInfo != null) {
                estateInfoEvaluateResultText = estateInfo.getEvaluateResultText();
            } else {
                estateInfoEvaluateResultText = null;
            }
            if (estateInfo != null) {
                estateInfoInfo = estateInfo.getInfo();
            } else {
                estateInfoInfo = null;
            }
            if (estateInfo != null) {
                estateInfoLocationText = estateInfo.getLocationText();
            } else {
                estateInfoLocationText = null;
            }
            if (estateInfo != null) {
                estateInfoPriceText = estateInfo.getPriceText();
            } else {
                estateInfoPriceText = null;
            }
            if (estateInfo != null) {
                estateInfoUnitPriceText = estateInfo.getUnitPriceText();
            } else {
                estateInfoUnitPriceText = null;
            }
            if (estateInfo != null) {
                estateInfoContent = estateInfo.getContent();
            } else {
                estateInfoContent = null;
            }
            if (estateInfo != null) {
                estateInfoLinkText = estateInfo.getLinkText();
            } else {
                estateInfoLinkText = null;
            }
        } else {
            estateInfoStayTime = null;
            estateInfoEvaluateResultText = null;
            estateInfoInfo = null;
            estateInfoLocationText = null;
            estateInfoPriceText = null;
            estateInfoUnitPriceText = null;
            estateInfoContent = null;
            estateInfoLinkText = null;
        }
        // Mask 12 is listener (4) or all (8); the same listener, possibly null, goes to the
        // background, the close icon, the tagged layout in slot 2 and tvLink.
        if ((dirtyFlags & 12) != 0) {
            this.dialogBg.setOnClickListener(clickListener);
            this.ivClose.setOnClickListener(clickListener);
            this.mboundView2.setOnClickListener(clickListener);
            this.tvLink.setOnClickListener(clickListener);
        }
        // Written under the same mask that computed them, so a pass driven only by the listener or
        // the nested model never blanks these texts with the null defaults.
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, estateInfoContent);
            TextViewBindingAdapter.setText(this.mboundView6, estateInfoEvaluateResultText);
            TextViewBindingAdapter.setText(this.mboundView7, estateInfoInfo);
            TextViewBindingAdapter.setText(this.tvStayTime, estateInfoStayTime);
            TextViewBindingAdapter.setText(this.tvPrice, estateInfoPriceText);
            TextViewBindingAdapter.setText(this.tvUnitPrice, estateInfoUnitPriceText);
            TextViewBindingAdapter.setText(this.tvLocation, estateInfoLocationText);
            TextViewBindingAdapter.setText(this.tvLink, estateInfoLinkText);
        }
        // Tested with mask 11 so the house name follows a change to either the nested model or the
        // view model.
        if ((dirtyFlags & 11) != 0) {
            TextViewBindingAdapter.setText(this.tvHouseName, modelHouseName);
        }
    }

    public static DialogEstateInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogEstateInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout under root, attaching it only when attachToRoot is
        // true.
        return (DialogEstateInfoBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_estate_info, root, attachToRoot, bindingComponent);
    }

    public static DialogEstateInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogEstateInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.dialog_estate_info, null, false), bindingComponent);
    }

    public static DialogEstateInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogEstateInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag, null included, throws a
        // RuntimeException naming it.
        if ("layout/dialog_estate_info_0".equals(view.getTag())) {
            return new DialogEstateInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
