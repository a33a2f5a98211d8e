/*
 * Wraps the agent info item layout and exposes the avatar, name, tag flow, company, info text,
 * message and phone icons and two divider views as typed fields. The factory methods inflate or
 * wrap a view. The constructor fills ten slots and schedules a first pass, and two click listeners
 * can be stored by ID through setVariable. executeBindings only reads and clears mDirtyFlags and
 * writes nothing to the views.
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
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.ui.widget.FlowLayout;

public class ItemAgentInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout IDs to slots 1 to 9; slot 0 is the root, and no view is found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_agent_avatar, 1);
        sViewsWithIds.put(R.id.tv_sale_superior_name, 2);
        sViewsWithIds.put(R.id.tag_flow, 3);
        sViewsWithIds.put(R.id.tv_agent_company, 4);
        sViewsWithIds.put(R.id.tv_common_info, 5);
        sViewsWithIds.put(R.id.iv_message, 6);
        sViewsWithIds.put(R.id.divider_im, 7);
        sViewsWithIds.put(R.id.iv_phone, 8);
        sViewsWithIds.put(R.id.view_bottom_line, 9);
    }

    /**
     * Starts with every bit set; this binding uses 0x4 as its full-invalidation bit.
     */
    private long mDirtyFlags = -1L;
    /**
     * Listeners kept for the two variable IDs handled in setVariable: 32 for the second listener
     * and 33 for the first.
     */
    private View.OnClickListener secondClickListener;
    private View.OnClickListener firstClickListener;
    private final LinearLayout rootLayout;

    public final View dividerIm;
    public final DRImageView ivAgentAvatar;
    public final ImageView ivMessage;
    public final ImageView ivPhone;
    public final FlowLayout tagFlow;

    public final TextView tvAgentCompany;
    public final TextView tvCommonInfo;
    public final TextView tvSaleSuperiorName;
    public final View viewBottomLine;

    public ItemAgentInfoBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Ten slots: the root and nine ID-mapped views, including the plain View dividers at 7 and
        // 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.dividerIm = (View) bindings[7];
        this.ivAgentAvatar = (DRImageView) bindings[1];
        this.ivMessage = (ImageView) bindings[6];
        this.ivPhone = (ImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root held a binding tag, so it is the only tag cleared.
        this.rootLayout.setTag(null);
        this.tagFlow = (FlowLayout) bindings[3];
        this.tvAgentCompany = (TextView) bindings[4];
        this.tvCommonInfo = (TextView) bindings[5];
        this.tvSaleSuperiorName = (TextView) bindings[2];
        this.viewBottomLine = (View) bindings[9];

        setRootTag(root);
        // Schedules the first pass, which clears the bits so that hasPendingBindings returns
        // false.
        invalidateAll();
    }

    public void invalidateAll() {
    	synchronized(this) {
    		        // Here the invalidation bit is 0x4 rather than 0x2; for hasPendingBindings the
    		        // value only has to be non-zero, and executeBindings clears it.
    		        mDirtyFlags = 0x4L;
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
        // IDs 32 and 33 each need a View.OnClickListener value or the cast throws; other IDs
        // return false, so the caller can tell the variable was not taken.
        switch (variableId) {
            case 32 :
                setSecondClickListener((View.OnClickListener) variable);
                break;
            case 33 :
                setFirstClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setFirstClickListener(View.OnClickListener firstClickListener) {
        // Each setter only overwrites its field; neither touches mDirtyFlags nor requests a
        // rebind.
        this.firstClickListener = firstClickListener;
    }
    public void setSecondClickListener(View.OnClickListener secondClickListener) {
        this.secondClickListener = secondClickListener;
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
            // Reads and clears under the lock, so a concurrent invalidateAll is not lost between
            // the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ItemAgentInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgentInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemAgentInfoBinding)DataBindingUtil.inflate(inflater, R.layout.item_agent_info, root, attachToRoot, bindingComponent);
    }
    public static ItemAgentInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgentInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_agent_info, null, false), bindingComponent);
    }
    public static ItemAgentInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgentInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this string, including one with a null tag, makes bind
        // throw with that tag in the message.
        if (!"layout/item_agent_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAgentInfoBinding(bindingComponent, view);
    }
}
