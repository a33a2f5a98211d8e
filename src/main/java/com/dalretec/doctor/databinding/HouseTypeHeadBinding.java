/*
 * Gives typed access to the views of the house type basic info layout: a banner, a tag flow, a
 * sale info row, two notify rows and several text views. The factory methods inflate or wrap a
 * view. The constructor fills thirteen slots from the tree, keeps each view as a field and
 * schedules a first binding pass. A click handler can be stored through setClickHandler or
 * setVariable, but executeBindings only reads and clears mDirtyFlags, so the binding writes
 * nothing into any view.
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
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.widget.DRNormalBannerLayout;

public class HouseTypeHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view other than the root is located by layout ID and mapped here to slots 1 to 12;
     * none is located by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_banner, 1);
        sViewsWithIds.put(R.id.tv_room_type, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.layout_tags, 4);
        sViewsWithIds.put(R.id.layout_sale_info, 5);
        sViewsWithIds.put(R.id.tv_price_range, 6);
        sViewsWithIds.put(R.id.tv_sale_count, 7);
        sViewsWithIds.put(R.id.textView5, 8);
        sViewsWithIds.put(R.id.tv_rank, 9);
        sViewsWithIds.put(R.id.view_notify_price_off, 10);
        sViewsWithIds.put(R.id.view_notify_open_quotation, 11);
        sViewsWithIds.put(R.id.tv_like_count, 12);
    }

    /**
     * All bits are set at first; invalidateAll narrows the value to 0x2, and the first pass clears
     * it.
     */
    private long mDirtyFlags = -1L;
    private View.OnClickListener clickListener;
    /**
     * The root is kept privately, and only its binding tag is cleared.
     */
    private final LinearLayout rootLayout;

    public final DRNormalBannerLayout bannerLayout;
    public final LinearLayout layoutNotifyOpenQuotation;
    public final LinearLayout layoutNotifyPriceOff;
    public final LinearLayout layoutSaleInfo;
    public final FlowLayout layoutTags;

    public final TextView tvLabel;
    public final TextView tvLikeCount;
    public final TextView tvPriceRange;
    public final TextView tvRank;
    public final TextView tvRoomType;
    public final TextView tvSaleCount;
    public final TextView tvStatus;

    public HouseTypeHeadBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Thirteen slots: the root at 0 and the twelve ID-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bannerLayout = (DRNormalBannerLayout) bindings[1];
        this.layoutSaleInfo = (LinearLayout) bindings[5];
        this.layoutTags = (FlowLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabel = (TextView) bindings[8];
        this.tvLikeCount = (TextView) bindings[12];
        this.tvPriceRange = (TextView) bindings[6];
        this.tvRank = (TextView) bindings[9];
        this.tvRoomType = (TextView) bindings[2];
        this.tvSaleCount = (TextView) bindings[7];
        this.tvStatus = (TextView) bindings[3];
        // The price-off and open-quotation rows sit at slots 10 and 11, found by their own layout
        // IDs.
        this.layoutNotifyOpenQuotation = (LinearLayout) bindings[11];
        this.layoutNotifyPriceOff = (LinearLayout) bindings[10];

        // Attaches this binding to the root so the binding can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
    	synchronized(this) {
    		        // Overwrites any earlier bits with 0x2 before scheduling the pass through
    		        // requestRebind.
    		        mDirtyFlags = 0x2L;
    	}
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; after executeBindings runs, this returns
            // false until invalidateAll is called again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // ID 6 must carry a View.OnClickListener or the cast throws; unknown IDs are rejected
            // with false.
            case 6 :
                setClickHandler((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickHandler(View.OnClickListener clickHandler) {
        // The listener is kept only in this field; no dirty bit changes here.
        this.clickListener = clickHandler;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen together under the lock, and nothing else happens in the
            // pass.
            mDirtyFlags = 0;
        }
    }
    public static HouseTypeHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HouseTypeHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Uses layout_house_type_basic_info, the resource that this binding's tag check expects.
        return (HouseTypeHeadBinding)DataBindingUtil.inflate(inflater, R.layout.layout_house_type_basic_info, root, attachToRoot, bindingComponent);
    }
    public static HouseTypeHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HouseTypeHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.layout_house_type_basic_info, null, false), bindingComponent);
    }
    public static HouseTypeHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HouseTypeHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag names layout_house_type_basic_info; a view carrying another tag, or none, throws
        // a RuntimeException that quotes it.
        if (!"layout/layout_house_type_basic_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HouseTypeHeadBinding(bindingComponent, view);
    }
}
