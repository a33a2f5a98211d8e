/*
 * Binds one ContentModel to the layout_moment_content_bargain views. item.context goes to
 * titleText, and nine values read from its bargainModel fill the other text views and the tint of
 * priceUnitText. Three of those text views are hidden when StringUtils.isEmpty reports their text
 * empty. Most bargainModel properties have their own dirty bit, so one property change rewrites
 * only the view that shows it. onChangeItemDeal turns a property field id into its bit, and
 * executeBindings tests each view against a mask made of that bit plus 0x1, 0x2 and 0x400. The
 * item is watched in slot 1 and its bargainModel in slot 0.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.utils.StringUtils;

public class LayoutMonmentContentStoreDealBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // content_layout and ll_call carry no bound value; they are found by id into slots 10 and
        // 11 and exposed as houseLayout and bargainButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 10);
        sViewsWithIds.put(R.id.ll_call, 11);
    }
    public final LinearLayout houseLayout;
    public final LinearLayout bargainButton;
    private final LinearLayout root;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView priceText;
    private final TextView discountText;
    private final TextView priceUnitText;
    private final TextView originalPriceText;
    private final TextView tagText;
    private final TextView descText;
    private final TextView addressText;
    /**
     * May be null, in which case titleText and every bargain-derived text are cleared.
     */
    private MomentModelDB.ContentModel mItem;
    // dirty bits: 0x1 bargain model, 0x2 item, 0x4..0x200 single bargain fields, 0x400 full rebind
    private long mDirtyFlags = -1L;
    public LayoutMonmentContentStoreDealBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Twelve slots: 0 is the root, 1 to 9 are the bound text views, and 10 and 11 are the
        // id-only containers.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.houseLayout = (LinearLayout) bindings[10];
        this.bargainButton = (LinearLayout) bindings[11];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.discountText = (TextView) bindings[4];
        this.discountText.setTag(null);
        this.priceUnitText = (TextView) bindings[5];
        this.priceUnitText.setTag(null);
        this.originalPriceText = (TextView) bindings[6];
        this.originalPriceText.setTag(null);
        this.tagText = (TextView) bindings[7];
        this.tagText.setTag(null);
        this.descText = (TextView) bindings[8];
        this.descText.setTag(null);
        this.addressText = (TextView) bindings[9];
        this.addressText.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all bits set, and this call narrows it to 0x400. Every mask in
        // executeBindings includes 0x400, so the first pass writes all views.
        invalidateAll();
    }
    /**
     * 0x400 alone matches every view mask, so assigning it is enough for a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Only variable id 29 is accepted; any other id returns false.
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
        // Moves listener slot 1 to the new item. Its bargainModel is re-registered in slot 0
        // during the next executeBindings.
        updateRegistration(1, mItem);
        this.mItem = mItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot 0 is the bargainModel and slot 1 the item; any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemDeal((MomentModelDB.ContentModel.BargainModel) object, fieldId);
            case 1 :
                return onChangeItem((MomentModelDB.ContentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a bargainModel field id to its own bit: 1 to 0x80, 2 to 0x40, 11 to 0x200, 19 to 0x100,
     * 20 to 0x4, 24 to 0x20, 39 to 0x10 and 44 to 0x8. fieldId 0 sets 0x1, which every bargain
     * mask contains, so it refreshes all bargain views. Unlisted ids return false.
     */
    private boolean onChangeItemDeal(MomentModelDB.ContentModel.BargainModel ItemDeal, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case 2 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 11 :
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            case 19 :
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case 20 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 24 :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 39 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 44 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Only fieldId 0 of the item counts. It sets 0x2, which every view mask contains.
     */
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
     * Each value is recomputed, and each view written, only when its own mask meets the
     * snapshotted bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared together under the lock, so a change that lands
        // mid-pass starts another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MomentModelDB.ContentModel.BargainModel itemBargainModel = null;
        String shopCategoryStrValue = null;
        MomentModelDB.ContentModel item = mItem;
        Spannable priceHintStrValue = null;
        String couponAmountStrValue = null;
        String priceUnitStrValue = null;
        String bottomColorStrValue;
        int priceUnitViewGONEViewVISIBLE;
        String originalPriceStrValue;
        Spannable discountBaseStrValue;
        Spannable priceStrValue;
        String addressStrValue;
        String itemContext;
        int shopCategoryViewGONEViewVISIBLE;
        int originalPriceViewGONEViewVISIBLE;

        // 0x7ff is the union of all tracked bits, so any pending change enters this block, and
        // each value below then applies its narrower mask.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if (item != null) {
                // read item.bargainModel
                itemBargainModel = item.bargainModel;
            }
            // Re-registers slot 0 so that per-field notifications come from the bargainModel
            // currently on the item.
            updateRegistration(0, itemBargainModel);
            // Agent name mask 0x603 is 0x200 (field 11) plus the bargain model, item and full
            // bits. The getter is called only when the mask matches and a model exists.
            if ((dirtyFlags & 0x603L) != 0 && itemBargainModel != null) {
                addressStrValue = itemBargainModel.getAgentName();
            } else {
                addressStrValue = null;
            }
            // A change of field 1 sets 0x80. 0x80 & 0x483 is non-zero while 0x80 & 0x443 is zero,
            // so the fixture date and tagText are redone and originalPriceText is left alone.
            if ((dirtyFlags & 0x483L) != 0) {
                if (itemBargainModel != null) {
                    shopCategoryStrValue = itemBargainModel.getFixtureDate();
                }
                // Without a bargainModel the value stays null, and the visibility then follows
                // whatever StringUtils.isEmpty returns for null.
                boolean empty = StringUtils.isEmpty(shopCategoryStrValue);
                if ((dirtyFlags & 0x483L) != 0) {
                    if (empty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // tagText is set to GONE when the fixture date is empty and to VISIBLE otherwise.
                shopCategoryViewGONEViewVISIBLE = empty ? View.GONE : View.VISIBLE;
            } else {
                // These values are not written, because tagText is only updated under the same
                // 0x483 mask.
                shopCategoryViewGONEViewVISIBLE = 0;
                shopCategoryStrValue = null;
            }
            if ((dirtyFlags & 0x413L) != 0 && itemBargainModel != null) {
                discountBaseStrValue = itemBargainModel.getSinPrice();
            } else {
                discountBaseStrValue = null;
            }
            // The area text uses mask 0x443 (field 2 via 0x40). It goes to originalPriceText,
            // which is hidden when the text is empty.
            if ((dirtyFlags & 0x443L) != 0) {
                if (itemBargainModel != null) {
                    originalPriceStrValue = itemBargainModel.getAreaText();
                } else {
                    originalPriceStrValue = null;
                }
                boolean empty = StringUtils.isEmpty(originalPriceStrValue);
                if ((dirtyFlags & 0x443L) != 0) {
                    if (empty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                originalPriceViewGONEViewVISIBLE = empty ? View.GONE : View.VISIBLE;
            } else {
                originalPriceViewGONEViewVISIBLE = 0;
                originalPriceStrValue = null;
            }
            // The house type is left null when the mask misses. descText is written only under
            // that same 0x503 mask, so a miss never clears it.
            if ((dirtyFlags & 0x503L) != 0 && itemBargainModel != null) {
                priceHintStrValue = itemBargainModel.getHouseType();
            }
            // The house name uses mask 0x407, where field 20 sets 0x4.
            if ((dirtyFlags & 0x407L) != 0 && itemBargainModel != null) {
                couponAmountStrValue = itemBargainModel.getHouseName();
            }
            // The tint colour has no bit of its own. 0x403 matches only a new item, a new or
            // wholly changed bargainModel, or a full rebind.
            bottomColorStrValue = (dirtyFlags & 0x403L) != 0 && itemBargainModel != null ? itemBargainModel.getPriceTagColor() : null;
            // getPriceTag uses mask 0x423, where field 24 sets 0x20. An empty tag hides
            // priceUnitText.
            if ((dirtyFlags & 0x423L) != 0) {
                if (itemBargainModel != null) {
                    priceUnitStrValue = itemBargainModel.getPriceTag();
                } else {
                    priceUnitStrValue = null;
                }
                boolean empty = StringUtils.isEmpty(priceUnitStrValue);
                if ((dirtyFlags & 0x423L) != 0) {
                    if (empty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                priceUnitViewGONEViewVISIBLE = empty ? View.GONE : View.VISIBLE;
            } else {
                // VISIBLE is 0, but this value is never applied, because priceUnitText is written
                // only when 0x423 matches.
                priceUnitViewGONEViewVISIBLE = 0;
            }
            // The total price uses mask 0x40b, where field 44 sets 0x8.
            if ((dirtyFlags & 0x40bL) != 0 && itemBargainModel != null) {
                priceStrValue = itemBargainModel.getTotalPrice();
            } else {
                priceStrValue = null;
            }
            // item.context ignores all bargainModel bits: 0x402 matches only a new item or a full
            // rebind.
            if ((dirtyFlags & 0x402L) != 0 && item != null) {
                // read item.context
                itemContext = item.context;
            } else {
                itemContext = null;
            }
        } else {
            // This branch is reached only when no bit is set. Every setter below is gated by a
            // mask inside 0x7ff, so these values are never applied.
            shopCategoryViewGONEViewVISIBLE = 0;
            priceStrValue = null;
            priceHintStrValue = null;
            shopCategoryStrValue = null;
            itemContext = null;
            priceUnitViewGONEViewVISIBLE = 0;
            discountBaseStrValue = null;
            bottomColorStrValue = null;
            originalPriceStrValue = null;
            originalPriceViewGONEViewVISIBLE = 0;
            addressStrValue = null;
            couponAmountStrValue = null;
        }
        // Each view is written only under the mask its value was computed with, so a placeholder
        // from a skipped branch never reaches a view.
        if ((dirtyFlags & 0x402L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemContext);
        }
        if ((dirtyFlags & 0x407L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, couponAmountStrValue);
        }
        if ((dirtyFlags & 0x40bL) != 0) {
            TextViewBindingAdapter.setText(this.priceText, priceStrValue);
        }
        if ((dirtyFlags & 0x413L) != 0) {
            TextViewBindingAdapter.setText(this.discountText, discountBaseStrValue);
        }
        // Text and visibility are written together, so a price tag that becomes empty also hides
        // the view.
        if ((dirtyFlags & 0x423L) != 0) {
            TextViewBindingAdapter.setText(this.priceUnitText, priceUnitStrValue);
            this.priceUnitText.setVisibility(priceUnitViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // The tint is written separately from the text because its mask lacks the 0x20 bit. A
            // change of field 24 alone therefore updates the text and visibility but not the
            // colour.
            Databinder.setBackgroundTintColor(this.priceUnitText, bottomColorStrValue);
        }
        if ((dirtyFlags & 0x443L) != 0) {
            TextViewBindingAdapter.setText(this.originalPriceText, originalPriceStrValue);
            this.originalPriceText.setVisibility(originalPriceViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x483L) != 0) {
            TextViewBindingAdapter.setText(this.tagText, shopCategoryStrValue);
            this.tagText.setVisibility(shopCategoryViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x503L) != 0) {
            TextViewBindingAdapter.setText(this.descText, priceHintStrValue);
        }
        if ((dirtyFlags & 0x603L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, addressStrValue);
        }
    }
    public static LayoutMonmentContentStoreDealBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMonmentContentStoreDealBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into the given parent and casts the binding that DataBindingUtil creates for
        // this layout.
        return (LayoutMonmentContentStoreDealBinding)DataBindingUtil.inflate(inflater, R.layout.layout_moment_content_bargain, root, attachToRoot, bindingComponent);
    }
    public static LayoutMonmentContentStoreDealBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMonmentContentStoreDealBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then runs bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_moment_content_bargain, null, false), bindingComponent);
    }
    public static LayoutMonmentContentStoreDealBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMonmentContentStoreDealBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws.
        if (!"layout/layout_moment_content_bargain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMonmentContentStoreDealBinding(bindingComponent, view);
    }
}
