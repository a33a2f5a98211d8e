/*
 * Binds one card-duration option row to a CardConfigModel: the time-limit, current-price and
 * price-difference strings fill three TextViews. Setting the model or receiving its change
 * callback ORs 0x1 into mDirtyFlags under the instance lock and requests a rebind. executeBindings
 * takes and clears the flags and rewrites all three texts when 0x1 or 0x2 is set. The root and the
 * price prefix view are public but receive no bound value.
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
import com.dalretec.doctor.module.card.buy.model.CardTypeListModel;

public class ItemCardTimeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block below with R.id.tv_price_pre at index 4, the only view located by
     * id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty bits: 0x1 config model, 0x2 invalidate all
    private long mDirtyFlags = -1L;
    /**
     * These four views are public so callers can style them or attach listeners.
     */
    public final LinearLayout rootLayout;
    public final TextView timeLimitText;
    public final TextView currentPriceText;
    public final TextView priceDiffText;
    public final TextView pricePreText;
    /**
     * Returned unchanged by getCardConfig(); when it is null all three texts bind null.
     */
    private CardTypeListModel.CardModel.CardConfigModel cardConfig;

    /**
     * Requests five views. currentPriceText is at index 3 and priceDiffText at index 2, so the
     * index order differs from the field order. pricePreText is located by id and keeps its tag.
     */
    public ItemCardTimeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeLimitText = (TextView) bindings[1];
        this.timeLimitText.setTag(null);
        this.currentPriceText = (TextView) bindings[3];
        this.currentPriceText.setTag(null);
        this.priceDiffText = (TextView) bindings[2];
        this.priceDiffText.setTag(null);
        this.pricePreText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.tv_price_pre, 4);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls within the 0x3 masks in executeBindings(), so invalidating rebinds all three texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from setCardConfig, a model change or invalidateAll() until executeBindings() zeroes
     * the flags.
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
     * Only id 10 is handled, and it is routed to setCardConfig; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 10:
                setCardConfig((CardTypeListModel.CardModel.CardConfigModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves the slot 0 observer to the new model, or only removes it when the model is null, marks
     * 0x1 and schedules a pass.
     */
    public void setCardConfig(CardTypeListModel.CardModel.CardConfigModel cardConfig) {
        updateRegistration(0, cardConfig);
        this.cardConfig = cardConfig;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Returns the last model passed in, which may be null.
     */
    public CardTypeListModel.CardModel.CardConfigModel getCardConfig() {
        return cardConfig;
    }

    /**
     * Slot 0 holds the card config, the only observed object; true schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCardConfig((CardTypeListModel.CardModel.CardConfigModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the config dirty; other field ids return false.
     */
    private boolean onChangeCardConfig(CardTypeListModel.CardModel.CardConfigModel cardConfig, int fieldId) {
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
     * Takes and zeroes the flags under the lock before reading the model, so a change that arrives
     * mid-pass sets bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalretec.doctor.module.card.buy.model.CardTypeListModel.CardModel.CardConfigModel cardConfig = this.cardConfig;
        java.lang.String cardConfigPriceDiffStr = null;
        java.lang.String cardConfigCurrentPriceStr = null;
        java.lang.String cardConfigTimeLimitStr = null;

        // Example: after setCardConfig the flags are 0x1, 0x1 & 0x3 is nonzero, and the three
        // getters run; after invalidateAll, 0x2 & 0x3 gives the same result.
        if ((dirtyFlags & 0x3L) != 0) {
            if (cardConfig != null) {
                cardConfigPriceDiffStr = cardConfig.getPriceDiffStr();
                cardConfigCurrentPriceStr = cardConfig.getCurrentPriceStr();
                cardConfigTimeLimitStr = cardConfig.getTimeLimitStr();
            }
        }
        // A null model writes null to all three texts, clearing them.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.timeLimitText, cardConfigTimeLimitStr);
            TextViewBindingAdapter.setText(this.currentPriceText, cardConfigCurrentPriceStr);
            TextViewBindingAdapter.setText(this.priceDiffText, cardConfigPriceDiffStr);
        }
    }
    public static ItemCardTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCardTimeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCardTimeBinding)DataBindingUtil.inflate(inflater, R.layout.item_card_time, root, attachToRoot, bindingComponent);
    }
    public static ItemCardTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCardTimeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then passes the root to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_card_time, null, false), bindingComponent);
    }
    public static ItemCardTimeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the root carries the item_card_time layout tag; otherwise it
     * wraps the view in a new binding.
     */
    public static ItemCardTimeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_card_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCardTimeBinding(bindingComponent, view);
    }
}
