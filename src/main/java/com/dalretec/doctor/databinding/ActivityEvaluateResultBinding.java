/*
 * Binds the evaluation result layout to four plain variables: a click listener, an accurate flag,
 * an issue text and a disabled flag. These are pushed into a share button, an issue text view and
 * an included accurate-layout binding. Each setter stores its value, sets one bit in dirtyFlags
 * and requests a rebind; executeBindings then takes and clears the bits and updates only the
 * targets whose own bit, or the full-invalidation bit, is set. No observable object is registered,
 * so bound views change only through these setters or invalidateAll. Most mapped views carry no
 * bound values here and are simply exposed as public fields.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.common.layout.DrRetryLayout;
import com.dalretec.doctor.module.evaluate.result.view.EvaluateAgentLayout;
import com.dalretec.doctor.module.evaluate.result.view.EvaluateHouseListLayout;
import com.dalretec.doctor.module.evaluate.result.view.EvaluateReferenceLayout;
import com.dalretec.doctor.module.evaluate.result.view.EvaluateStatisticsInfoLayout;
import com.dalretec.doctor.module.evaluate.result.view.EvaluateTrendLayout;
import com.dalretec.doctor.module.evaluate.result.view.HouseResourceDescriptionLayout;
import com.dalretec.doctor.module.evaluate.result.view.RabbitEvaluateLayout;
import com.dalretec.doctor.module.evaluate.result.widget.EvaluateAdLayout;

public class ActivityEvaluateResultBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private String issueText;
    private boolean disabled;
    private View.OnClickListener clickListener;
    public final EvaluateAdLayout adLayout;
    public final EvaluateAgentLayout agentLayout;
    private final LinearLayout rootLayout;
    private final LinearLayout bottomLayout;
    public final AppCompatImageView shareButton;
    public final TextView issueContentView;
    /**
     * Bits: 0x1 click listener, 0x2 accurate, 0x4 issue text, 0x8 disabled, 0x10 full
     * invalidation. The initial -1 holds every bit until the constructor's invalidateAll replaces
     * it with 0x10.
     */
    private long dirtyFlags = -1;
    private final LayoutEvaluateAccurateBinding accurateBinding;
    private boolean accurate;
    public final RabbitEvaluateLayout rabbitEvaluateBottomLayout;
    public final EvaluateReferenceLayout referenceLayout;
    public final EvaluateHouseListLayout houseListLayout;
    public final EvaluateStatisticsInfoLayout statisticInfoLayout;
    public final DrRetryLayout retryLayout;
    public final EvaluateTrendLayout priceTrendLayout;
    public final HouseResourceDescriptionLayout houseResourceDescriptionLayout;
    public final RabbitEvaluateLayout rabbitEvaluateLayout;
    public final TextView issueLabel;
    public final AppCompatImageView shareImageView;
    public final TextView shareLabel;
    public final ScrollView scrollView;

    static {
        // 19 slots in all: the included accurate layout sits at slot 4 inside slot 3, which is
        // bottomLayout.
        sIncludes = new IncludedLayouts(19);
        sIncludes.setIncludes(
                3,
                new String[]{"layout_evaluate_accurate"},
                new int[]{4},
                new int[]{R.layout.layout_evaluate_accurate});
        // Views with ids but no bound expressions take slots 5 to 18, and their tags are not
        // cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_share, 5);
        sViewsWithIds.put(R.id.layout_data_ui, 6);
        sViewsWithIds.put(R.id.house_description, 7);
        sViewsWithIds.put(R.id.rabbit_evaluate, 8);
        sViewsWithIds.put(R.id.deal_cycle, 9);
        sViewsWithIds.put(R.id.agent_layout, 10);
        sViewsWithIds.put(R.id.ad_layout, 11);
        sViewsWithIds.put(R.id.refrence_layout, 12);
        sViewsWithIds.put(R.id.layout_statistic_info, 13);
        sViewsWithIds.put(R.id.layout_price_trend, 14);
        sViewsWithIds.put(R.id.layout_hous_list, 15);
        sViewsWithIds.put(R.id.tv_issue, 16);
        sViewsWithIds.put(R.id.tv_share_bottom, 17);
        sViewsWithIds.put(R.id.retry_ui, 18);
    }

    public ActivityEvaluateResultBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields are declared, which is why onFieldChange has nothing to
        // dispatch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.adLayout = (EvaluateAdLayout) bindings[11];
        this.agentLayout = (EvaluateAgentLayout) bindings[10];
        this.rabbitEvaluateLayout = (RabbitEvaluateLayout) bindings[9];
        this.houseResourceDescriptionLayout = (HouseResourceDescriptionLayout) bindings[7];
        this.shareImageView = (AppCompatImageView) bindings[5];
        this.shareButton = (AppCompatImageView) bindings[2];
        this.shareButton.setTag(null);
        this.scrollView = (ScrollView) bindings[6];
        this.houseListLayout = (EvaluateHouseListLayout) bindings[15];
        this.priceTrendLayout = (EvaluateTrendLayout) bindings[14];
        this.statisticInfoLayout = (EvaluateStatisticsInfoLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[3];
        this.bottomLayout.setTag(null);
        this.accurateBinding = (LayoutEvaluateAccurateBinding) bindings[4];
        // Ties the included accurate binding to this one so it is rebound within the same passes.
        setContainedBinding(this.accurateBinding);
        this.rabbitEvaluateBottomLayout = (RabbitEvaluateLayout) bindings[8];
        this.referenceLayout = (EvaluateReferenceLayout) bindings[12];
        this.retryLayout = (DrRetryLayout) bindings[18];
        this.issueLabel = (TextView) bindings[16];
        this.shareLabel = (TextView) bindings[17];
        this.issueContentView = (TextView) bindings[1];
        this.issueContentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Because 0x10 passes every mask in executeBindings (0x18, 0x12, 0x11 and 0x14), the next pass
     * pushes all four variables.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        accurateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (accurateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 26:
                setClickListener((View.OnClickListener) variable);
                break;
            case 40:
                setAccurate((boolean) variable);
                break;
            case 43:
                setIssueText((String) variable);
                break;
            case 41:
                setDisabled((boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Bit 0x2 alone passes only mask 0x12, so only the included layout's details flag is
     * refreshed.
     */
    public void setAccurate(boolean accurate) {
        this.accurate = accurate;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public void setIssueText(String issueText) {
        this.issueText = issueText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * Bit 0x8 alone passes only mask 0x18, so only the share button's clickability is refreshed.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean accurate = this.accurate;
        java.lang.String issueText = this.issueText;
        boolean disabledClickButton = this.disabled;
        boolean disabledClickButtonInverse = false;

        // Example: setDisabled(true) makes shareButton not clickable. On a first full pass,
        // disabled still holds its default false, so the button is clickable.
        if ((dirtyFlags & 0x18L) != 0) {
            disabledClickButtonInverse = !disabledClickButton;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.shareButton.setClickable(disabledClickButtonInverse);
        }

        // The value goes into the included binding, which applies it when executeBindingsOn runs
        // below.
        if ((dirtyFlags & 0x12L) != 0) {
            this.accurateBinding.setShowDetails(accurate);
        }

        // The listener is handed to the included accurate layout, not attached to any view of this
        // layout.
        if ((dirtyFlags & 0x11L) != 0) {
            this.accurateBinding.setClickListener(clickListener);
        }

        // A null issue text is passed through to the text view unchanged.
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.issueContentView, issueText);
        }
        // Runs last so the values just handed to accurateBinding are applied in this same pass.
        executeBindingsOn(accurateBinding);
    }

    public static ActivityEvaluateResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEvaluateResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityEvaluateResultBinding) DataBindingUtil.inflate(inflater, R.layout.activity_evaluate_result, root, attachToRoot, bindingComponent);
    }
    public static ActivityEvaluateResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEvaluateResultBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_evaluate_result, null, false), bindingComponent);
    }
    public static ActivityEvaluateResultBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEvaluateResultBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout; any other tag, or none, raises a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_evaluate_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEvaluateResultBinding(bindingComponent, view);
    }
}
