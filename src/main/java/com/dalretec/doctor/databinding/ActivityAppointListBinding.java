/*
 * Binds the activity_appoint_list layout: a root LinearLayout that holds the included
 * red-background title binding and the flContent frame. Only dirty bit 4 is used. invalidateAll
 * sets it, and executeBindings then gives the included title a fixed text and runs that child's
 * pending bindings. setTitle and setClickHandler store their values without marking anything dirty
 * or requesting a rebind.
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
import android.widget.LinearLayout;

import com.dalretec.doctor.R;

public class ActivityAppointListBinding extends ViewDataBinding {
    /**
     * Three slots, one for each mapped view: root, included title and flContent.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout flContent;
    private long mDirtyFlags;
    private View.OnClickListener mClickHandler;
    private final TitleBackRedBgLayBinding mboundView1;
    private final LinearLayout mboundView0;
    private String mTitle;

    static {
        // The include sits inside the root at index 0 and fills slot 1.
        sIncludes.setIncludes(0, new String[]{"title_back_red_bg_lay"}, new int[]{1}, new int[]{R.layout.title_back_red_bg_lay});
        sViewsWithIds = new SparseIntArray();
        // flContent has an id but no binding expression, so it is mapped by id to slot 2.
        sViewsWithIds.put(R.id.fl_content, 2);
    }

    public ActivityAppointListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll below narrows it to bit 4.
        this.mDirtyFlags = -1L;
        // Returns the views indexed by slot, so the casts below depend on the slot numbers set in
        // the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flContent = (FrameLayout) bindings[2];
        this.mboundView1 = (TitleBackRedBgLayBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        // The child is invalidated too, so its own bindings rerun when executeBindingsOn reaches
        // it.
        this.mboundView1.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included title also counts, since executeBindings runs it.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 26 is the click handler and 29 the title; any other id returns false, so the caller
        // knows the variable was not taken.
        switch (variableId) {
            case 26:
                this.setClickHandler((View.OnClickListener) variable);
                break;
            case 29:
                this.setTitle((String) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change made while bindings run sets
            // a fresh bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 4 is set only by invalidateAll, so the fixed title is written on the first bind and
        // after each full invalidation.
        if ((dirtyFlags & 4L) != 0L) {
            this.mboundView1.setTitle("约看清单");
        }

        executeBindingsOn(this.mboundView1);
    }

    public static ActivityAppointListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAppointListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAppointListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_appoint_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityAppointListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAppointListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_appoint_list, null, false), bindingComponent);
    }

    public static ActivityAppointListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAppointListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag does not mark this layout, a null tag included, is rejected with a
        // RuntimeException.
        if (!"layout/activity_appoint_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityAppointListBinding(bindingComponent, view);
        }
    }
}
