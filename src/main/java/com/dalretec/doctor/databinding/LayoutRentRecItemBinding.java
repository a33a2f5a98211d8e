/*
 * Binds one recommended-rental item layout to a RentDetailModel.RecommendHouse, filling its image,
 * rent type, detail and price views. setRecommendHouse or setVariable stores the house, sets a
 * dirty bit and requests a rebind. executeBindings later takes and clears those bits under the
 * object's lock, reads the house's fields and writes them to the views. The house is registered as
 * an observable in slot 0, so a change notice from it also marks the item dirty. Instances come
 * from the static inflate and bind helpers, which require the root view to carry this layout's
 * tag.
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

import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.renting.model.RentDetailModel;
import com.dalretec.doctor.utils.StringUtils;

public class LayoutRentRecItemBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no views found only by id, so mapBindings locates every
     * bound view by its tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            null;

    /**
     * Starts as all bits set so nothing is skipped before invalidateAll narrows it; bit 0x1 means
     * the house changed, 0x2 means a full rebind.
     */
    private long dirtyFlags = -1;
    /**
     * Current house, possibly null; it is read only inside executeBindings.
     */
    private RentDetailModel.RecommendHouse recommendHouse;

    public final LinearLayout root;
    private final DRImageView image;

    private final TextView typeText;

    private final TextView detailText;

    private final TextView priceText;

    /**
     * Maps the five tagged views from the inflated tree into fields by index and clears each tag
     * so the view is not matched again. It ends with invalidateAll so the first pass fills every
     * view. The 1 passed to super reserves the single observable slot that setRecommendHouse uses.
     */
    public LayoutRentRecItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.image = (DRImageView) bindings[1];
        this.image.setTag(null);
        this.typeText = (TextView) bindings[2];
        this.typeText.setTag(null);
        this.detailText = (TextView) bindings[3];
        this.detailText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set here; executeBindings() tests 0x3, so one pass still refreshes
            // every view.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains set; executeBindings resets the bits to zero when it takes
     * them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setRecommendHouse((RentDetailModel.RecommendHouse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new house in observable slot 0 before storing it, then sets bit 0x1 and
     * schedules a rebind; the views change only when executeBindings runs.
     */
    public void setRecommendHouse(RentDetailModel.RecommendHouse recommendHouse) {
        updateRegistration(0, recommendHouse);
        this.recommendHouse = recommendHouse;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRecommendHouseChanged((RentDetailModel.RecommendHouse) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notice with field id 0 marks the item dirty; notices for any other field id return
     * false and leave the views as they are.
     */
    private boolean onRecommendHouseChanged(RentDetailModel.RecommendHouse recommendHouse, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String typeTextJavaLangObjectNullRecommendHouseTypeTypeTextGetRentTypeAndroidUtilTypeEmpty = null;
        int typeTextJavaLangObjectNullRecommendHouseTypeTypeTextGetRentTyp = 0;
        java.lang.String priceTextJavaLangObjectNullRecommendHousePriceTextGetRentPrice = null;
        com.dalretec.doctor.module.renting.model.RentDetailModel.RecommendHouse recommendHouseJavaLangObjectNullRecommendHouse = this.recommendHouse;
        java.lang.String detailTextJavaLangObjectNullRecommendHouseTypeDetailTextGetHouseDetailInfo = null;
        java.lang.String recommendHouseJavaLangObjectNullRecommendHouseGetDefaultUrl = null;
        boolean typeTextJavaLangObjectNullRecommendHouseTypeTypeTextGetRentTypeAndroidUtilTypeEmpty1 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (recommendHouseJavaLangObjectNullRecommendHouse != null) {
                priceTextJavaLangObjectNullRecommendHousePriceTextGetRentPrice = recommendHouseJavaLangObjectNullRecommendHouse.rentPriceStr;
                typeTextJavaLangObjectNullRecommendHouseTypeTypeTextGetRentTypeAndroidUtilTypeEmpty = recommendHouseJavaLangObjectNullRecommendHouse.rentType;
                recommendHouseJavaLangObjectNullRecommendHouseGetDefaultUrl = recommendHouseJavaLangObjectNullRecommendHouse.defaultUrl;
                detailTextJavaLangObjectNullRecommendHouseTypeDetailTextGetHouseDetailInfo = recommendHouseJavaLangObjectNullRecommendHouse.houseDetail;
            }
            typeTextJavaLangObjectNullRecommendHouseTypeTypeTextGetRentTypeAndroidUtilTypeEmpty1 = StringUtils.isEmpty(typeTextJavaLangObjectNullRecommendHouseTypeTypeTextGetRentTypeAndroidUtilTypeEmpty);
            if ((dirtyFlags & 0x3L) != 0) {
                if (typeTextJavaLangObjectNullRecommendHouseTypeTypeTextGetRentTypeAndroidUtilTypeEmpty1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // the rent type label is hidden when there is no rent type
            typeTextJavaLangObjectNullRecommendHouseTypeTypeTextGetRentTyp = typeTextJavaLangObjectNullRecommendHouseTypeTypeTextGetRentTypeAndroidUtilTypeEmpty1 ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image is handed to Databinder.setImageUrl with the house's defaultUrl, which is
            // null when no house is set.
            Databinder.setImageUrl(this.image, recommendHouseJavaLangObjectNullRecommendHouseGetDefaultUrl);
            TextViewBindingAdapter.setText(this.typeText, typeTextJavaLangObjectNullRecommendHouseTypeTypeTextGetRentTypeAndroidUtilTypeEmpty);
            this.typeText.setVisibility(typeTextJavaLangObjectNullRecommendHouseTypeTypeTextGetRentTyp);
            TextViewBindingAdapter.setText(this.detailText, detailTextJavaLangObjectNullRecommendHouseTypeDetailTextGetHouseDetailInfo);
            TextViewBindingAdapter.setText(this.priceText, priceTextJavaLangObjectNullRecommendHousePriceTextGetRentPrice);
        }
    }
    public static LayoutRentRecItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRentRecItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutRentRecItemBinding)DataBindingUtil.inflate(inflater, com.dalretec.doctor.R.layout.layout_rent_rec_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutRentRecItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, then goes through bind, so the tag check
     * applies here too.
     */
    public static LayoutRentRecItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dalretec.doctor.R.layout.layout_rent_rec_item, null, false), bindingComponent);
    }
    public static LayoutRentRecItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutRentRecItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from layout_rent_rec_item, because the index mapping in
        // the constructor holds only for that layout.
        if (!"layout/layout_rent_rec_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRentRecItemBinding(bindingComponent, view);
    }
}
