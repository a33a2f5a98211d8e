/*
 * Binds the house remark layout and exposes its score text, star rating view and expandable remark
 * text as typed fields. The factory methods inflate or wrap a view. The constructor fills four
 * slots through mapBindings and schedules a first pass. executeBindings only reads and clears
 * mDirtyFlags, so the binding pushes no value into these views.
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
import com.dalretec.doctor.module.common.layout.DrExpandableTextLayout;
import com.dalretec.doctor.widget.ratingstar.RatingStarView;

public class HouseRemarkBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 belong to views located by layout ID, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_score, 1);
        sViewsWithIds.put(R.id.rb_star, 2);
        sViewsWithIds.put(R.id.etv_remark_content, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings returns true until invalidateAll and a
     * first pass have run.
     */
    private long mDirtyFlags = -1L;
    private View.OnClickListener clickListener;
    private final LinearLayout rootLayout;

    public final DrExpandableTextLayout etvRemarkContent;
    public final RatingStarView rbStar;

    public final TextView tvScore;

    public HouseRemarkBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ID-mapped views; only the root carries a binding tag
        // to clear.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etvRemarkContent = (DrExpandableTextLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rbStar = (RatingStarView) bindings[2];
        this.tvScore = (TextView) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
    	synchronized(this) {
    		        // 0x2 is the full-invalidation bit, and requestRebind then schedules
    		        // executeBindings.
    		        mDirtyFlags = 0x2L;
    	}
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // ID 6 is cast to a click listener and accepted; other IDs report false.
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
        // Only stores the listener; no dirty bit is set and no rebind is requested.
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
            // Reads and clears together under the lock. With no expressions bound, clearing is the
            // whole pass, and afterwards hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static HouseRemarkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HouseRemarkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HouseRemarkBinding)DataBindingUtil.inflate(inflater, R.layout.layout_house_remark, root, attachToRoot, bindingComponent);
    }
    public static HouseRemarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HouseRemarkBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the result to bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_house_remark, null, false), bindingComponent);
    }
    public static HouseRemarkBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HouseRemarkBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs, including a null tag, throws a RuntimeException that names
        // that tag.
        if (!"layout/layout_house_remark_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HouseRemarkBinding(bindingComponent, view);
    }
}
