/*
 * Shows or hides three views according to two boolean variables, with no observable objects
 * involved. setShowFrame and setSwapIcon store their value, OR a bit into mDirtyFlags and request
 * a rebind. executeBindings then turns each stale flag into visibilities: showFrame drives the
 * root frame, and swapIcon drives the image view and the linear layout. Because the one swapIcon
 * value sets those two in opposite ways, exactly one of them is visible after a pass that touches
 * them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;

public class LayoutMomentHeadAttentionBinding extends ViewDataBinding {
    /**
     * Both are null because every bound view is found by its binding tag, with no includes and no
     * id-mapped views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    // 0x1: showFrame, 0x2: swapIcon, 0x4: full rebind
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;
    private boolean showFrame;
    private boolean swapIcon;

    public LayoutMomentHeadAttentionBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root frame, 1 is the image view and 2 is the linear layout.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.linearLayout = (LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutMomentHeadAttentionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentHeadAttentionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutMomentHeadAttentionBinding) DataBindingUtil
                .inflate(inflater, R.layout.layout_moment_head_attention, root, attachToRoot,
                        bindingComponent);
    }

    public static LayoutMomentHeadAttentionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentHeadAttentionBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_moment_head_attention, null, false),
                bindingComponent);
    }

    public static LayoutMomentHeadAttentionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentHeadAttentionBinding bind(View view,
            DataBindingComponent bindingComponent) {
        if ("layout/layout_moment_head_attention_0".equals(view.getTag())) {
            return new LayoutMomentHeadAttentionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 alone is enough, because both masks in executeBindings (5 and 6) contain
            // it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Ids 23 and 35 map to swapIcon and showFrame. The value must be a non-null Boolean: a
            // null makes the unboxing throw NullPointerException, and any other type makes the
            // cast throw.
            case 23:
                setSwapIcon(((Boolean) variable).booleanValue());
                return true;
            case 35:
                setShowFrame(((Boolean) variable).booleanValue());
                return true;
            default:
                return false;
        }
    }

    public void setShowFrame(boolean ShowFrame) {
        // The field is written before the flag is set under the lock, so a pass that sees the bit
        // also reads the new value.
        this.showFrame = ShowFrame;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners on this binding are told first, and requestRebind then schedules the view
        // update instead of running it at once.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public void setSwapIcon(boolean SwapIcon) {
        this.swapIcon = SwapIcon;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        int linearLayoutJavaLangObjectNullLinearLayout = 0;
        int mboundView0Visibility = 0;
        int imageViewVisibility = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during the pass leaves its
            // bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean ShowFrame = this.showFrame;
        boolean SwapIcon = this.swapIcon;
        // 5 is 0x1|0x4. For example, showFrame false gives 8 (View.GONE) for the root frame, and
        // true gives 0 (View.VISIBLE).
        if ((5 & dirtyFlags) != 0) {
            if ((5 & dirtyFlags) != 0) {
                if (ShowFrame) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (ShowFrame) {
                mboundView0Visibility = 0;
            } else {
                mboundView0Visibility = 8;
            }
        }
        // 6 is 0x2|0x4. For example, swapIcon true gives 0 for the image view and 8 for the linear
        // layout, and false gives the reverse.
        if ((6 & dirtyFlags) != 0) {
            if ((6 & dirtyFlags) != 0) {
                if (SwapIcon) {
                    dirtyFlags |= 64 | 256;
                } else {
                    dirtyFlags |= 32 | 128;
                }
            }
            if (SwapIcon) {
                imageViewVisibility = 0;
            } else {
                imageViewVisibility = 8;
            }
            if (SwapIcon) {
                linearLayoutJavaLangObjectNullLinearLayout = 8;
            } else {
                linearLayoutJavaLangObjectNullLinearLayout = 0;
            }
        }
        // Each group of views is written only when its flags were set, so a change to showFrame
        // alone leaves the image view and the linear layout untouched.
        if ((6 & dirtyFlags) != 0) {
            this.imageView.setVisibility(imageViewVisibility);
            this.linearLayout.setVisibility(linearLayoutJavaLangObjectNullLinearLayout);
        }
        if ((5 & dirtyFlags) != 0) {
            this.mboundView0.setVisibility(mboundView0Visibility);
        }
    }
}
