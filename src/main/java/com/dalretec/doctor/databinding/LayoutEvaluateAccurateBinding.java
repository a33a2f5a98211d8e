/*
 * Binds the evaluate-accurate layout: one shared click listener goes to two layouts, and a
 * showDetails flag sets the visibility of the root detail layout. Each setter stores its value,
 * sets a dirty bit under the lock, notifies the change and requests a rebind. executeBindings
 * takes and clears the bits, then applies only the parts they mark. The static inflate and bind
 * helpers build the binding after checking the root view's tag.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;

public class LayoutEvaluateAccurateBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout accurateLayout;
    public final LinearLayout buttonLayout;
    private final LinearLayout detailLayout;
    private View.OnClickListener clickListener;
    private boolean showDetails;
    public final TextView textView;
    /**
     * Bit 1 is the click listener, bit 2 is showDetails and bit 4 comes from invalidateAll. Bits 8
     * and 16 are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        // Only the text view has a plain id (slot 3). The three layouts in slots 0 to 2 are found
        // through binding tags.
        sViewsWithIds.put(R.id.textView12, 3);
    }

    public LayoutEvaluateAccurateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.accurateLayout = (LinearLayout) bindings[2];
        this.accurateLayout.setTag(null);
        this.buttonLayout = (LinearLayout) bindings[1];
        this.buttonLayout.setTag(null);
        this.detailLayout = (LinearLayout) bindings[0];
        this.detailLayout.setTag(null);
        this.textView = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 4 falls inside both mask 5 and mask 6, so a full pass applies both the
            // listener and the visibility again.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            case 26:
                setClickListener((View.OnClickListener) variable);
                break;
            case 40:
                // The value is unboxed, so a null or non-Boolean variable for this id throws
                // instead of returning false.
                setShowDetails(((Boolean) variable).booleanValue());
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
        synchronized (this) {
            // Bit 2 on its own reaches only the visibility step: 5&2 is 0, so the listeners are
            // left as they are.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(40);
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        boolean showDetails = this.showDetails;
        // Starts at 0, which is View.VISIBLE, and is replaced only when bit 2 or bit 4 is set.
        int showDetailsViewVISIBLEViewGONE = 0;
        if ((6 & dirtyFlags) != 0) {
            if ((6 & dirtyFlags) != 0) {
                if (showDetails) {
                    // Records which branch was taken in the local flags only. Nothing later in
                    // this method reads bit 8 or bit 16.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (showDetails) {
                showDetailsViewVISIBLEViewGONE = 0;
            } else {
                // 8 is View.GONE. With showDetails false and flags 2, 6&2=2, so the detail layout
                // is hidden while the click listeners stay untouched.
                showDetailsViewVISIBLEViewGONE = 8;
            }
        }
        if ((5 & dirtyFlags) != 0) {
            // Both layouts get the same listener instance, so the handler has to tell them apart
            // by the view it receives.
            this.accurateLayout.setOnClickListener(clickListener);
            this.buttonLayout.setOnClickListener(clickListener);
        }
        if ((6 & dirtyFlags) != 0) {
            // The detail layout is slot 0, the layout's root, so hiding it hides everything this
            // binding inflated.
            this.detailLayout.setVisibility(showDetailsViewVISIBLEViewGONE);
        }
    }

    public static LayoutEvaluateAccurateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateAccurateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutEvaluateAccurateBinding) DataBindingUtil.inflate(inflater, R.layout.layout_evaluate_accurate, root, attachToRoot, bindingComponent);
    }

    public static LayoutEvaluateAccurateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateAccurateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_evaluate_accurate, null, false), bindingComponent);
    }

    public static LayoutEvaluateAccurateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateAccurateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException, any view whose tag does not name this layout.
        if ("layout/layout_evaluate_accurate_0".equals(view.getTag())) {
            return new LayoutEvaluateAccurateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
