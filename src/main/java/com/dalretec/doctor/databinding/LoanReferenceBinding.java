/*
 * Connects the loan reference layout to a single click listener. The constructor collects thirteen
 * views, and setClickListener stores the listener and marks it dirty. executeBindings later
 * attaches that same listener to five text views. Seven further views, including the PieChart and
 * the result texts, are located by id and exposed as public fields for callers to fill directly.
 * Bit 0x1 marks a new listener and bit 0x2 a full refresh, both guarded by this object's monitor.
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
import com.dalretec.doctor.ui.widget.PieChart;

public class LoanReferenceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps seven view ids to array slots 6 to 12. Slots 1 to 5 come from binding tags, and slot 0
     * is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView7, 6);
        sViewsWithIds.put(R.id.chart_pie_component, 7);
        sViewsWithIds.put(R.id.tv_monthly_load_tips, 8);
        sViewsWithIds.put(R.id.tv_down_payment, 9);
        sViewsWithIds.put(R.id.tv_loan_total, 10);
        sViewsWithIds.put(R.id.tv_interest_total, 11);
        sViewsWithIds.put(R.id.tv_loan_result, 12);
    }

    private long dirtyFlags = -1;
    public final PieChart pieChart;
    private final LinearLayout rootLayout;
    public final TextView titleLabel;
    public final TextView downPaymentText;
    public final TextView interestTotalText;
    public final TextView loanAgencyButton;
    /**
     * Shared by all five clickable text views. A null value is passed on unchanged, so each of
     * them then gets a null listener.
     */
    private View.OnClickListener clickListener;
    public final TextView mortgageButton;
    public final TextView providentFundButton;
    public final TextView creditButton;
    public final TextView consultButton;
    public final TextView loanResultText;
    public final TextView loanTotalText;
    public final TextView monthlyTipsText;

    public LoanReferenceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: 0 is the root, 1 to 5 are the views that get the listener, and 6 to 12
        // are the views found by id. Only slots 0 to 5 have their tag reset below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.pieChart = (PieChart) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLabel = (TextView) bindings[6];
        this.downPaymentText = (TextView) bindings[9];
        this.interestTotalText = (TextView) bindings[11];
        this.loanAgencyButton = (TextView) bindings[1];
        this.loanAgencyButton.setTag(null);
        this.mortgageButton = (TextView) bindings[2];
        this.mortgageButton.setTag(null);
        this.providentFundButton = (TextView) bindings[3];
        this.providentFundButton.setTag(null);
        this.creditButton = (TextView) bindings[4];
        this.creditButton.setTag(null);
        this.consultButton = (TextView) bindings[5];
        this.consultButton.setTag(null);
        this.loanResultText = (TextView) bindings[12];
        this.loanTotalText = (TextView) bindings[10];
        this.monthlyTipsText = (TextView) bindings[8];
        setRootTag(root);
        // Sets bit 0x2, so the first pass attaches whatever listener is current, or null if
        // setClickListener was never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 6 is the only one accepted; other ids return false without touching
            // state.
            case 6 :
                setClickListener((View.OnClickListener) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Defers the change: the views keep their old listener until executeBindings runs on the next
     * rebind.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the bits under the lock, then reads the listener once, so all five
     * views receive the same instance.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 0x3 matches a new listener or a full refresh; otherwise the listeners are left as
        // they are.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loanAgencyButton.setOnClickListener(clickListener);

            this.mortgageButton.setOnClickListener(clickListener);

            this.providentFundButton.setOnClickListener(clickListener);

            this.creditButton.setOnClickListener(clickListener);

            this.consultButton.setOnClickListener(clickListener);
        }
    }

    public static LoanReferenceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoanReferenceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates layout_loan_reference and returns its binding; the cast relies
        // on that layout mapping to this class.
        return (LoanReferenceBinding)DataBindingUtil.inflate(inflater, R.layout.layout_loan_reference, root, attachToRoot, bindingComponent);
    }
    public static LoanReferenceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LoanReferenceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_loan_reference, null, false), bindingComponent);
    }
    public static LoanReferenceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LoanReferenceBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view not tagged as the layout_loan_reference root.
        if (!"layout/layout_loan_reference_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoanReferenceBinding(bindingComponent, view);
    }
}
