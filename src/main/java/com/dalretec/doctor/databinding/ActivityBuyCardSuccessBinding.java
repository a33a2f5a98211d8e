/*
 * Binds the buy-card success screen, whose slots 0 to 3 hold the root, the buy button, the card
 * image and the time text. The only variable is a click listener, which is applied to the button.
 * Setting it ORs 0x1 into dirtyFlags and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings snapshots and clears the flags under the instance lock and sets the listener on
 * the button when either bit is present. The image and time views are exposed as fields, and
 * nothing here writes to them.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.widget.ShapeTextView;

public class ActivityBuyCardSuccessBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives no include table.
     */
    private static final IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The image and time views are located by id into slots 2 and 3; the root and the button
        // are found by their binding tags in slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_card, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
    }

    public final DRImageView ivCard;
    public final ShapeTextView btnBuy;
    private final LinearLayout rootLayout;
    public final TextView tvTime;
    private OnClickListener clickListener;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long dirtyFlags = -1;

    public ActivityBuyCardSuccessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 is the slot count, matching the highest slot index 3 plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivCard = (DRImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnBuy = (ShapeTextView) bindings[1];
        this.btnBuy.setTag(null);
        this.tvTime = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityBuyCardSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBuyCardSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBuyCardSuccessBinding) DataBindingUtil.inflate(inflater, R.layout.activity_buy_card_success, root, attachToRoot, bindingComponent);
    }

    public static ActivityBuyCardSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBuyCardSuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_buy_card_success, null, false), bindingComponent);
    }

    public static ActivityBuyCardSuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBuyCardSuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag throws here, so the constructor never maps slots
        // from a foreign layout.
        if (!"layout/activity_buy_card_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBuyCardSuccessBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; executeBindings treats it like a listener change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no nested binding, so only this binding's own flags decide the answer.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 26 is the one variable handled; other ids return false and leave the state
            // unchanged.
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
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so a listener set during the update re-marks the
            // binding for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OnClickListener clickListener = this.clickListener;
        // With flags 0x1 (new listener) or 0x2 (invalidate), the mask 0x3 is non-zero and the
        // button receives the stored listener, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnBuy.setOnClickListener(clickListener);
        }
    }
}
