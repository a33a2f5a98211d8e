/*
 * Gives typed access to the views of the abroad-city fragment layout: a location strip, a hot-city
 * label and a city grid. The constructor maps the view tree into a six-slot array and marks the
 * binding dirty. After that the class exposes the views as public fields for callers to drive
 * directly. Its two variables are stored but reach no view, because executeBindings only clears
 * the dirty flags.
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

public class FragmentAbroadCityBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Gives slots 1 to 5 to the ids listed below; slot 0 is the tagged root, found without the
     * map.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private OnClickListener clickListener;
    private String cityName;
    /**
     * All bits are set until invalidateAll replaces them with 4 in the constructor.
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

    public FragmentAbroadCityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: index 0 is the root container and 1 to 5 follow the static map, e.g.
        // R.id.list_city lands in slot 4 and becomes cityGrid.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIdMap);
        // Slot 5 is R.id.layout_container per the map, so this field holds that view.
        this.rootLayout = (LinearLayout) bindings[5];
        this.locationLayout = (SelectCityLocationLayout) bindings[2];
        this.locationContainer = (LinearLayout) bindings[1];
        this.cityGrid = (FillGridView) bindings[4];
        this.containerLayout = (LinearLayout) bindings[0];
        // Only the root carries a binding tag here, so it is the only view whose tag is cleared.
        this.containerLayout.setTag(null);
        this.hotCityText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit this class ever sets; executeBindings checks no bit and just
            // zeroes the field.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // Stays true from construction until the first executeBindings, since the setters add
            // no bits.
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
        // Id 26 takes an OnClickListener and id 29 a String; other ids return false, and a wrong
        // value type throws ClassCastException.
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
        // Stores the value only: no dirty bit, no rebind, and executeBindings does not read it.
        this.clickListener = clickListener;
    }

    public void setCityName(String cityName) {
        // Like setClickListener, keeps the name without pushing it into any view.
        this.cityName = cityName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags under the lock is all this pass does, which ends the pending state.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentAbroadCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAbroadCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds and returns this binding and attaches it
        // to root when asked.
        return (FragmentAbroadCityBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_abroad_city, root, attachToRoot, bindingComponent);
    }

    public static FragmentAbroadCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAbroadCityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_abroad_city, null, false), bindingComponent);
    }

    public static FragmentAbroadCityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAbroadCityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other root tag, including a missing one, ends in a RuntimeException; a null view
        // fails earlier at getTag.
        if ("layout/fragment_abroad_city_0".equals(view.getTag())) {
            return new FragmentAbroadCityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
