/*
 * Binds a layout made of an included title bar and a content frame; it declares no variables, so
 * its only job is to put fixed values on the included title binding. mapBindings creates the title
 * binding in slot 1, and the constructor attaches it as a child, so it is invalidated, checked and
 * executed together with this binding. invalidateAll sets bit 0x1, and executeBindings sets
 * hideBack and the title text only when that bit is set, then always runs the title binding's own
 * pending work.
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

public class ActivitySecondRealSaleBinding extends ViewDataBinding {
    /**
     * Three slots: 0 is the root, 1 the included title and 2 fl_content.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Registers the title layout as an include under the root (index 0) at slot 1, so
        // mapBindings puts its binding object, not a View, in that slot.
        sIncludes.setIncludes(0, new String[]{"title_back_red_bg_lay"}, new int[]{1}, new int[]{R.layout.title_back_red_bg_lay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content, 2);
    }

    public final FrameLayout flContent;
    private final TitleBackRedBgLayBinding titleBackRedBg;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public ActivitySecondRealSaleBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flContent = (FrameLayout) bindings[2];
        this.titleBackRedBg = (TitleBackRedBgLayBinding) bindings[1];
        // Makes this binding the parent of the title binding, so the title's rebind requests go
        // through this one.
        setContainedBinding(this.titleBackRedBg);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        // Also dirties the child, so the next pass refreshes both bindings.
        titleBackRedBg.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the child is dirty.
        if (titleBackRedBg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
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
        // The fixed values are pushed only after invalidateAll, since nothing else sets 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            titleBackRedBg.setHideBack(true);
            titleBackRedBg.setTitle("最新成交");
        }
        // Runs after the setters above, so the child binds the values set in this same pass.
        executeBindingsOn(titleBackRedBg);
    }

    public static ActivitySecondRealSaleBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySecondRealSaleBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySecondRealSaleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_second_real_sale,
                root, attachToRoot, bindingComponent);
    }

    public static ActivitySecondRealSaleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySecondRealSaleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_second_real_sale, null, false), bindingComponent);
    }

    public static ActivitySecondRealSaleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySecondRealSaleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout fails here with a RuntimeException
        // naming the tag.
        if (!"layout/activity_second_real_sale_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySecondRealSaleBinding(bindingComponent, view);
    }
}
