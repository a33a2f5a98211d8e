/*
 * Binds one nearby-listing row from a MainAbroadModel.TabModel.DataModel: room info, price and
 * tags texts, plus a click listener on the root layout. The tags view is hidden when
 * StringUtils.isNotEmpty reports the tags as empty. Setters and the observable callback only mark
 * bits in dirtyFlags and request a rebind. executeBindings then updates the views selected by
 * those bits. The static factories inflate or check the item_nearby_list layout before building
 * the binding.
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
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.main.abroad.MainAbroadModel;
import com.dalretec.doctor.utils.StringUtils;

public class ItemNearbyListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.image to slot 4, so the cover image is found by id. It has no bound expression, so
     * its tag is not cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private View.OnClickListener clickListener;
    private final LinearLayout rootLayout;
    public final DRImageView coverImage;
    private final TextView roomInfoText;
    private final TextView priceText;
    public final TextView tagsText;
    /**
     * Last value passed to setData. It is observed through slot 0 and read only during
     * executeBindings.
     */
    private MainAbroadModel.TabModel.DataModel data;
    // bit 1: data, bit 2: click listener, bit 4: everything
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.image, 4);
    }

    public ItemNearbyListBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved, for the data object.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.coverImage = (DRImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roomInfoText = (TextView) bindings[2];
        this.roomInfoText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.tagsText = (TextView) bindings[1];
        this.tagsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks 5 and 6, so after construction or any full invalidation the
            // listener, texts and tag visibility are all rebound.
            this.dirtyFlags = 4L;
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
        boolean variableSet = true;
        switch (variableId) {
            case 26:
                setClickListener((View.OnClickListener) variable);
                break;
            case 29:
                setData((MainAbroadModel.TabModel.DataModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        // Sets only bit 2, which mask 6 matches and mask 5 does not, so a listener change leaves
        // the texts untouched.
        this.clickListener = ClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setData(MainAbroadModel.TabModel.DataModel Data) {
        // Re-points slot 0 to the new data object, so a field-0 change from the previous object no
        // longer marks bit 1.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((MainAbroadModel.TabModel.DataModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks the data dirty and returns true. Other ids return false.
     */
    private boolean onChangeData(MainAbroadModel.TabModel.DataModel data, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String dataRoomInfo = null;
        String dataTags = null;
        String dataPriceInfo = null;
        int dataTagsAndBooleanTrueBooleanFALSEViewVISIBLEViewGONE = 0;
        boolean dataTagsAndBooleanTrue;
        // Flags are taken and reset atomically, so bits set by a concurrent setter are kept for
        // the following pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        MainAbroadModel.TabModel.DataModel data = this.data;
        if ((dirtyFlags & 5) != 0) {
            // A null data object leaves all three strings null. The texts are then cleared, and
            // the visibility comes from whatever StringUtils.isNotEmpty returns for null.
            if (data != null) {
                dataRoomInfo = data.getRoomInfo();
                dataTags = data.getTags();
                dataPriceInfo = data.getPriceInfo();
            }
            dataTagsAndBooleanTrue = StringUtils.isNotEmpty(dataTags);
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = dataTagsAndBooleanTrue ? dirtyFlags | 16 : dirtyFlags | 8;
            }
            // 0 is View.VISIBLE and 8 is View.GONE. Example: tags from a non-empty getTags() keep
            // the view visible, while an empty result removes it from the layout.
            dataTagsAndBooleanTrueBooleanFALSEViewVISIBLEViewGONE = dataTagsAndBooleanTrue ? 0 : 8;
        }
        if ((dirtyFlags & 6) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.roomInfoText, dataRoomInfo);
            TextViewBindingAdapter.setText(this.priceText, dataPriceInfo);
            TextViewBindingAdapter.setText(this.tagsText, dataTags);
            // Visibility is set right after the text, both under mask 5, so the two always come
            // from the same data snapshot.
            this.tagsText.setVisibility(dataTagsAndBooleanTrueBooleanFALSEViewVISIBLEViewGONE);
        }
    }

    public static ItemNearbyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNearbyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                DataBindingComponent bindingComponent) {
        return (ItemNearbyListBinding) DataBindingUtil.inflate(inflater, R.layout.item_nearby_list, root, attachToRoot,
                bindingComponent);
    }

    public static ItemNearbyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNearbyListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and never attached, then checked and wrapped by
        // bind.
        return bind(inflater.inflate(R.layout.item_nearby_list, null, false), bindingComponent);
    }

    public static ItemNearbyListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNearbyListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag other than this layout name throws a RuntimeException rather than producing a
        // mismatched binding.
        if (!"layout/item_nearby_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNearbyListBinding(bindingComponent, view);
    }

}
