/*
 * Binds a layout whose root is a linear layout holding a back image. The binding keeps a title
 * string, but no view in this layout is written from it. setTitle and setVariable only store the
 * value, and executeBindings just takes and clears the dirty flags under the object's lock,
 * without touching any view. The static inflate and bind methods end in the constructor, which
 * captures the back image and the root and marks the binding dirty so that one pass runs.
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

import com.dalretec.doctor.R;

public class TitleBackWhiteBgWithJumpBinding extends ViewDataBinding  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Places the back image, found by its id, in slot 1 of the two-slot array that mapBindings
        // fills; slot 0 is the root.
        viewsWithIds.put(R.id.iv_back, 1);
    }
    public final ImageView backImage;
    private final LinearLayout rootLayout;
    // variables
    private String title;
    private long dirtyFlags = -1L;

    public TitleBackWhiteBgWithJumpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.backImage = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the one flag bit that this class uses; hasPendingBindings reports true until
            // executeBindings clears it.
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
            // 29 is the only id this binding accepts; with any other id nothing is stored and
            // false is returned.
            case 29 :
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags in one locked step, which ends the pending state that
        // hasPendingBindings reports.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static TitleBackWhiteBgWithJumpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBackWhiteBgWithJumpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TitleBackWhiteBgWithJumpBinding)DataBindingUtil.inflate(inflater, R.layout.title_back_white_bg_with_jump, root, attachToRoot, bindingComponent);
    }
    public static TitleBackWhiteBgWithJumpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind, so the root tag is
     * checked the same way as for a view inflated elsewhere.
     */
    public static TitleBackWhiteBgWithJumpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.title_back_white_bg_with_jump, null, false), bindingComponent);
    }
    public static TitleBackWhiteBgWithJumpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBackWhiteBgWithJumpBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag, or has no tag at all, is rejected with
        // a RuntimeException before any field is set.
        if (!"layout/title_back_white_bg_with_jump_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleBackWhiteBgWithJumpBinding(bindingComponent, view);
    }
}
