/*
 * Holds typed references to the views of the select-city fragment layout: the location area, the
 * hot-city label and a city grid. Construction maps six slots from the inflated tree, clears the
 * root tag and marks the binding dirty. After that, callers work with the public view fields
 * themselves. The click listener and city name set through setVariable are only stored, and
 * executeBindings resets the dirty flags without binding anything.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.main.home.location.SelectCityLocationLayout;
import com.dalretec.doctor.ui.widget.FillGridView;

public class FragmentSelectCityBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * The ids below take slots 1 to 5; the root reaches slot 0 through its binding tag.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private OnClickListener clickListener;
    private String cityName;
    /**
     * Begins as all ones and is replaced by 4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final SelectCityLocationLayout locationLayout;
    public final LinearLayout locationContainer;
    public final FillGridView cityGrid;
    private final LinearLayout containerLayout;
    public final TextView hotCityText;

    static {
        viewIdMap.put(R.id.layout_root, 1);
        viewIdMap.put(R.id.layout_location, 2);
        viewIdMap.put(R.id.tv_hot_city, 3);
        viewIdMap.put(R.id.list_city, 4);
        viewIdMap.put(R.id.layout_container, 5);
    }

    public FragmentSelectCityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // E.g. R.id.layout_location maps to slot 2 and is cast to SelectCityLocationLayout; a view
        // of another type there would throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIdMap);
        // Slot 5 holds the R.id.layout_container view, while containerLayout takes the root in
        // slot 0.
        this.rootLayout = (LinearLayout) bindings[5];
        this.locationLayout = (SelectCityLocationLayout) bindings[2];
        this.locationContainer = (LinearLayout) bindings[1];
        this.cityGrid = (FillGridView) bindings[4];
        this.containerLayout = (LinearLayout) bindings[0];
        // The root is the only tagged view, so it alone has its tag cleared.
        this.containerLayout.setTag(null);
        this.hotCityText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 only makes hasPendingBindings true; no mask reads it.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // True after construction until the first executeBindings pass; the setters never make
            // it true again.
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Id 26 expects an OnClickListener and 29 a String; other ids give false, so the caller
        // knows the variable was not taken.
        switch (variableId) {
            case 26:
                setClickListener((OnClickListener) variable);
                break;
            case 29:
                setCityName((String) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setClickListener(OnClickListener clickListener) {
        // Keeps the listener in a field only; nothing marks the binding dirty.
        this.clickListener = clickListener;
    }

    public void setCityName(String cityName) {
        // Keeps the name without scheduling a rebind.
        this.cityName = cityName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every field change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock, which ends the pending state.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentSelectCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSelectCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which returns this binding type for the layout.
        return (FragmentSelectCityBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_select_city, root, attachToRoot, bindingComponent);
    }

    public static FragmentSelectCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSelectCityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflate, after which bind checks the tag.
        return bind(inflater.inflate(R.layout.fragment_select_city, null, false), bindingComponent);
    }

    public static FragmentSelectCityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSelectCityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or absent root tag raises a RuntimeException quoting it.
        if ("layout/fragment_select_city_0".equals(view.getTag())) {
            return new FragmentSelectCityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
