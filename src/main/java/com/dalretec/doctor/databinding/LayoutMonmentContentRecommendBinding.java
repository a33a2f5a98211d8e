/*
 * Binds one ContentModel to the layout_moment_content_deal views, showing its dealModel's house
 * name, price and bargain date, plus growth text and an arrow icon that is rotated by growth
 * direction. The item is set through setItem or variable id 29. Setters and change callbacks only
 * set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later
 * takes and clears those bits and writes every view. The item is watched in listener slot 1 and
 * its dealModel in slot 0, and slot 0 is re-pointed on each rebind so that a replaced dealModel is
 * followed.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;

public class LayoutMonmentContentRecommendBinding extends ViewDataBinding {
    /**
     * No layouts are included here, so mapBindings receives null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // ll_price has no bound value, so it is located by id and stored in binding slot 6; slots
        // 0 to 5 are the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_price, 6);
    }
    public final LinearLayout llPrice;
    private final TextView priceText;
    private final TextView areaText;
    private final ImageView arrowIcon;
    private final TextView titleText;
    private final TextView tagText;
    public final RelativeLayout houseLayout;
    /**
     * May be null, in which case every bound text is cleared and both the arrow and the growth
     * text are hidden.
     */
    private MomentModelDB.ContentModel mItem;
    // dirty bits: 0x1 deal model, 0x2 item, 0x4 full rebind
    private long mDirtyFlags = -1L;
    public LayoutMonmentContentRecommendBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of listener slots used by updateRegistration: slot 0 for the dealModel
        // and slot 1 for the item.
        super(bindingComponent, root, 2);
        // Seven slots in total: index 0 is the root layout, 1 to 5 are the bound views and 6 is
        // the id-only price container.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llPrice = (LinearLayout) bindings[6];
        this.priceText = (TextView) bindings[1];
        // Each bound view's tag is cleared once the view has been captured into its field.
        this.priceText.setTag(null);
        this.areaText = (TextView) bindings[2];
        this.areaText.setTag(null);
        this.arrowIcon = (ImageView) bindings[3];
        this.arrowIcon.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.tagText = (TextView) bindings[5];
        this.tagText.setTag(null);
        this.houseLayout = (RelativeLayout) bindings[0];
        this.houseLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all bits set, and this call narrows it to 0x4, which still
        // passes the 0x7 test in executeBindings. As a result, the views are filled on the first
        // pass even if setItem is never called.
        invalidateAll();
    }
    /**
     * Assigns rather than ORs, because 0x4 alone is enough to make executeBindings rewrite every
     * view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including bits that change callbacks set after the last
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Only variable id 29 is accepted. Any other id returns false, which tells the caller that
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch (variableId) {
            case 29 :
                setItem((MomentModelDB.ContentModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(MomentModelDB.ContentModel mItem) {
        // Moves listener slot 1 from the previous item to the new one before the item is stored.
        updateRegistration(1, mItem);
        this.mItem = mItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        // No view is written here; the new item reaches the views only when the requested rebind
        // runs executeBindings.
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration: 0 goes to the dealModel handler
     * and 1 to the item handler. Unknown slots report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemDeal((MomentModelDB.ContentModel.DealModel) object, fieldId);
            case 1 :
                return onChangeItem((MomentModelDB.ContentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1. Any other field id returns false, so no rebind is asked for.
     */
    private boolean onChangeItemDeal(MomentModelDB.ContentModel.DealModel ItemDeal, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeItem(MomentModelDB.ContentModel Item, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * The views are written in one pass after the dirty bits have been snapshotted.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. Changes that arrive while the views are
        // being written therefore set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MomentModelDB.ContentModel.DealModel itemDeal = null;
        String itemDealTagNewFlat = null;
        String itemDealAreaNumber = null;
        MomentModelDB.ContentModel item = mItem;
        Spannable itemDealAligntPrice = null;
        String itemDealAreaUnit = null;
        int isShowArrowIconViewVISIBLEViewGONE;
        int arrowRotation;
        // 0x7 covers the dealModel bit, the item bit and the full-rebind bit, so any one of them
        // recomputes every value. For example, a dealModel notification sets 0x1, and 0x1 & 0x7 is
        // non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                // read item.dealModel
                itemDeal = item.dealModel;
            }
            // Re-registers slot 0 on the current dealModel, which may be null. A dealModel that
            // has been replaced on the item is watched from then on, and the old one stops causing
            // rebinds.
            updateRegistration(0, itemDeal);
            boolean isArrowUp;
            boolean isShowArrowIcon;
            if (itemDeal != null) {
                isShowArrowIcon = itemDeal.isShowGrowth();
                isArrowUp = itemDeal.isGrowthUp();
                itemDealTagNewFlat = itemDeal.getGrowthText();
                itemDealAreaNumber = itemDeal.getHouseName();
                itemDealAligntPrice = itemDeal.getPrice();
                itemDealAreaUnit = itemDeal.getBargainDate();
            } else {
                // With no dealModel, every text stays null and both flags are false. The arrow and
                // growth text are hidden and the rotation becomes 180.
                isArrowUp = false;
                isShowArrowIcon = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isShowArrowIcon) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isArrowUp) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // A single visibility value drives both the arrow icon and the growth text shown in
            // titleText.
            isShowArrowIconViewVISIBLEViewGONE = isShowArrowIcon ? View.VISIBLE : View.GONE;
            // If isGrowthUp is true the icon keeps rotation 0; otherwise it is turned 180 degrees.
            arrowRotation = isArrowUp ? 0 : 180;
        } else {
            // These placeholders are never written, because the view updates below use the same
            // 0x7 test.
            itemDealAreaUnit = null;
            itemDealAligntPrice = null;
            isShowArrowIconViewVISIBLEViewGONE = 0;
            itemDealAreaNumber = null;
            itemDealTagNewFlat = null;
            arrowRotation = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, itemDealAligntPrice);
            TextViewBindingAdapter.setText(this.areaText, itemDealAreaNumber);
            this.arrowIcon.setVisibility(isShowArrowIconViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleText, itemDealTagNewFlat);
            this.titleText.setVisibility(isShowArrowIconViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tagText, itemDealAreaUnit);
            // View.setRotation exists only from API 11, so on older builds the icon keeps its
            // rotation from the layout.
            if(getBuildSdkInt() >= 11) {
                this.arrowIcon.setRotation(arrowRotation);
            }
        }
    }
    public static LayoutMonmentContentRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates into the given parent and casts the binding that DataBindingUtil creates for this
     * layout.
     */
    public static LayoutMonmentContentRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutMonmentContentRecommendBinding)DataBindingUtil.inflate(inflater, R.layout.layout_moment_content_deal, root, attachToRoot, bindingComponent);
    }
    public static LayoutMonmentContentRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMonmentContentRecommendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes the new root through bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_moment_content_deal, null, false), bindingComponent);
    }
    public static LayoutMonmentContentRecommendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMonmentContentRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout throws here instead
        // of having its children cast into the wrong slots.
        if (!"layout/layout_moment_content_deal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMonmentContentRecommendBinding(bindingComponent, view);
    }
}
