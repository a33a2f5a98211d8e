/*
 * Binds a city-picker layout made of an included title bar, a tab layout and a content frame, and
 * sets a fixed title on the included title binding. mapBindings creates the title binding in slot
 * 1, and the constructor attaches it as a child, so invalidateAll, hasPendingBindings and
 * executeBindings each also act on it. invalidateAll sets bit 0x4, and executeBindings writes the
 * title only when that bit is set. setVariable accepts a title and a click listener and stores
 * them in fields.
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
import com.dalretec.doctor.widget.DRTabLayout;

public class ActivitySelectCityBinding extends ViewDataBinding {
    /**
     * Four slots: 0 is the root, 1 the included title, 2 tab_layout and 3 fl_content.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"title_back_white_bg"}, new int[]{1}, new int[]{R.layout.title_back_white_bg});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.fl_content, 3);
    }

    public final FrameLayout flContent;
    public final DRTabLayout tabLayout;
    private final TitleBackWhiteBgBinding titleBackWhiteBg;
    private final LinearLayout rootLayout;
    private String title;
    private View.OnClickListener clickListener;
    /**
     * Bit 0x4, set by invalidateAll, is the only bit this class sets; -1 holds every bit until
     * then.
     */
    private long dirtyFlags = -1;

    public ActivitySelectCityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flContent = (FrameLayout) bindings[3];
        this.titleBackWhiteBg = (TitleBackWhiteBgBinding) bindings[1];
        // Makes this binding the parent of the title binding, so the title's rebind requests go
        // through this one.
        setContainedBinding(this.titleBackWhiteBg);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (DRTabLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits, then dirties the child so one pass refreshes both.
            dirtyFlags = 0x4;
        }
        titleBackWhiteBg.invalidateAll();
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
        if (titleBackWhiteBg.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Here 29 maps to the title and 26 to the click listener, and other ids return false; a
        // value of the wrong type throws ClassCastException.
        switch (variableId) {
            case 29:
                setTitle((String) variable);
                break;
            case 26:
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.title = Title;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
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
        // The fixed title is pushed only after invalidateAll, the sole source of 0x4.
        if ((dirtyFlags & 0x4L) != 0) {
            titleBackWhiteBg.setTitle("选择城市");
        }
        // Runs after the setter above, so the child binds the title set in this same pass.
        executeBindingsOn(titleBackWhiteBg);
    }

    public static ActivitySelectCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySelectCityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_select_city, root, attachToRoot, bindingComponent);
    }

    public static ActivitySelectCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectCityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_select_city, null, false), bindingComponent);
    }

    public static ActivitySelectCityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectCityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout fails here with a RuntimeException
        // naming the tag.
        if (!"layout/activity_select_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectCityBinding(bindingComponent, view);
    }
}
