/*
 * Fills a header's text views and image view from a MainAbroadModel.BasicInfoModel, and wires one
 * click listener to the two estate-count views. Each setter stores its variable, sets that
 * variable's bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears the
 * bits, then copies the model's strings and icon into the views and shows or hides the provider
 * block. The model is observed in slot 0, so its change notifications set bit 0 again through
 * onFieldChange. The static inflate and bind factories create instances and require the root's
 * layout tag.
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

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.main.abroad.MainAbroadModel;
import com.dalretec.doctor.utils.StringUtils;

public class LayoutMainAbroadHangingHeaderBinding extends ViewDataBinding {

    /**
     * Both of these are null because the layout has no included layouts and no views found by id
     * alone.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private android.view.View.OnClickListener callback;
    /**
     * May be null. Every text and the icon are then written as null.
     */
    private MainAbroadModel.BasicInfoModel basicInfo;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView topPriceView;
    private final com.dalretec.doctor.image.fresco.DRImageView providerIconView;
    private final android.widget.TextView providerNameView;
    private final android.widget.TextView topPriceTextView;
    private final android.widget.TextView returnRateView;
    private final android.widget.TextView returnRateTextView;
    private final android.widget.TextView investEstimateView;
    private final android.widget.TextView investEstimateTextView;
    private final android.widget.LinearLayout providerContainer;
    /**
     * The two estate-count views are public, and they are the only views that receive the
     * callback.
     */
    public final android.widget.TextView estateCount;
    public final android.widget.TextView estateCountText;

    public LayoutMainAbroadHangingHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-object slot, used for basicInfo.
        super(bindingComponent, root, 1);
        // Gathers the twelve tagged views. Their array indexes follow the layout rather than the
        // order of assignment below: the container is at 9, the icon at 10 and the provider name
        // at 11.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topPriceView = (android.widget.TextView) bindings[1];
        this.topPriceView.setTag(null);
        this.providerIconView = (com.dalretec.doctor.image.fresco.DRImageView) bindings[10];
        this.providerIconView.setTag(null);
        this.providerNameView = (android.widget.TextView) bindings[11];
        this.providerNameView.setTag(null);
        this.topPriceTextView = (android.widget.TextView) bindings[2];
        this.topPriceTextView.setTag(null);
        this.returnRateView = (android.widget.TextView) bindings[3];
        this.returnRateView.setTag(null);
        this.returnRateTextView = (android.widget.TextView) bindings[4];
        this.returnRateTextView.setTag(null);
        this.investEstimateView = (android.widget.TextView) bindings[5];
        this.investEstimateView.setTag(null);
        this.investEstimateTextView = (android.widget.TextView) bindings[6];
        this.investEstimateTextView.setTag(null);
        this.providerContainer = (android.widget.LinearLayout) bindings[9];
        this.providerContainer.setTag(null);
        this.estateCount = (android.widget.TextView) bindings[7];
        this.estateCount.setTag(null);
        this.estateCountText = (android.widget.TextView) bindings[8];
        this.estateCountText.setTag(null);

        this.setRootTag(root);
        // Starts with a full rebind, so the first pass fills every view and sets the listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with bit 2 alone, which passes both masks in
                // executeBindings (0x4 & 0x5 and 0x4 & 0x6).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter, a model change or invalidateAll is still waiting
            // for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // These ids match those passed to notifyPropertyChanged below. Any other id leaves state
        // unchanged and returns false.
        boolean variableSet = true;
        switch(variableId) {
            case 26 :
                setCallback((android.view.View.OnClickListener) variable);
                break;
            case 29 :
                setBasicInfo((MainAbroadModel.BasicInfoModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(android.view.View.OnClickListener callback) {
        this.callback = callback;
        synchronized(this) {
            // Bit 1 alone passes only the 0x6 mask, so a new callback resets the two click
            // listeners without rewriting any text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setBasicInfo(MainAbroadModel.BasicInfoModel basicInfo) {
        // Moves slot 0's observation to the new model, so notifications from it arrive at
        // onFieldChange.
        updateRegistration(0, basicInfo);
        this.basicInfo = basicInfo;
        synchronized(this) {
            // Bit 0 passes only the 0x5 mask. Every text, the icon and the provider visibility are
            // redone, but the listeners are not.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered, so other local ids are ignored.
                return onChangeBasicInfo((MainAbroadModel.BasicInfoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBasicInfo(MainAbroadModel.BasicInfoModel BasicInfo, int fieldId) {
        switch (fieldId) {
            // Only property id 0 marks basicInfo dirty. Other ids return false and leave the flags
            // alone.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a change that lands mid-pass
            // sets its bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String basicInfoEstateCount = null;
        android.view.View.OnClickListener callback = this.callback;
        java.lang.String basicInfoReturnRateText = null;
        // This 0 default never reaches the view, because the container is written under the same
        // 0x5 mask that recomputes this value.
        int providerVisibility = 0;
        java.lang.String basicInfoTopPrice = null;
        MainAbroadModel.BasicInfoModel basicInfo = this.basicInfo;
        java.lang.String basicInfoInvestEstimate = null;
        java.lang.String basicInfoTopPriceText = null;
        java.lang.String basicInfoEstateCountText = null;
        java.lang.String basicInfoReturnRate = null;
        java.lang.String basicInfoProviderName = null;
        java.lang.String basicInfoProviderIcon = null;
        java.lang.String basicInfoInvestEstimateText = null;

        // On bit 0 or bit 2 every display value is read once: providerIcon as a field, the rest
        // through getters. With a null basicInfo they all stay null.
        if ((dirtyFlags & 0x5L) != 0) {


                if (basicInfo != null) {
                    // read basicInfo.estateCount
                    basicInfoEstateCount = basicInfo.getEstateCount();
                    // read basicInfo.returnRateText
                    basicInfoReturnRateText = basicInfo.getReturnRateText();
                    // read basicInfo.topPrice
                    basicInfoTopPrice = basicInfo.getTopPrice();
                    // read basicInfo.investEstimate
                    basicInfoInvestEstimate = basicInfo.getInvestEstimate();
                    // read basicInfo.topPriceText
                    basicInfoTopPriceText = basicInfo.getTopPriceText();
                    // read basicInfo.estateCountText
                    basicInfoEstateCountText = basicInfo.getEstateCountText();
                    // read basicInfo.returnRate
                    basicInfoReturnRate = basicInfo.getReturnRate();
                    // read basicInfo.providerName
                    basicInfoProviderName = basicInfo.getProviderName();
                    // read basicInfo.providerIcon
                    basicInfoProviderIcon = basicInfo.providerIcon;
                    // read basicInfo.investEstimateText
                    basicInfoInvestEstimateText = basicInfo.getInvestEstimateText();
                }


                // read StringUtils.isNotEmpty(basicInfo.providerName)
                boolean providerNameNotEmpty = StringUtils.isNotEmpty(basicInfoProviderName);
            if((dirtyFlags & 0x5L) != 0) {
                if(providerNameNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // provider block is shown only when a provider name is present
                providerVisibility = ((providerNameNotEmpty) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        // Writes under the same mask as the reads above, so each view receives the value just
        // read.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.topPriceView, basicInfoTopPrice);
            // The icon string, null included, goes to Databinder.setImageUrl rather than to a text
            // adapter.
            Databinder.setImageUrl(this.providerIconView, basicInfoProviderIcon);
            TextViewBindingAdapter.setText(this.providerNameView, basicInfoProviderName);
            TextViewBindingAdapter.setText(this.topPriceTextView, basicInfoTopPriceText);
            TextViewBindingAdapter.setText(this.returnRateView, basicInfoReturnRate);
            TextViewBindingAdapter.setText(this.returnRateTextView, basicInfoReturnRateText);
            TextViewBindingAdapter.setText(this.investEstimateView, basicInfoInvestEstimate);
            TextViewBindingAdapter.setText(this.investEstimateTextView, basicInfoInvestEstimateText);
            // INVISIBLE rather than GONE keeps the container's space in the header when it is
            // hidden.
            this.providerContainer.setVisibility(providerVisibility);
            TextViewBindingAdapter.setText(this.estateCount, basicInfoEstateCount);
            TextViewBindingAdapter.setText(this.estateCountText, basicInfoEstateCountText);
        }
        // Runs on bit 1 or bit 2. A basicInfo change alone gives 0x1 & 0x6 = 0, so the listeners
        // stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {

            // The same listener goes on both views, so a click on either reaches the one callback.
            // A null callback clears both.
            this.estateCount.setOnClickListener(callback);
            this.estateCountText.setOnClickListener(callback);
        }
    }

    public static LayoutMainAbroadHangingHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMainAbroadHangingHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil creating this binding type for
        // layout_main_abroad_hanging_header.
        return (LayoutMainAbroadHangingHeaderBinding) DataBindingUtil.inflate(inflater,
                R.layout.layout_main_abroad_hanging_header, root, attachToRoot, bindingComponent);
    }

    public static LayoutMainAbroadHangingHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMainAbroadHangingHeaderBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_main_abroad_hanging_header, null, false), bindingComponent);
    }

    public static LayoutMainAbroadHangingHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMainAbroadHangingHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's, including a null tag, throws before the
        // constructor casts any child view.
        if (!"layout/layout_main_abroad_hanging_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMainAbroadHangingHeaderBinding(bindingComponent, view);
    }

    // bit 0: basicInfo, bit 1: callback, bit 2: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
}
