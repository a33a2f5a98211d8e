/*
 * Binds a statistics summary layout to an EvaluateStatisticInfoModelDB and shows its count text,
 * rank text and rank note in three text views. setStatisticInfo or setVariable stores the model,
 * sets a dirty bit and requests a rebind; executeBindings then reads the three getters and writes
 * their values to the views. The model is not registered for change notices. Edits made inside it
 * appear only after the model is set again or invalidateAll is called.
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

import com.dalretec.doctor.module.evaluate.result.model.EvaluateStatisticInfoModelDB;

public class LayoutStatisticInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            null;

    private long dirtyFlags = -1;
    /**
     * The model that was set last, possibly null; executeBindings reads it into a local before
     * use.
     */
    private EvaluateStatisticInfoModelDB statisticInfo;

    private final LinearLayout root;
    private final TextView countText;

    private final TextView rateText;

    private final TextView labelText;

    /**
     * Maps the four tagged views by index and clears their tags. super gets zero observable slots
     * because nothing here is observed. The invalidateAll call at the end makes the first pass
     * fill all three texts.
     */
    public LayoutStatisticInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
        this.rateText = (TextView) bindings[2];
        this.rateText.setTag(null);
        this.labelText = (TextView) bindings[3];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2 as a full-rebind request; executeBindings tests 0x3, so this refreshes the
     * views just as a new model would.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setStatisticInfo((EvaluateStatisticInfoModelDB) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored without updateRegistration, so only this call or invalidateAll marks it
     * changed. Bit 0x1 is set under the lock before the rebind is requested.
     */
    public void setStatisticInfo(EvaluateStatisticInfoModelDB statisticInfo) {
        this.statisticInfo = statisticInfo;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Spanned statisticInfoJavaLangObjectNullStatisticInfoStatisticInfoGetCountText = null;
        java.lang.String statisticInfoJavaLangObjectNullStatisticInfoStatisticInfoGetRankNote = null;
        android.text.Spanned statisticInfoJavaLangObjectNullStatisticInfoStatisticInfoGetRankText = null;
        com.dalretec.doctor.module.evaluate.result.model.EvaluateStatisticInfoModelDB statisticInfo = this.statisticInfo;
        if ((dirtyFlags & 0x3L) != 0) {
            if (statisticInfo != null) {
                statisticInfoJavaLangObjectNullStatisticInfoStatisticInfoGetRankNote = statisticInfo.getRankNote();
                statisticInfoJavaLangObjectNullStatisticInfoStatisticInfoGetCountText = statisticInfo.getCountText();
                statisticInfoJavaLangObjectNullStatisticInfoStatisticInfoGetRankText = statisticInfo.getRankText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.countText, statisticInfoJavaLangObjectNullStatisticInfoStatisticInfoGetCountText);
            TextViewBindingAdapter.setText(this.rateText, statisticInfoJavaLangObjectNullStatisticInfoStatisticInfoGetRankText);
            TextViewBindingAdapter.setText(this.labelText, statisticInfoJavaLangObjectNullStatisticInfoStatisticInfoGetRankNote);
        }
    }
    public static LayoutStatisticInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutStatisticInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutStatisticInfoBinding)DataBindingUtil.inflate(inflater, com.dalretec.doctor.R.layout.layout_statistic_info, root, attachToRoot, bindingComponent);
    }
    public static LayoutStatisticInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutStatisticInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then routes through bind so the layout tag is still
        // verified.
        return bind(inflater.inflate(com.dalretec.doctor.R.layout.layout_statistic_info, null, false), bindingComponent);
    }
    public static LayoutStatisticInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutStatisticInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from layout_statistic_info, because the index mapping in
        // the constructor holds only for that layout.
        if (!"layout/layout_statistic_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutStatisticInfoBinding(bindingComponent, view);
    }
}
