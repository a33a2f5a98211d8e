/*
 * Wraps an inflated favourite-article row so callers reach its picture, tag container and four
 * texts through public fields. The layout has no bound expressions: its views are found only by id
 * through sViewsWithIds. executeBindings() writes nothing and only clears the dirty bits that
 * invalidateAll() set. Callers fill these views themselves after inflate() or bind() returns.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;

public class ItemFavoriteArticleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps six view ids to slots 1 to 6. Slot 0 is the root, found by its tag, which is why
     * mapBindings() is sized for 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_article_name, 1);
        sViewsWithIds.put(R.id.layout_tags, 2);
        sViewsWithIds.put(R.id.tv_showing_date, 3);
        sViewsWithIds.put(R.id.tv_author_name, 4);
        sViewsWithIds.put(R.id.tv_view_count, 5);
        sViewsWithIds.put(R.id.iv_article_pic, 6);
    }

    public final DRImageView articlePic;
    public final LinearLayout layoutTags;
    public final LinearLayout rootLayout;
    public final TextView textArticleName;
    public final TextView textAuthorName;
    public final TextView textShowingDate;
    public final TextView textViewCount;
    private View.OnClickListener clickListener;
    /**
     * Holds -1 until invalidateAll() narrows it to bit 2, and executeBindings() resets it to 0.
     */
    private long mDirtyFlags = -1;

    public ItemFavoriteArticleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Only the root has its tag cleared. The id-only views are never written by executeBindings().
        this.articlePic = (DRImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutTags = (LinearLayout) bindings[2];
        this.textArticleName = (TextView) bindings[1];
        this.textAuthorName = (TextView) bindings[4];
        this.textShowingDate = (TextView) bindings[3];
        this.textViewCount = (TextView) bindings[5];
        setRootTag(root);
        // Sets bit 2, so hasPendingBindings() returns true until the first pass clears it.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Id 31 routes to setClickListener() and returns true; other ids return false, and a value
     * that is not a listener fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 31:
                setClickListener((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Only stores the listener. It sets no dirty bit and executeBindings() never reads it, so it is not
        // applied to any view.
        this.clickListener = clickListener;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits so hasPendingBindings() reports false afterwards; with
        // no expressions there are no views to write.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    public static ItemFavoriteArticleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFavoriteArticleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemFavoriteArticleBinding) DataBindingUtil.inflate(inflater, R.layout.item_favorite_article, root, attachToRoot, bindingComponent);
    }

    public static ItemFavoriteArticleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFavoriteArticleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view to bind() for the tag check.
        return bind(inflater.inflate(R.layout.item_favorite_article, null, false), bindingComponent);
    }

    public static ItemFavoriteArticleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException naming the tag it found when the view is not the tagged root of
     * item_favorite_article.
     */
    public static ItemFavoriteArticleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_favorite_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFavoriteArticleBinding(bindingComponent, view);
    }

}
