/*
 * Binds a title bar layout that holds a back image and a title text view. A title set through
 * setTitle or setVariable is stored in a field, a dirty bit is raised and a rebind is requested,
 * and executeBindings later copies the title into the text view. The dirty flags are the only
 * shared state; they are read and cleared under the object's lock, so a flag raised while a rebind
 * runs is kept for the next pass. Every static inflate and bind path ends in the constructor,
 * which captures the views and marks everything dirty.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;

public class TitleBackWhiteBgBinding extends ViewDataBinding  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Puts the back image, found by its id, into slot 2 of the array that mapBindings returns;
        // slots 0 and 1 hold the root and the title view.
        viewsWithIds.put(R.id.iv_back, 2);
    }
    public final ImageView backImage;
    private final RelativeLayout rootLayout;
    public final TextView titleView;
    // variables
    private String title;
    /**
     * Bit 0x1 marks a changed title and bit 0x2 a full refresh; the constructor's call to
     * invalidateAll replaces this start value with 0x2.
     */
    private long dirtyFlags = -1L;

    public TitleBackWhiteBgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.backImage = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped, but executeBindings tests
            // both bits, so the current title is still applied.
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
            // 43 is the only id this binding accepts; any other id leaves the state unchanged and
            // returns false.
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
        // The mask 0x3 covers both bits: after setTitle alone the flags are 0x1 and after
        // invalidateAll they are 0x2, and either gives a non-zero result, so the text is set, even
        // when the title is null.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleJavaLangString);
        }
    }
    public static TitleBackWhiteBgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBackWhiteBgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TitleBackWhiteBgBinding)DataBindingUtil.inflate(inflater, R.layout.title_back_white_bg, root, attachToRoot, bindingComponent);
    }
    public static TitleBackWhiteBgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBackWhiteBgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.title_back_white_bg, null, false), bindingComponent);
    }
    public static TitleBackWhiteBgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBackWhiteBgBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is on the left, so a view with no tag fails here with this exception rather
        // than a NullPointerException.
        if (!"layout/title_back_white_bg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleBackWhiteBgBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
