/*
 * Holds references to the house-detail screen's views and binds one variable, a click listener, to
 * two layouts, layoutCommon and layoutCommonBottomMain. Most views (slots 5 to 19) are found by id
 * for callers to fill in. An included summary layout sits in slot 4 as a nested binding that is
 * invalidated, checked and executed together with this one. setClickListener stores the listener,
 * ORs bit 2 into mDirtyFlags and asks for a rebind. executeBindings then takes and clears the
 * flags and attaches the listener when bit 2 or bit 4 is set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.common.layout.EvaluateResultLayout;
import com.dalretec.doctor.module.common.layout.PriceTrendLayout;
import com.dalretec.doctor.module.evaluate.result.name.HouseResourceDescriptionLayout;
import com.dalretec.doctor.module.house.resource.viewholder.NearbyServiceLayout;
import com.dalretec.doctor.module.house.resource.viewholder.RecommendAgentsLayout;
import com.dalretec.doctor.module.house.resource.widget.EvaluateReferenceLayout;
import com.dalretec.doctor.module.house.resource.widget.HouseResourceAdLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseRealSaleLayout;
import com.dalretec.doctor.module.house.second.widget.VillageLocationLayout;

public class ActivityHouseDetailBinding extends ViewDataBinding {
    /**
     * 20 slots in all. The summary include is attached under slot 1 (mboundView1), and its binding
     * is stored at slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(20);
    private static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(1, new String[]{"layout_house_detail_summary"}, new int[]{4}, new int[]{R.layout.layout_house_detail_summary});
        viewsWithIds = new SparseIntArray();
        // Views 5 to 19 are id-only references, looked up by id and not bound to expressions.
        viewsWithIds.put(R.id.layout_data_ui, 5);
        viewsWithIds.put(R.id.layout_house_description, 6);
        viewsWithIds.put(R.id.layout_result_evaluate, 7);
        viewsWithIds.put(R.id.layout_ad, 8);
        viewsWithIds.put(R.id.layout_recommend_agents, 9);
        viewsWithIds.put(R.id.layout_deal_reference, 10);
        viewsWithIds.put(R.id.real_sale_layout, 11);
        viewsWithIds.put(R.id.layout_price_trend, 12);
        viewsWithIds.put(R.id.layout_nearby_service, 13);
        viewsWithIds.put(R.id.map_village_location, 14);
        viewsWithIds.put(R.id.iv_agent_avatar, 15);
        viewsWithIds.put(R.id.tv_sale_name, 16);
        viewsWithIds.put(R.id.tv_agent_company, 17);
        viewsWithIds.put(R.id.view_container, 18);
        viewsWithIds.put(R.id.layout_message, 19);
    }

    public final HouseResourceAdLayout ad;
    /**
     * Not final: it is replaced through setClickListener and read each time executeBindings runs.
     */
    private View.OnClickListener clickListener;
    public final DRImageView ivAgentAvatar;
    public final LinearLayout layoutCommon;
    public final LinearLayout layoutCommonBottomMain;
    public final LinearLayout layoutDataUi;
    public final LinearLayout layoutMessage;
    public final EvaluateReferenceLayout layoutDealReference;
    public final HouseResourceDescriptionLayout layoutHouseDescription;
    public final View layoutDescriptionBottom;
    /**
     * Bit 1 means the summary changed, 2 the click listener changed, 4 a full rebind. The field
     * holds -1 only until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    public final HouseDetailSummaryBinding mboundView4;
    public final NearbyServiceLayout layoutNearbyService;
    public final SecondHouseRealSaleLayout realSaleLayout;
    public final PriceTrendLayout layoutPriceTrend;
    public final TextView tvAgentCompany;
    public final TextView tvSaleName;
    public final RelativeLayout viewContainer;
    public final RecommendAgentsLayout layoutRecommendAgents;
    public final EvaluateResultLayout layoutResultEvaluate;
    public final VillageLocationLayout mapVillageLocation;

    public ActivityHouseDetailBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, local field 0, which is handled by onChangeSummary.
        super(bindingComponent, root, 1);
        // 20 slots, indexes 0 to 19. Slot 0 is the root, which is given to both
        // layoutDescriptionBottom and mboundView0.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, includes, viewsWithIds);
        this.ad = (HouseResourceAdLayout) bindings[8];
        this.ivAgentAvatar = (DRImageView) bindings[15];
        // setTag(null) is called only on the views in slots 0 to 3. Slot 4 is a nested binding and
        // slots 5 to 19 are id-only.
        this.layoutCommon = (LinearLayout) bindings[3];
        this.layoutCommon.setTag(null);
        this.layoutCommonBottomMain = (LinearLayout) bindings[2];
        this.layoutCommonBottomMain.setTag(null);
        this.layoutDataUi = (LinearLayout) bindings[5];
        this.layoutMessage = (LinearLayout) bindings[19];
        this.layoutDealReference = (EvaluateReferenceLayout) bindings[10];
        this.layoutHouseDescription = (HouseResourceDescriptionLayout) bindings[6];
        this.layoutDescriptionBottom = (View) bindings[0];
        this.layoutDescriptionBottom.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (HouseDetailSummaryBinding) bindings[4];
        // Registers the summary binding as contained in this one.
        setContainedBinding(this.mboundView4);
        this.layoutNearbyService = (NearbyServiceLayout) bindings[13];
        this.realSaleLayout = (SecondHouseRealSaleLayout) bindings[11];
        this.layoutPriceTrend = (PriceTrendLayout) bindings[12];
        this.tvAgentCompany = (TextView) bindings[17];
        this.tvSaleName = (TextView) bindings[16];
        this.layoutRecommendAgents = (RecommendAgentsLayout) bindings[9];
        this.layoutResultEvaluate = (EvaluateResultLayout) bindings[7];
        this.mapVillageLocation = (VillageLocationLayout) bindings[14];
        this.viewContainer = (RelativeLayout) bindings[18];
        setRootTag(root);
        // Sets bit 4 so the first bind attaches the click listener, even while it is still null.
        invalidateAll();
    }

    public static ActivityHouseDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHouseDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag, including null, throws.
        if ("layout/activity_house_detail_0".equals(view.getTag())) {
            return new ActivityHouseDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ActivityHouseDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHouseDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_house_detail, null, false), bindingComponent);
    }

    public static ActivityHouseDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHouseDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityHouseDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_house_detail, root, attachToRoot, bindingComponent);
    }

    private boolean onChangeSummary(HouseDetailSummaryBinding houseDetailSummaryBinding, int fieldId) {
        // Only field id 0 sets bit 1; any other id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is outside the 6 mask in executeBindings. It requests a pass that re-executes
            // only the summary.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one that routes to a handler.
        switch (localFieldId) {
            case 0:
                return onChangeSummary((HouseDetailSummaryBinding) object, fieldId);
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local, and the same listener is given to both layouts.
        View.OnClickListener clickListener = this.clickListener;
        // Example: after setClickListener alone, flags = 2 and 2 & 6 = 2, so the listener is
        // attached. After a summary change alone, flags = 1 and 1 & 6 = 0, so this block is
        // skipped. A null listener is attached as null.
        if ((dirtyFlags & 6) != 0) {
            this.layoutCommon.setOnClickListener(clickListener);
            this.layoutCommonBottomMain.setOnClickListener(clickListener);
        }
        // Runs after this layout's own updates, so the summary's pending bindings are executed
        // every pass.
        executeBindingsOn(this.mboundView4);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4, dropping any earlier bits. Because 4 & 6 = 4, the listener is reattached.
            this.mDirtyFlags = 4;
        }
        // Also marks the summary binding dirty so it re-executes.
        this.mboundView4.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the summary include counts as pending here.
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 26 is the id matched for the click listener; any other id returns false.
            case 26:
                setClickListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Bit 2 makes the next executeBindings reattach the listener to both layouts.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
}
