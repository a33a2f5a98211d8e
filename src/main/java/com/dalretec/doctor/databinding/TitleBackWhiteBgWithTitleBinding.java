/*
 * Binds a title bar layout with a linear layout root, a back image and a private title text view.
 * A title given through setTitle or setVariable is stored, bit 0x1 is set and a rebind is
 * requested. executeBindings then takes and clears the flags under the object's lock and writes
 * the title into the text view when either bit is set. The static inflate and bind methods all
 * reach the constructor, which maps the views and schedules a first full pass through
 * invalidateAll.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;

public class TitleBackWhiteBgWithTitleBinding extends ViewDataBinding  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The back image goes to slot 2 of the three-slot array; the root is slot 0 and the title
        // view is slot 1.
        viewsWithIds.put(R.id.iv_back, 2);
    }
    public final ImageView backImage;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    // variables
    private String title;
    /**
     * Starts with every bit set, but invalidateAll in the constructor narrows it to 0x2 before any
     * rebind can run.
     */
    private long dirtyFlags = -1L;

    public TitleBackWhiteBgWithTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.backImage = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending title bit; this is harmless because the check in
            // executeBindings accepts 0x2 on its own and reads the current title field.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 43 is handled; other ids return false and leave the title as it was.
            case 43 :
                setTitle((String) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            // ORs the bit under the lock, so a title change made while executeBindings is copying
            // the flags is either seen by that pass or left set for the next one.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleJavaLangString = title;
        // Example: with the flags at 0x1, 0x1 & 0x3 is 1, so the text view gets the new title;
        // with the flags at 0, the view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleJavaLangString);
        }
    }
    public static TitleBackWhiteBgWithTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBackWhiteBgWithTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TitleBackWhiteBgWithTitleBinding)DataBindingUtil.inflate(inflater, R.layout.title_back_white_bg_with_title, root, attachToRoot, bindingComponent);
    }
    public static TitleBackWhiteBgWithTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBackWhiteBgWithTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.title_back_white_bg_with_title, null, false), bindingComponent);
    }
    public static TitleBackWhiteBgWithTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBackWhiteBgWithTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Checks the root tag before building the binding, so bind fails fast when the view's tag
        // does not match this layout's tag.
        if (!"layout/title_back_white_bg_with_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleBackWhiteBgWithTitleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
