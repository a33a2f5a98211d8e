/*
 * Binds the buy-card screen's layout: it finds the views by their binding slots, wraps the
 * included title bar as a nested binding, and applies one click listener to both the buy layout
 * and the buy button. Setting the listener ORs bit 0x1 into dirtyFlags and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes a snapshot of the flags under the
 * instance lock and clears them. It pushes the listener onto both views when either bit is set,
 * then runs the nested title binding. The constructor calls invalidateAll, so the first pass
 * applies the listener even when none was set, in which case it is null.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.card.buy.widget.CardTimeLayout;
import com.dalretec.doctor.widget.ShapeTextView;

public class ActivityBuyCardBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =
            new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title layout is included under the root (slot 0) and its binding lands in slot 3;
        // views found by id fill slots 4 and 5, and the tagged views fill slots 0 to 2, for the
        // six slots declared above.
        sIncludes.setIncludes(0, new String[]{"title_back_white_bg"}, new int[]{3}, new int[]{R.layout.title_back_white_bg});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_card, 4);
        sViewsWithIds.put(R.id.card_time_layout, 5);
    }

    public final CardTimeLayout cardTimeLayout;
    public final LinearLayout buyLayout;
    public final ShapeTextView btnBuy;
    private final TitleBackWhiteBgBinding titleBack;
    private final LinearLayout rootLayout;
    public final ViewPager vpCard;
    private OnClickListener clickListener;
    /**
     * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    private long dirtyFlags = -1;

    public ActivityBuyCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 root, 1 buy layout, 2 buy button, 3 title binding, 4 pager, 5 time layout; a
        // view of another type in a slot makes the matching cast throw ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cardTimeLayout = (CardTimeLayout) bindings[5];
        this.buyLayout = (LinearLayout) bindings[1];
        // Clears the tag that mapping used to locate this view.
        this.buyLayout.setTag(null);
        this.titleBack = (TitleBackWhiteBgBinding) bindings[3];
        // Registers the title binding as a child so it is tracked and rebound together with this
        // one.
        setContainedBinding(titleBack);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnBuy = (ShapeTextView) bindings[2];
        this.btnBuy.setTag(null);
        this.vpCard = (ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityBuyCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBuyCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBuyCardBinding) DataBindingUtil.inflate(inflater, R.layout.activity_buy_card, root, attachToRoot, bindingComponent);
    }

    public static ActivityBuyCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBuyCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_buy_card, null, false), bindingComponent);
    }

    public static ActivityBuyCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBuyCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with
        // no tag, throws instead of being bound to the wrong slots.
        if (!"layout/activity_buy_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBuyCardBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x2 alone already makes executeBindings reapply
            // everything.
            dirtyFlags = 0x2L;
        }
        titleBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts, because executeBindings runs it.
        if (titleBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 26 is the only variable id this layout accepts; any other id returns false, and a
            // value that is not an OnClickListener throws ClassCastException.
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
        // Reports the change under the same id 26 that setVariable maps to this setter, before
        // scheduling the rebind.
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
            // The flags are read and cleared inside the lock, so a bit that another thread sets
            // during the view update stays set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OnClickListener clickListener = this.clickListener;
        // Mask 0x3 matches a listener change (0x1) or a full invalidate (0x2); e.g. right after
        // construction the flags are 0x2, so the current listener, possibly null, is set on both
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buyLayout.setOnClickListener(clickListener);
            this.btnBuy.setOnClickListener(clickListener);
        }
        // Runs the title binding's pending work after this layout's own views are updated.
        executeBindingsOn(titleBack);
    }
}
