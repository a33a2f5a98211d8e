/*
 * Binds the layout_evaluate_trend layout to one EvaluateTrendModelDB. Three TextViews show the
 * current, three-month and six-month texts, and the second and third are colored by whether the
 * model reports that value as up. setModel or invalidateAll set dirty bits and ask for a rebind.
 * executeBindings takes and clears the bits under the lock, reads the model once, picks both
 * colors and writes all five view properties together. The line chart is found by id and exposed
 * as a field, but no binding step touches it.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.evaluate.result.model.EvaluateTrendModelDB;
import com.dalretec.doctor.widget.chart.DRPriceLineChart;

public class LayoutEvaluateTrendBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private EvaluateTrendModelDB model1;
    /**
     * Starts with all bits set; the constructor replaces it with 2 through invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final DRPriceLineChart lineChart;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the chart is found by resource id, in slot 4; slots 0 to 3 are the root and the
        // three TextViews assigned in the constructor.
        viewsWithIds.put(R.id.line_chart, 4);
    }

    public LayoutEvaluateTrendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.lineChart = (DRPriceLineChart) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 29 is accepted and is cast to the model type, so a value of another
            // type fails with ClassCastException.
            case 29:
                setModel((EvaluateTrendModelDB) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(EvaluateTrendModelDB Model) {
        this.model1 = Model;
        synchronized (this) {
            // Bit 1 flags a new model; ORing keeps bit 2 if a full refresh is already pending.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags2;
        synchronized (this) {
            // Flags are read and zeroed in one locked step; the branch bits added below change
            // only this local copy, never the field.
            mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Spanned thirdText = null;
        int colorFromResource2 = 0;
        Spanned secondText = null;
        EvaluateTrendModelDB Model = this.model1;
        int colorFromResource = 0;
        Spanned firstText = null;
        if ((mDirtyFlags2 & 3) != 0) {
            boolean secondHighlighted;
            boolean thirdHighlighted;
            // A null model leaves all three texts null and both flags false, so both TextViews get
            // the color_00ADA9 resource.
            if (Model != null) {
                secondHighlighted = Model.isThreeMonthUp();
                thirdText = Model.getSixMonthText();
                secondText = Model.getThreeMonthText();
                thirdHighlighted = Model.isSixMonthUp();
                firstText = Model.getCurrentPriceText();
            } else {
                firstText = null;
                secondText = null;
                thirdHighlighted = false;
                secondHighlighted = false;
            }
            // bits 16/32 and 4/8 record which color branch is taken
            if ((mDirtyFlags2 & 3) != 0) {
                if (secondHighlighted) {
                    mDirtyFlags2 |= 32;
                } else {
                    mDirtyFlags2 |= 16;
                }
            }
            if ((mDirtyFlags2 & 3) != 0) {
                if (thirdHighlighted) {
                    mDirtyFlags2 |= 8;
                } else {
                    mDirtyFlags2 |= 4;
                }
            }
            // Example: a model with isThreeMonthUp true and isSixMonthUp false adds bits 32 and 4,
            // so the second TextView gets color_FA525A and the third color_00ADA9.
            if (secondHighlighted) {
                // getColorFromResource resolves the color through the target view's own context.
                colorFromResource = getColorFromResource(this.mboundView2, R.color.color_FA525A);
            } else {
                colorFromResource = getColorFromResource(this.mboundView2, R.color.color_00ADA9);
            }
            if (thirdHighlighted) {
                colorFromResource2 = getColorFromResource(this.mboundView3, R.color.color_FA525A);
            } else {
                colorFromResource2 = getColorFromResource(this.mboundView3, R.color.color_00ADA9);
            }
        }
        // Texts and colors are written under the same mask 3 that guarded their computation, so a
        // pass with no dirty bit leaves all three views untouched.
        if ((mDirtyFlags2 & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, firstText);
            TextViewBindingAdapter.setText(this.mboundView2, secondText);
            this.mboundView2.setTextColor(colorFromResource);
            TextViewBindingAdapter.setText(this.mboundView3, thirdText);
            this.mboundView3.setTextColor(colorFromResource2);
        }
    }

    public static LayoutEvaluateTrendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateTrendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates inflation and binding to DataBindingUtil, attaching to root only when
        // attachToRoot is true.
        return (LayoutEvaluateTrendBinding) DataBindingUtil.inflate(inflater, R.layout.layout_evaluate_trend, root, attachToRoot, bindingComponent);
    }

    public static LayoutEvaluateTrendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateTrendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and binds through the tag check below.
        return bind(inflater.inflate(R.layout.layout_evaluate_trend, null, false), bindingComponent);
    }

    public static LayoutEvaluateTrendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateTrendBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact tag is rejected with a RuntimeException that reports the tag
        // it did carry.
        if ("layout/layout_evaluate_trend_0".equals(view.getTag())) {
            return new LayoutEvaluateTrendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
