/*
 * Binds a dialog layout to a NoPayTelItem and a click listener: a title, a phone EditText, a
 * cancel view, a bottom row and two clickable views. Each setter records what changed as a bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits, then writes
 * only the affected values into the views. Text typed into the phone field flows back into
 * item.phone through phoneWatcher, so the field and the item stay in two-way sync. Instances come
 * from the static inflate and bind factories, which end in the constructor.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.resource.viewholder.NoPayTelItem;

public class LayoutNoPayTelDailogBinding extends ViewDataBinding  {

    /**
     * Both lookup tables are null because no view is found by id or as an included layout;
     * mapBindings finds all seven views through their binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleView;
    private final android.widget.EditText phoneInput;
    private final android.widget.LinearLayout bottomLayout;
    public final android.widget.TextView confirmView;
    public final android.widget.TextView cancelView;
    public final android.widget.TextView okView;
    // variables
    private View.OnClickListener clickListener;
    private NoPayTelItem item;
    // listeners
    private android.databinding.InverseBindingListener phoneWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // inverse binding: item.phone = phoneInput text
            String textString = TextViewBindingAdapter.getTextString(phoneInput);
            NoPayTelItem java = item;
            // localize variables for thread safety
            // item != null
            if ((java != null ? 1 : 0) != 0) {
                java.phone = textString;
            }
        }
    };
    /**
     * Bits: 0x1 means clickListener changed, 0x2 means item changed, and 0x4 means a full rebind
     * set by invalidateAll. Starting at -1 (all bits set) makes hasPendingBindings true until the
     * first pass clears it.
     */
    private long dirtyFlags = -1;

    public LayoutNoPayTelDailogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns seven slots indexed by the views' binding tags. The casts below
        // assume each index holds the named widget type; a mismatch throws ClassCastException
        // here, in the constructor.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each captured view has its tag cleared once mapBindings has used it to locate the view.
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.phoneInput = (android.widget.EditText) bindings[2];
        this.phoneInput.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[4];
        this.bottomLayout.setTag(null);
        this.confirmView = (android.widget.TextView) bindings[5];
        this.confirmView.setTag(null);
        this.cancelView = (android.widget.TextView) bindings[3];
        this.cancelView.setTag(null);
        this.okView = (android.widget.TextView) bindings[6];
        this.okView.setTag(null);
        setRootTag(root);
        // invalidateAll schedules the first executeBindings, which pushes initial values and
        // attaches phoneWatcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits. 0x4 alone is enough because every
                // gate in executeBindings (0x6, 0x4 and 0x5) includes it.
                dirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 26 :
                setClickListener((View.OnClickListener) variable);
                break;
            case 29 :
                setItem((NoPayTelItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which only the 0x5 gate tests, so a new listener rewires confirmView and
     * okView without re-reading the item.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which makes the 0x6 gates re-read bound, phone and title. A null item is
     * accepted: title and phone then get null text and bound counts as false.
     */
    public void setItem(NoPayTelItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the constructor reserves no observable slots, so no field-change
        // notifications are registered for this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock, so a setter called while the views are
        // being written sets fresh bits that cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        java.lang.String itemPhone = null;
        int cancelViewAndroidViewViewGONECancelViewAndroidViewViewVISIBLE = 0;
        NoPayTelItem item = this.item;
        int bottomLayoutAndroidViewViewVISIBLEBottomLayoutAndroidViewViewGONE = 0;
        java.lang.String itemTitle = null;

        // 0x6 matches an item change (0x2) or a full rebind (0x4). Example: after only
        // setClickListener the flags are 0x1, and 0x1 & 0x6 is 0, so the item is neither read nor
        // pushed.
        if ((dirtyFlags & 0x6l) != 0) {
                boolean itemBound = false;
                if (item != null) {
                    // read item.bound
                    itemBound = item.bound;
                    // read item.phone
                    itemPhone = item.phone;
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                }
            if((dirtyFlags & 0x6l) != 0) {
                if(itemBound) {
                        dirtyFlags |= 0x10l;
                        dirtyFlags |= 0x40l;
                }
                else {
                        dirtyFlags |= 0x8l;
                        dirtyFlags |= 0x20l;
                }
            }

                // read item.bound ? GONE : VISIBLE
                cancelViewAndroidViewViewGONECancelViewAndroidViewViewVISIBLE = ((itemBound) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read item.bound ? VISIBLE : GONE
                bottomLayoutAndroidViewViewVISIBLEBottomLayoutAndroidViewViewGONE = ((itemBound) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // bound decides which of two views shows. When true, bottomLayout is VISIBLE and
        // cancelView is GONE; when false, including a null item, it is the reverse. So exactly one
        // of them is visible after each item pass.
        if ((dirtyFlags & 0x6l) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            TextViewBindingAdapter.setText(this.phoneInput, itemPhone);
            this.bottomLayout.setVisibility(bottomLayoutAndroidViewViewVISIBLEBottomLayoutAndroidViewViewGONE);
            this.cancelView.setVisibility(cancelViewAndroidViewViewGONECancelViewAndroidViewViewVISIBLE);
        }
        // The watcher is attached only on a full rebind. Because it reads the item field when the
        // text changes, it keeps working after later setItem calls without being attached again.
        if ((dirtyFlags & 0x4l) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
        }
        // 0x5 matches a listener change (0x1) or a full rebind (0x4). The same listener instance
        // is set on both confirmView and okView.
        if ((dirtyFlags & 0x5l) != 0) {
            this.confirmView.setOnClickListener(clickListener);
            this.okView.setOnClickListener(clickListener);
        }
    }

    /**
     * Overloads without a DataBindingComponent use DataBindingUtil's default component. Those
     * taking a root ViewGroup go through DataBindingUtil.inflate; the root-less ones inflate with
     * a null parent and then call bind.
     */
    public static LayoutNoPayTelDailogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutNoPayTelDailogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutNoPayTelDailogBinding>inflate(inflater, R.layout.layout_no_pay_tel_dialog, root, attachToRoot, bindingComponent);
    }
    public static LayoutNoPayTelDailogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());}
    public static LayoutNoPayTelDailogBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_no_pay_tel_dialog, null, false), bindingComponent);
    }
    public static LayoutNoPayTelDailogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutNoPayTelDailogBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's marker string; any other view is rejected
        // with a RuntimeException before the constructor casts anything.
        if (!"layout/layout_no_pay_tel_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutNoPayTelDailogBinding(bindingComponent, view);
    }
}
