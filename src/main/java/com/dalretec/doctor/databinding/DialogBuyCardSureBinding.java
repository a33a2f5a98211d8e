/*
 * Binds the buy-card confirmation dialog layout to a BuyCardSureModelDB and a click listener. Each
 * setter stores its value, sets a dirty bit (1 for the model, 2 for the listener, 4 for
 * everything) and requests a rebind. executeBindings later reads and clears those bits and updates
 * only the views whose inputs changed. The model is registered as an observable, so a whole-object
 * change it reports sets bit 1 again through onFieldChange. Instances come from the static inflate
 * and bind methods, which accept only a root carrying this layout's tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.card.buy.dialog.BuyCardSureModelDB;
import com.dalretec.doctor.widget.ShapeTextView;

public class DialogBuyCardSureBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slot in the bindings array; the
     * static block fills it before any instance is built.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View dialogBg;
    public final LinearLayout dialogMainLay;
    public final ImageView ivCheck;
    public final ImageView ivWxIcon;
    public final ImageView ivZfbIcon;
    public final LinearLayout llWx;
    public final LinearLayout llZfb;
    /**
     * -1 sets every bit, so the binding reports pending work until the constructor's invalidateAll
     * narrows this to the all bit.
     */
    private long mDirtyFlags = -1;
    private View.OnClickListener mClickListener;
    private BuyCardSureModelDB mModel;
    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView4;
    public final TextView tvDesc;
    public final ShapeTextView tvSure;

    static {
        // Slots 8 to 12 come after the eight tagged views in slots 0 to 7, so mapBindings finds
        // these views by id rather than by binding tag.
        sViewsWithIds.put(R.id.dialog_bg, 8);
        sViewsWithIds.put(R.id.dialog_main_lay, 9);
        sViewsWithIds.put(R.id.tv_desc, 10);
        sViewsWithIds.put(R.id.iv_pay_zfb, 11);
        sViewsWithIds.put(R.id.iv_pay_wx, 12);
    }

    public DialogBuyCardSureBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 holds the model registered in setModel.
        super(bindingComponent, root, 1);
        // Collects 13 views: slots 0 to 7 are found through binding tags in the layout, and slots
        // 8 to 12 through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.dialogBg = (View) bindings[8];
        this.dialogMainLay = (LinearLayout) bindings[9];
        this.ivCheck = (ImageView) bindings[11];
        this.ivWxIcon = (ImageView) bindings[12];
        this.ivZfbIcon = (ImageView) bindings[3];
        // Once a tagged view is held in a field its binding tag is cleared, so its tag reads null
        // afterwards.
        this.ivZfbIcon.setTag(null);
        this.llWx = (LinearLayout) bindings[5];
        this.llWx.setTag(null);
        this.llZfb = (LinearLayout) bindings[6];
        this.llZfb.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDesc = (TextView) bindings[10];
        this.tvSure = (ShapeTextView) bindings[7];
        this.tvSure.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every text and sets every listener, even
        // if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is included in both masks that executeBindings tests (5 and 6), so assigning
            // it alone is enough to refresh texts and listeners together.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 10:
                setModel((BuyCardSureModelDB) variable);
                return true;
            case 26:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets only bit 2, so the next pass rebinds the four click targets and leaves the texts
     * untouched.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setModel(BuyCardSureModelDB Model) {
        // Registers the model in observable slot 0 before storing it, so its later change notices
        // reach onFieldChange with localFieldId 0; any previous object in that slot is replaced.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public BuyCardSureModelDB getModel() {
        return this.mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((BuyCardSureModelDB) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0, the whole-object change, sets bit 1 so the next pass rereads price, scope
     * and card name; any other field id returns false and causes no rebind.
     */
    private boolean onChangeModel(BuyCardSureModelDB Model, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String str;
        String str2;
        String str3;
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a setter running while views update
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        BuyCardSureModelDB model = this.mModel;
        // Mask 5 is model (1) or all (4). Example: after only setClickListener the snapshot is 2,
        // and 2 & 5 is 0, so the texts are neither recomputed nor written. A null model yields
        // null for all three texts.
        if ((dirtyFlags & 5) != 0) {
            if (model != null) {
                str3 = model.getPriceText();
                str2 = model.getScopeLimitStr();
                str = model.getCardName();
            } else {
                str = null;
                str2 = null;
                str3 = null;
            }
        } else {
            str = null;
            str2 = null;
            str3 = null;
        }
        // Mask 6 is listener (2) or all (4); the same listener, possibly null, goes to all four
        // click targets.
        if ((dirtyFlags & 6) != 0) {
            this.ivZfbIcon.setOnClickListener(clickListener);
            this.llZfb.setOnClickListener(clickListener);
            this.llWx.setOnClickListener(clickListener);
            this.tvSure.setOnClickListener(clickListener);
        }
        // Texts are written only under the same mask that computed them, so a listener-only pass
        // never overwrites them with the null defaults.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, str);
            TextViewBindingAdapter.setText(this.mboundView2, str2);
            TextViewBindingAdapter.setText(this.mboundView4, str3);
        }
    }

    public static DialogBuyCardSureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBuyCardSureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout under root, attaching it only when attachToRoot is
        // true, and returns its binding.
        return (DialogBuyCardSureBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_buy_card_sure, root, attachToRoot, bindingComponent);
    }

    public static DialogBuyCardSureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBuyCardSureBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then passes the view to
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.dialog_buy_card_sure, null, false), bindingComponent);
    }

    public static DialogBuyCardSureBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBuyCardSureBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag, null included, throws a
        // RuntimeException that shows the tag.
        if ("layout/dialog_buy_card_sure_0".equals(view.getTag())) {
            return new DialogBuyCardSureBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
