/*
 * Binds one appointment list row: an AppointItemModel supplies six text values, an image string
 * and a has-telephone flag, and a click listener is attached to the call button. Setters and the
 * model's change callback only OR bits into mDirtyFlags under the instance lock and then ask for a
 * rebind. executeBindings later takes and clears those bits and rewrites only the view groups
 * whose mask they hit: 0x5 for the item values, 0x6 for the listener. The static inflate and bind
 * methods build an instance from the item_appoint_list layout.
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
import com.dalretec.doctor.module.user.appoint.AppointItemModel;

public class ItemAppointListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 item model, 0x2 click handler, 0x4 invalidate all
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView reservationTypeText;
    private final DRImageView houseImage;
    private final TextView houseNameText;
    private final TextView dealPriceText;
    private final TextView locationText;
    private final TextView salesNumText;
    private final TextView reservationTimeText;
    /**
     * Public so callers can reach the call button directly; executeBindings sets both its
     * visibility and its click listener.
     */
    public final TextView callButton;
    private View.OnClickListener clickListener;
    /**
     * Read by executeBindings; when it is null every text binds null and the call button is
     * hidden.
     */
    private AppointItemModel appointItem;

    /**
     * Passing 1 reserves one observed-field slot, slot 0, which setAppointItem fills. mapBindings
     * returns nine views by binding index, and callButton sits at index 2, before the text views.
     * Each view's tag is cleared after it has been located.
     */
    public ItemAppointListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reservationTypeText = (TextView) bindings[1];
        this.reservationTypeText.setTag(null);
        this.houseImage = (DRImageView) bindings[3];
        this.houseImage.setTag(null);
        this.houseNameText = (TextView) bindings[4];
        this.houseNameText.setTag(null);
        this.dealPriceText = (TextView) bindings[5];
        this.dealPriceText.setTag(null);
        this.locationText = (TextView) bindings[6];
        this.locationText.setTag(null);
        this.salesNumText = (TextView) bindings[7];
        this.salesNumText.setTag(null);
        this.reservationTimeText = (TextView) bindings[8];
        this.reservationTimeText.setTag(null);
        this.callButton = (TextView) bindings[2];
        this.callButton.setTag(null);
        // Links the root view to this binding so DataBindingUtil can find it later from the view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4 and schedules the first full
        // pass.
        invalidateAll();
    }

    /**
     * Sets only the invalidate-all bit. executeBindings() treats 0x4 as part of both masks, 0x5 and 0x6, so
     * every view is rewritten.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll() until the next executeBindings() zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to a typed setter: 26 goes to setClickHandler and 29 to
     * setAppointItem. Any other id is ignored and reported as false; a value of the wrong type
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 26:
                setClickHandler((android.view.View.OnClickListener) variable);
                break;
            case 29:
                setAppointItem((AppointItemModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x2, which hits mask 0x6 but not 0x5, so the next pass reattaches the listener and
     * leaves the texts, image and visibility untouched.
     */
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickListener = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * updateRegistration moves the slot 0 listener from the old model to this one, so later
     * changes to the new model arrive in onFieldChange. Marking 0x1 rebinds texts, image and
     * visibility but not the listener.
     */
    public void setAppointItem(AppointItemModel appointItem) {
        updateRegistration(0, appointItem);
        this.appointItem = appointItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed slot, and it holds the appointment item; returning true makes
     * the framework schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppointItem((AppointItemModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the item dirty; any other field id returns false and sets no bit.
     */
    private boolean onChangeAppointItem(AppointItemModel appointItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock, so a setter that runs during this pass sets
     * bits for the next pass instead of losing them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appointItemSalesNum = null;
        android.view.View.OnClickListener clickHandler = this.clickListener;
        com.dalretec.doctor.module.user.appoint.AppointItemModel appointItem = this.appointItem;
        java.lang.String appointItemDealPrice = null;
        java.lang.String appointItemLocation = null;
        int appointItemHasTelCallButtonAndroidVisibilityGone = 0;
        boolean appointItemHasTel = false;
        java.lang.String appointItemReservationType = null;
        java.lang.String appointItemReservationTime = null;
        java.lang.String appointItemHouseName = null;
        java.lang.String appointItemHouseImg = null;

        // Getters run only when 0x1 or 0x4 is set. Example: after setClickHandler alone the flags
        // are 0x2, 0x2 & 0x5 is 0, and no getter is called.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item every string stays null and hasTel stays false.
            if (appointItem != null) {
                appointItemSalesNum = appointItem.getSalesNum();
                appointItemHasTel = appointItem.hasTel();
                appointItemDealPrice = appointItem.getDealPrice();
                appointItemLocation = appointItem.getLocation();
                appointItemReservationType = appointItem.getReservationType();
                appointItemReservationTime = appointItem.getReservationTime();
                appointItemHouseName = appointItem.getHouseName();
                appointItemHouseImg = appointItem.getHouseImg();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (appointItemHasTel) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // A true hasTel gives 0, which is View.VISIBLE; false gives View.GONE, which also
            // drops the button's space from the layout.
            appointItemHasTelCallButtonAndroidVisibilityGone = ((appointItemHasTel) ? (0) : (android.view.View.GONE));
        }
        // Uses the same mask as the read above, so views are written only with values fetched in
        // this pass; a null item clears every text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.reservationTypeText, appointItemReservationType);
            Databinder.setImageUrl(this.houseImage, appointItemHouseImg);
            TextViewBindingAdapter.setText(this.houseNameText, appointItemHouseName);
            TextViewBindingAdapter.setText(this.dealPriceText, appointItemDealPrice);
            TextViewBindingAdapter.setText(this.locationText, appointItemLocation);
            TextViewBindingAdapter.setText(this.salesNumText, appointItemSalesNum);
            TextViewBindingAdapter.setText(this.reservationTimeText, appointItemReservationTime);
            this.callButton.setVisibility(appointItemHasTelCallButtonAndroidVisibilityGone);
        }
        // Example: setAppointItem alone leaves the flags at 0x1, and 0x1 & 0x6 is 0, so the
        // existing listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.callButton.setOnClickListener(clickHandler);
        }
    }
    /**
     * Uses the default DataBindingComponent; the four-argument form has DataBindingUtil inflate
     * the layout and return its binding.
     */
    public static ItemAppointListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAppointListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemAppointListBinding)DataBindingUtil.inflate(inflater, R.layout.item_appoint_list, root, attachToRoot, bindingComponent);
    }
    public static ItemAppointListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, then passes the root to bind for the tag
     * check.
     */
    public static ItemAppointListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_appoint_list, null, false), bindingComponent);
    }
    public static ItemAppointListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root whose tag is the item_appoint_list layout marker and throws
     * RuntimeException otherwise, so a view from another layout never reaches the casts in the
     * constructor.
     */
    public static ItemAppointListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_appoint_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAppointListBinding(bindingComponent, view);
    }
}
