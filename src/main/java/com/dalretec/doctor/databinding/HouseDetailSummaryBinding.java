/*
 * Binds the house detail summary layout to a Java object so callers reach its banner, tag flow,
 * counters and buttons as typed fields, and it routes one click handler to three of those views.
 * The static inflate and bind methods produce an instance. The constructor maps the inflated view
 * tree into a slot array, keeps the views as fields and marks everything dirty. setClickHandler,
 * or setVariable with ID 6, stores the listener and sets a dirty bit; executeBindings later reads
 * and clears the bits under the instance lock and attaches the listener. mDirtyFlags is the only
 * state the setters and the binding pass share.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.widget.DRNormalBannerLayout;

public class HouseDetailSummaryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout IDs of views that have an ID but no bound expression to their slot in the array
     * that mapBindings fills; slots 1 to 3 hold tagged views and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_banner, 4);
        sViewsWithIds.put(R.id.layout_tags, 5);
        sViewsWithIds.put(R.id.tv_views_count, 6);
        sViewsWithIds.put(R.id.iv_collect, 7);
        sViewsWithIds.put(R.id.tv_like_count, 8);
        sViewsWithIds.put(R.id.layout_description, 9);
    }

    /**
     * Bit 0x1 marks a new click handler and 0x2 a full invalidation, and executeBindings acts when
     * either is set. Starting at -1L keeps every bit set until the constructor's invalidateAll
     * replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    private View.OnClickListener clickListener;
    private final LinearLayout rootLayout;

    public final ImageView ivCollect;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final DRNormalBannerLayout bannerLayout;
    public final LinearLayout layoutDescription;
    public final FlowLayout layoutTags;

    public final TextView tvLikeCount;
    public final TextView tvCallAction;
    public final TextView tvViewsCount;

    public HouseDetailSummaryBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Walks the tree once and fills 10 slots: index 0 is the root, 1 to 3 are the views found
        // by their binding tags, and 4 to 9 are the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivCollect = (ImageView) bindings[7];
        this.ivLeft = (ImageView) bindings[3];
        // Clearing the binding tag frees the view's tag once the view has been located.
        this.ivLeft.setTag(null);
        this.ivRight = (ImageView) bindings[2];
        this.ivRight.setTag(null);
        this.bannerLayout = (DRNormalBannerLayout) bindings[4];
        this.layoutDescription = (LinearLayout) bindings[9];
        this.layoutTags = (FlowLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLikeCount = (TextView) bindings[8];
        this.tvCallAction = (TextView) bindings[1];
        this.tvCallAction.setTag(null);
        this.tvViewsCount = (TextView) bindings[6];

        // Stores this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        // Forces a first binding pass even if no handler is ever set, so the three clickable views
        // start with a null listener.
        invalidateAll();
    }

    public void invalidateAll() {
    	synchronized(this) {
    		        // Replaces rather than ORs, which drops any pending 0x1 bit; 0x2 alone still
    		        // passes the 0x3 test, so the handler is reapplied anyway.
    		        mDirtyFlags = 0x2L;
    	}
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because mDirtyFlags
            // is never zero before then.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable ID 6 is known. Any other ID returns false, and a value for ID 6 that is
        // not a listener fails on the cast.
        switch (variableId) {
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
        this.clickListener = clickHandler;
    synchronized(this) {
        // The lock pairs with the read-and-clear in executeBindings, so a bit set during a pass is
        // kept for the next one.
        mDirtyFlags |= 0x1L;
    }
        // Tells property observers of this binding about variable 6, then schedules the pass that
        // applies the handler.
        notifyPropertyChanged(6);
        super.requestRebind();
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
            // Copies and then clears under the lock, so a setter running during this pass marks a
            // fresh dirty state instead of being lost.
            mDirtyFlags = 0;
        }
        final View.OnClickListener clickHandler = clickListener;

        // Example: after setClickHandler(h) the flags are 0x1, 0x1 & 0x3 is non-zero, and all
        // three views get h; a null handler is applied the same way.
        if ((dirtyFlags & 0x3L) != 0) {

                this.ivLeft.setOnClickListener(clickHandler);
                this.ivRight.setOnClickListener(clickHandler);
                this.tvCallAction.setOnClickListener(clickHandler);
        }
    }
    public static HouseDetailSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HouseDetailSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HouseDetailSummaryBinding)DataBindingUtil.inflate(inflater, R.layout.layout_house_detail_summary, root, attachToRoot, bindingComponent);
    }
    public static HouseDetailSummaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HouseDetailSummaryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.layout_house_detail_summary, null, false), bindingComponent);
    }
    public static HouseDetailSummaryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HouseDetailSummaryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries exactly this tag. A view with any other tag, or none,
        // throws with the tag it has, e.g. "view tag isn't correct on view:null".
        if (!"layout/layout_house_detail_summary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HouseDetailSummaryBinding(bindingComponent, view);
    }
}
