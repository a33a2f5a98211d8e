/*
 * Binds a title-bar layout to two variables: a title string shown in a text view, and a
 * shareVisible flag that shows or hides a share icon. Each setter sets its own dirty bit, 0x1 for
 * the title and 0x2 for the flag, and invalidateAll sets 0x4 for a full rebind. executeBindings
 * tests masks so that each view is written only when its own variable or a full rebind is pending.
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

public class LayoutTitleShareBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            null;

    private long dirtyFlags = -1;
    /**
     * Both variables start at Java defaults, null and false, so before any setter runs the first
     * pass shows an empty title and hides the share icon.
     */
    private String title;
    private boolean shareVisible;

    private final RelativeLayout container;

    private final ImageView shareIcon;


    public final TextView titleText;
    /**
     * Maps the three views by index, with 0 the container, 1 the title text and 2 the share icon,
     * then clears their tags and requests a full first pass.
     */
    public LayoutTitleShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.shareIcon = (ImageView) bindings[2];
        this.shareIcon.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 lies in both masks that executeBindings tests, 0x5 and 0x6, so the title and the
     * icon are refreshed together.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setTitle((String) variable);
        }
        else if (38 == variableId) {
            setShareVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    /**
     * Sets only bit 0x2, so the next pass updates the icon's visibility and leaves the title text
     * alone.
     */
    public void setShareVisible(boolean shareVisible) {
        this.shareVisible = shareVisible;
        synchronized(this) {
            this.dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(38);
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
        java.lang.String titleJavaLangObjectNullTitleTitle = this.title;
        boolean shareVisible = this.shareVisible;
        int shareVisibleAndroidViewViewGONEAndroidViewViewVISIBLE = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (shareVisible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            shareVisibleAndroidViewViewGONEAndroidViewViewVISIBLE = shareVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.shareIcon.setVisibility(shareVisibleAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        // Runs for a title change or a full rebind; a null title clears the text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleJavaLangObjectNullTitleTitle);
        }
    }
    public static LayoutTitleShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTitleShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutTitleShareBinding)DataBindingUtil.inflate(inflater, com.dalretec.doctor.R.layout.layout_title_share, root, attachToRoot, bindingComponent);
    }
    public static LayoutTitleShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTitleShareBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.dalretec.doctor.R.layout.layout_title_share, null, false), bindingComponent);
    }
    public static LayoutTitleShareBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTitleShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from layout_title_share, because the index mapping in the
        // constructor holds only for that layout.
        if (!"layout/layout_title_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTitleShareBinding(bindingComponent, view);
    }
}
