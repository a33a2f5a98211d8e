/*
 * Binds a card-history row to a CardHistoryModel: the name, scope, expiry-date and status strings
 * go to four TextViews, and the status color goes to the status text. Setting the model, or a
 * change that the model reports, ORs 0x1 into mDirtyFlags under the instance lock and requests a
 * rebind. executeBindings then takes the flags and, when 0x1 or 0x2 is set, rewrites all five
 * properties together. The icon image is found by its id but receives no bound value.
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
import com.dalretec.doctor.module.card.history.CardHistoryListModel;

public class ItemCardHistoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block below, it maps R.id.iv_icon to binding index 5, so mapBindings
     * can place a view that carries no binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty bits: 0x1 history model, 0x2 invalidate all
    private long mDirtyFlags = -1L;
    /**
     * Public so the caller can load the icon itself; executeBindings never writes to it.
     */
    public final DRImageView iconImage;
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView scopeText;
    private final TextView expiryDateText;
    private final TextView statusText;
    /**
     * Read by executeBindings; when it is null all four texts bind null.
     */
    private CardHistoryListModel.CardHistoryModel cardHistory;

    /**
     * Requests six views. The icon at index 5 is located through sViewsWithIds, so its tag is left
     * as it is, while the five tagged views have theirs cleared.
     */
    public ItemCardHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.iconImage = (DRImageView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.scopeText = (TextView) bindings[2];
        this.scopeText.setTag(null);
        this.expiryDateText = (TextView) bindings[3];
        this.expiryDateText.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.iv_icon, 5);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. The 0x3 masks in executeBindings() include it, so all views are
            // rebound.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from setCardHistory, a model change or invalidateAll() until the next executeBindings()
     * zeroes the flags.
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
     * Only id 29 is handled, and it is routed to setCardHistory; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 29:
                setCardHistory((CardHistoryListModel.CardHistoryModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves the slot 0 observer to the new model, or only removes it when the model is null, then
     * marks 0x1 so the next pass rebinds every view.
     */
    public void setCardHistory(CardHistoryListModel.CardHistoryModel cardHistory) {
        updateRegistration(0, cardHistory);
        this.cardHistory = cardHistory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot 0 holds the card-history model, the only observed object; returning true schedules a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCardHistory((CardHistoryListModel.CardHistoryModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the row dirty; other field ids return false and set no bit.
     */
    private boolean onChangeCardHistory(CardHistoryListModel.CardHistoryModel cardHistory, int fieldId) {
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
     * Snapshots and clears the flags inside the lock, so changes made during this pass are kept
     * for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalretec.doctor.module.card.history.CardHistoryListModel.CardHistoryModel cardHistory = this.cardHistory;
        int cardHistoryStatusColor = 0;
        java.lang.String cardHistoryScopeStr = null;
        java.lang.String cardHistoryStatusStr = null;
        java.lang.String cardHistoryName = null;
        java.lang.String cardHistoryExpiryDateStr = null;

        // Both masks are 0x3, so a model change (0x1) and invalidateAll (0x2) have the same effect
        // of reading and writing everything.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves every string null and the color 0.
            if (cardHistory != null) {
                cardHistoryScopeStr = cardHistory.getScopeStr();
                cardHistoryStatusStr = cardHistory.getStatusStr();
                cardHistoryStatusColor = cardHistory.getStatusColor();
                cardHistoryName = cardHistory.getName();
                cardHistoryExpiryDateStr = cardHistory.getExpiryDateStr();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, cardHistoryName);
            TextViewBindingAdapter.setText(this.scopeText, cardHistoryScopeStr);
            TextViewBindingAdapter.setText(this.expiryDateText, cardHistoryExpiryDateStr);
            TextViewBindingAdapter.setText(this.statusText, cardHistoryStatusStr);
            // Applied even when the model is null; color 0 as an ARGB int is fully transparent.
            this.statusText.setTextColor(cardHistoryStatusColor);
        }
    }
    public static ItemCardHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCardHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCardHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.item_card_history, root, attachToRoot, bindingComponent);
    }
    public static ItemCardHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCardHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind.
        return bind(inflater.inflate(R.layout.item_card_history, null, false), bindingComponent);
    }
    public static ItemCardHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException unless the root carries the item_card_history layout tag, so only a
     * view from that layout is wrapped.
     */
    public static ItemCardHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_card_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCardHistoryBinding(bindingComponent, view);
    }
}
