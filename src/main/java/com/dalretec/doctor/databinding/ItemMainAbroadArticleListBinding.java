/*
 * Binds one article row: a clickable root layout, a cover image and four text views filled from a
 * MainAbroadModel.ArticleListModel. The setters and the observable callback only set bits in
 * dirtyFlags and ask for a rebind. executeBindings later reads and clears those bits and updates
 * only the views whose inputs changed. The static inflate and bind methods build the binding from
 * the item_main_abroad_article_list layout, and bind rejects any view whose root tag does not name
 * that layout.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.main.abroad.MainAbroadModel;

public class ItemMainAbroadArticleListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.layout and R.id.line to binding slots 6 and 7, so mapBindings finds those two
     * views by id rather than by a layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private View.OnClickListener clickListener;
    public final FrameLayout rootLayout;
    public final DRImageView coverImage;
    public final LinearLayout contentLayout;
    public final View divider;
    public final TextView authorText;
    public final TextView countText;
    public final TextView pubTimeText;
    public final TextView titleText;
    /**
     * Last article passed to setArticle. It is read only inside executeBindings, so a new value
     * reaches the views only after the next binding pass.
     */
    private MainAbroadModel.ArticleListModel article;
    // bit 1: article, bit 2: click listener, bit 4: everything
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.line, 7);
    }

    public ItemMainAbroadArticleListBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observable slot. Slot 0 is used by setArticle to listen
        // for changes on the article.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (DRImageView) bindings[5];
        this.coverImage.setTag(null);
        // Slots 6 and 7 carry no bound expression, so unlike the other views their tags are left
        // as they are.
        this.contentLayout = (LinearLayout) bindings[6];
        this.divider = (View) bindings[7];
        this.authorText = (TextView) bindings[4];
        this.authorText.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.pubTimeText = (TextView) bindings[2];
        this.pubTimeText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        // invalidateAll runs after every view field is assigned, so the first binding pass can
        // touch all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of OR-ing into them. Bit 4 is inside both masks 5
            // and 6, so the next pass rebinds the listener and every article view.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 26:
                setClickListener((View.OnClickListener) variable);
                break;
            case 29:
                setArticle((MainAbroadModel.ArticleListModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only records the listener and sets dirty bit 2. The root layout gets the listener in
     * executeBindings, not here.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setArticle(MainAbroadModel.ArticleListModel Article) {
        // Moves observation slot 0 to the new article, so later change notifications from the
        // previous article no longer dirty this binding.
        updateRegistration(0, Article);
        this.article = Article;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeArticle((MainAbroadModel.ArticleListModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 sets dirty bit 1 and returns true. Any other id returns false and leaves the
     * flags unchanged.
     */
    private boolean onChangeArticle(MainAbroadModel.ArticleListModel article, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String articleImage = null;
        String articleTitle = null;
        String articleAuthor = null;
        String articleCount = null;
        String articlePubTime = null;
        // The flags are copied and zeroed under the lock. A setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        MainAbroadModel.ArticleListModel article = this.article;
        // Example: after only setClickListener the flags are 2. Since 2 & 5 is 0, the article
        // getters and text updates are skipped, while 2 & 6 is 2, so the listener is applied.
        if ((dirtyFlags & 5) != 0 && article != null) {
            articleImage = article.getImage();
            articleTitle = article.getTitle();
            articleAuthor = article.getAuthor();
            articleCount = article.getCount();
            articlePubTime = article.getPubTime();
        }
        if ((dirtyFlags & 6) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // With a null article all five values stay null, so the image URL and texts are set to
        // null rather than keeping old content.
        if ((dirtyFlags & 5) != 0) {
            Databinder.setImageUrl(this.coverImage, articleImage);
            TextViewBindingAdapter.setText(this.authorText, articleAuthor);
            TextViewBindingAdapter.setText(this.countText, articleCount);
            TextViewBindingAdapter.setText(this.pubTimeText, articlePubTime);
            TextViewBindingAdapter.setText(this.titleText, articleTitle);
        }
    }

    public static ItemMainAbroadArticleListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMainAbroadArticleListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                           DataBindingComponent bindingComponent) {
        return (ItemMainAbroadArticleListBinding) DataBindingUtil.inflate(inflater, R.layout.item_main_abroad_article_list, root, attachToRoot,
                                                                          bindingComponent);
    }

    public static ItemMainAbroadArticleListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMainAbroadArticleListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the XML layout params of the root are not resolved
        // against any parent before binding.
        return bind(inflater.inflate(R.layout.item_main_abroad_article_list, null, false), bindingComponent);
    }

    public static ItemMainAbroadArticleListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMainAbroadArticleListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Otherwise the method throws instead of
        // casting unrelated views.
        if (!"layout/item_main_abroad_article_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainAbroadArticleListBinding(bindingComponent, view);
    }

}
