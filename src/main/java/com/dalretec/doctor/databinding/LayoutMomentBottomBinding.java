/*
 * Binds the bottom bar of a moment item to a MomentModelDB.BottomModel. Two text views get the
 * model's comment-count text and label, and a favorite icon and text are tinted with one of two
 * colours depending on isExpanded. The share, comment and favorite containers, the comment
 * RecyclerView and the close text are only exposed as public fields for callers to wire up.
 * setModel and the observer callbacks set bits in mDirtyFlags, and executeBindings uses those bits
 * to recompute only the values whose inputs changed.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;

public class LayoutMomentBottomBinding extends ViewDataBinding {

    /**
     * No layouts are included, so there is no include table.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These id-only views sit in slots 4 to 11; slots 1 to 3 hold the bound text and icon
        // views, and slot 0 holds the root.
        sViewsWithIds.put(R.id.ll_bottom_title, 4);
        sViewsWithIds.put(R.id.iv_share, 5);
        sViewsWithIds.put(R.id.ll_comment, 6);
        sViewsWithIds.put(R.id.ll_favorite, 7);
        sViewsWithIds.put(R.id.ll_comment_list, 8);
        sViewsWithIds.put(R.id.tv_comment, 9);
        sViewsWithIds.put(R.id.rv_comment, 10);
        sViewsWithIds.put(R.id.tv_close_comment, 11);
    }

    public final ImageView ivShare;
    public final RelativeLayout llBottomTitle;
    public final LinearLayout llComment;
    public final LinearLayout llCommentList;
    public final LinearLayout llFavorite;
    public final RecyclerView rvComment;
    public final TextView tvCloseComment;
    public final TextView tvComment;
    private MomentModelDB.BottomModel model;
    private final LinearLayout root;
    /**
     * Bit 0x1 is the whole model, 0x2 the model's field id 7, 0x4 its field id 13 and 0x8
     * invalidate-all; the value is -1 until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final TextView commentCountText;
    private final ImageView favoriteIcon;
    private final TextView favoriteText;

    public LayoutMomentBottomBinding(DataBindingComponent bindingComponent, View view) {
        // There is one observer slot, 0, for the model.
        super(bindingComponent, view, 1);
        Object[] views = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        this.ivShare = (ImageView) views[5];
        this.llBottomTitle = (RelativeLayout) views[4];
        this.llComment = (LinearLayout) views[6];
        this.llCommentList = (LinearLayout) views[8];
        this.llFavorite = (LinearLayout) views[7];
        this.root = (LinearLayout) views[0];
        this.root.setTag(null);
        this.commentCountText = (TextView) views[1];
        this.commentCountText.setTag(null);
        this.favoriteIcon = (ImageView) views[2];
        this.favoriteIcon.setTag(null);
        this.favoriteText = (TextView) views[3];
        this.favoriteText.setTag(null);
        this.rvComment = (RecyclerView) views[10];
        this.tvCloseComment = (TextView) views[11];
        this.tvComment = (TextView) views[9];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The bit 0x8 alone is enough, because the masks 0x9, 0xb and 0xd in executeBindings
            // all contain it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setModel((MomentModelDB.BottomModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(MomentModelDB.BottomModel model) {
        // Moves observer slot 0 to the new model, so its property notifications reach
        // onChangeModel.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((MomentModelDB.BottomModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 marks the whole model dirty. Field 7 dirties only what mask 0xb covers and field 13
     * only what mask 0xd covers, and any other id returns false with no rebind.
     */
    private boolean onChangeModel(MomentModelDB.BottomModel Model, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 7:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 13:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String commentCountLabel = null;
        int favoriteTextColor = 0;
        int favoriteIconColor = 0;

        String commentCountText = null;
        MomentModelDB.BottomModel model = this.model;
        boolean expanded = false;

        // 0xf is the union of all four bits; when none is set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0x9 means model or all. Field-7 and field-13 notifications do not reach this
            // branch, so they never re-read the label.
            if ((dirtyFlags & 0x9L) != 0) {

                if (model != null) {
                    // read model.commentCountLabel
                    commentCountLabel = model.getCommentCountLabel();
                }
            }
            // Mask 0xb means model, field 7 or all. For example, a field-7 notification leaves the
            // flags at 0x2, so only this branch and the matching setText below run, and the label
            // and colours keep their old values.
            if ((dirtyFlags & 0xbL) != 0) {

                if (model != null) {
                    // read model.commentCountText
                    commentCountText = model.getCommentCountText();
                }
            }
            // Mask 0xd means model, field 13 or all. With a null model, expanded stays false, so
            // both colours come from color_8E8E8E; true selects color_FD5056 for both the text and
            // the icon.
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.expanded
                    expanded = model.isExpanded();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (expanded) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }


                // read expanded ? @color/color_FD5056 : @color/color_8E8E8E
                favoriteTextColor = expanded ? getColorFromResource(favoriteText, R.color.color_FD5056) : getColorFromResource(favoriteText, R.color.color_8E8E8E);
                // read expanded ? @color/color_FD5056 : @color/color_8E8E8E
                favoriteIconColor = expanded ? getColorFromResource(favoriteIcon, R.color.color_FD5056) : getColorFromResource(favoriteIcon, R.color.color_8E8E8E);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null model the string stays null, and that null is passed to setText.
            TextViewBindingAdapter.setText(this.commentCountText, commentCountText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Image tint lists need API 21. On older builds this binding never tints the icon, but
            // the text colour below still changes.
            if (getBuildSdkInt() >= 21) {
                this.favoriteIcon.setImageTintList(Converters.convertColorToColorStateList(favoriteIconColor));
            }

            this.favoriteText.setTextColor(favoriteTextColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The favorite text view shows the comment-count label. It refreshes only under mask
            // 0x9, apart from its colour, which follows 0xd.
            TextViewBindingAdapter.setText(this.favoriteText, commentCountLabel);
        }
    }

    public static LayoutMomentBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so the view is inflated into root and the binding for this
        // layout is created for it.
        return (LayoutMomentBottomBinding) DataBindingUtil.inflate(inflater, R.layout.layout_moment_bottom, root, attachToRoot, bindingComponent);
    }

    public static LayoutMomentBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentBottomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout detached and passes it to bind, which checks the layout tag.
        return bind(inflater.inflate(R.layout.layout_moment_bottom, null, false), bindingComponent);
    }

    public static LayoutMomentBottomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentBottomBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag does not name this layout, including one with a null tag, is rejected
        // with a RuntimeException.
        if (!"layout/layout_moment_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMomentBottomBinding(bindingComponent, view);
    }
}
