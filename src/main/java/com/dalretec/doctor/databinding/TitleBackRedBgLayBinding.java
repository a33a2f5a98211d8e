/*
 * Binds the red-background title bar to two variables: setTitle writes the title text, and
 * setHideBack toggles the red background view between GONE and VISIBLE. Each setter sets its own
 * dirty bit (0x1 for hideBack, 0x2 for title), and invalidateAll sets 0x4. executeBindings tests
 * masks 0x5 and 0x6, so each view is updated only when its own input changed or a full refresh is
 * pending. The back icon is found by id and exposed but is not bound here.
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

public class TitleBackRedBgLayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
    }

    private long dirtyFlags = -1;
    public final ImageView backIcon;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    public final View redBackground;
    /**
     * Defaults to false, so the red background is shown until setHideBack(true) is called.
     */
    private boolean hideBack;
    private String title;

    public TitleBackRedBgLayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root is 0, the title text is 1 and the red background is 2 (both found
        // by tag), and the back icon is 3, taken from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backIcon = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.redBackground = (View) bindings[2];
        this.redBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 on its own satisfies both masks, so the first pass sets the title (null if never
            // set) and the visibility.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 18 goes to setHideBack and id 43 to setTitle. The boolean cast unboxes, so passing
        // null for id 18 throws NullPointerException.
        switch (variableId) {
            case 18 :
                setHideBack((boolean) variable);
                break;
            case 43 :
                setTitle((String) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x1, which triggers the visibility update but not the title update.
     */
    public void setHideBack(boolean HideBack) {
        this.hideBack = HideBack;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads both fields once after taking the bits. For example, after setTitle alone the bits are
     * 0x2: mask 0x6 matches, so the text is set, while mask 0x5 fails, so visibility is untouched.
     */
    @Override
    protected void executeBindings() {
        int hideBackViewGONEViewVISIBLE = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean hideBack = this.hideBack;
        java.lang.String title = this.title;
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(hideBack) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            // true gives View.GONE, which removes the red background from layout; false gives
            // View.VISIBLE.
            hideBackViewGONEViewVISIBLE = hideBack ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                this.redBackground.setVisibility(hideBackViewGONEViewVISIBLE);
        }
    }

    public static TitleBackRedBgLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBackRedBgLayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TitleBackRedBgLayBinding)DataBindingUtil.inflate(inflater, R.layout.title_back_red_bg_lay, root, attachToRoot, bindingComponent);
    }
    public static TitleBackRedBgLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBackRedBgLayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.title_back_red_bg_lay, null, false), bindingComponent);
    }
    public static TitleBackRedBgLayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TitleBackRedBgLayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries the title_back_red_bg_lay root tag.
        if (!"layout/title_back_red_bg_lay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleBackRedBgLayBinding(bindingComponent, view);
    }
}
