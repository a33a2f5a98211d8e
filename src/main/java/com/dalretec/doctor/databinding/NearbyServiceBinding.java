/*
 * Holds direct references to the twenty-four child views of the nearby service layout, so callers
 * can set icons, counts and descriptions themselves. No variables are handled: setVariable rejects
 * every id, and executeBindings only clears the dirty bits, so the rebind pass changes no view.
 * Every child view is found through the id table in the static block. The inflate and bind entry
 * points all end in the constructor.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;

public class NearbyServiceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array. Slot 0 is the root, so the ids fill
     * slots 1 to 24.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_cell_info, 1);
        sViewsWithIds.put(R.id.tv_cell_name, 2);
        sViewsWithIds.put(R.id.view_see_more_service, 3);
        sViewsWithIds.put(R.id.iv_edu_icon, 4);
        sViewsWithIds.put(R.id.tv_edu_type_desc, 5);
        sViewsWithIds.put(R.id.tv_school_count, 6);
        sViewsWithIds.put(R.id.tv_edu_items, 7);
        sViewsWithIds.put(R.id.iv_dinning_icon, 8);
        sViewsWithIds.put(R.id.textView6, 9);
        sViewsWithIds.put(R.id.tv_dinning_desc, 10);
        sViewsWithIds.put(R.id.tv_plaza_count, 11);
        sViewsWithIds.put(R.id.tv_dinning_items, 12);
        sViewsWithIds.put(R.id.iv_traffic_icon, 13);
        sViewsWithIds.put(R.id.tv_metro_desc, 14);
        sViewsWithIds.put(R.id.tv_metro_count, 15);
        sViewsWithIds.put(R.id.tv_bus_desc, 16);
        sViewsWithIds.put(R.id.tv_bus_count, 17);
        sViewsWithIds.put(R.id.tv_traffic_items, 18);
        sViewsWithIds.put(R.id.iv_market_icon, 19);
        sViewsWithIds.put(R.id.tv_market_desc, 20);
        sViewsWithIds.put(R.id.tv_market_count, 21);
        sViewsWithIds.put(R.id.tv_supermarket_desc, 22);
        sViewsWithIds.put(R.id.tv_supermarket_count, 23);
        sViewsWithIds.put(R.id.tv_market_items, 24);
    }

    /**
     * Only invalidateAll sets a bit here, 0x1; executeBindings zeroes it.
     */
    private long dirtyFlags = -1;
    public final ImageView diningIcon;
    public final ImageView eduIcon;
    public final ImageView marketIcon;
    public final ImageView trafficIcon;
    public final LinearLayout llCellInfo;
    private final LinearLayout rootLayout;
    public final TextView diningTitle;
    public final TextView tvTrafficSecondCount;
    public final TextView busDesc;
    public final TextView tvCellName;
    public final TextView diningDesc;
    public final TextView tvDinningDesc;
    public final TextView tvEduDesc;
    public final TextView eduTypeDesc;
    public final TextView tvMarketFirstCount;
    public final TextView marketDesc;
    public final TextView tvMarketDesc;
    public final TextView tvTrafficFirstCount;
    public final TextView metroDesc;
    public final TextView tvDinningCount;
    public final TextView tvEduCount;
    public final TextView tvMarketSecondCount;
    public final TextView supermarketDesc;
    public final TextView tvTrafficDesc;
    public final FrameLayout seeMoreView;

    public NearbyServiceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The field names do not always follow the ids, so match them by slot. For example,
        // tv_school_count is slot 6 and lands in tvEduCount, tv_edu_items is slot 7 and lands in
        // tvEduDesc, and textView6 is slot 9 and lands in diningTitle.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.diningIcon = (ImageView) bindings[8];
        this.eduIcon = (ImageView) bindings[4];
        this.marketIcon = (ImageView) bindings[19];
        this.trafficIcon = (ImageView) bindings[13];
        this.llCellInfo = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is reset; the views looked up by id keep their tags as inflated.
        this.rootLayout.setTag(null);
        this.diningTitle = (TextView) bindings[9];
        this.tvTrafficSecondCount = (TextView) bindings[17];
        this.busDesc = (TextView) bindings[16];
        this.tvCellName = (TextView) bindings[2];
        this.diningDesc = (TextView) bindings[10];
        this.tvDinningDesc = (TextView) bindings[12];
        this.tvEduDesc = (TextView) bindings[7];
        this.eduTypeDesc = (TextView) bindings[5];
        this.tvMarketFirstCount = (TextView) bindings[21];
        this.marketDesc = (TextView) bindings[20];
        this.tvMarketDesc = (TextView) bindings[24];
        this.tvTrafficFirstCount = (TextView) bindings[15];
        this.metroDesc = (TextView) bindings[14];
        this.tvDinningCount = (TextView) bindings[11];
        this.tvEduCount = (TextView) bindings[6];
        this.tvMarketSecondCount = (TextView) bindings[23];
        this.supermarketDesc = (TextView) bindings[22];
        this.tvTrafficDesc = (TextView) bindings[18];
        this.seeMoreView = (FrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x1 and schedules a rebind; hasPendingBindings then reports true until
            // executeBindings has run.
            dirtyFlags = 0x1L;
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

    /**
     * No id is handled, so every call returns false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            variableSet = false;
        return variableSet;
    }

    /**
     * No observed fields are registered, so a field change never leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the pending bits under the lock. No view is written here, so what is shown comes
     * from the layout or from callers using the public fields.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static NearbyServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static NearbyServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates layout_nearby_service through DataBindingUtil, attaching it to root when asked,
        // and casts the binding it returns.
        return (NearbyServiceBinding)DataBindingUtil.inflate(inflater, R.layout.layout_nearby_service, root, attachToRoot, bindingComponent);
    }
    public static NearbyServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static NearbyServiceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root stays unattached, and bind then checks its tag.
        return bind(inflater.inflate(R.layout.layout_nearby_service, null, false), bindingComponent);
    }
    public static NearbyServiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NearbyServiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without the layout_nearby_service root tag makes bind throw RuntimeException.
        if (!"layout/layout_nearby_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NearbyServiceBinding(bindingComponent, view);
    }
}
