/*
 * Gives typed access to the views of the item_favorite_author layout. bind first checks that the
 * root carries the expected layout tag. The constructor then has mapBindings collect the root and
 * six id-carrying children into a seven-slot array, and casts each slot into a public final field.
 * The dirtyFlags word tracks pending work: it starts with every bit set, invalidateAll stores 0x2
 * and schedules a pass, and executeBindings takes and clears it under the object's lock. The
 * inflate overloads either go through DataBindingUtil or inflate without a parent and pass the
 * result to bind.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.ui.widget.FlowLayout;

public class ItemFavoriteAuthorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the mapBindings array; slot 0 is held for the root,
     * so these run 1 to 6, and the constructor reads them back by the same numbers, e.g. iv_house
     * goes to slot 1 and then into ivHouse.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_house, 1);
        sViewsWithIds.put(R.id.iv_author_level, 2);
        sViewsWithIds.put(R.id.tv_author_name, 3);
        sViewsWithIds.put(R.id.layout_tags, 4);
        sViewsWithIds.put(R.id.tv_attention_status, 5);
        sViewsWithIds.put(R.id.bottom_line, 6);
    }

    public final View bottomLine;
    public final ImageView ivAuthorLevel;
    public final DRImageView ivHouse;
    public final LinearLayout layoutRoot;
    // variables;
    private android.view.View.OnClickListener listener;
    /**
     * Starts at -1 so every bit is set, which keeps hasPendingBindings true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    public final FlowLayout layoutTags;
    public final Button tvAttentionStatus;
    public final TextView tvAuthorName;

    public ItemFavoriteAuthorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this binding has no observable local fields to register.
        super(bindingComponent, root, 0);
        // 7 is the slot count: slot 0 for the root plus the six ids mapped in sViewsWithIds.
        final Object[] views = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bottomLine = (View) views[6];
        this.ivAuthorLevel = (ImageView) views[2];
        this.ivHouse = (DRImageView) views[1];
        this.layoutRoot = (LinearLayout) views[0];
        // Clears the root's layout tag once mapBindings has read it.
        this.layoutRoot.setTag(null);
        this.layoutTags = (FlowLayout) views[4];
        this.tvAttentionStatus = (Button) views[5];
        this.tvAuthorName = (TextView) views[3];
        // Attaches this binding to the root view so the view can later be resolved back to it.
        setRootTag(root);
        // Marks the binding dirty and asks for a first bind pass straight away.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped and only 0x2 is pending until
            // executeBindings runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock the writers use, so a flag set on another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Returns true only for the listener id; any other id returns false without casting or storing
     * the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // id of the click listener variable
            case 31:
                setListener((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    public void setListener(android.view.View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the pending flags for zero inside the lock, so bits set during the pass survive for
     * the next one; afterwards hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * Inflates with the default component; attachToRoot decides whether the new view is added to
     * the parent.
     */
    public static ItemFavoriteAuthorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFavoriteAuthorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFavoriteAuthorBinding>inflate(inflater, R.layout.item_favorite_author, root, attachToRoot, bindingComponent);
    }

    public static ItemFavoriteAuthorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and unattached, then hands the root to bind for the tag check and
     * construction.
     */
    public static ItemFavoriteAuthorBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_favorite_author, null, false), bindingComponent);
    }

    public static ItemFavoriteAuthorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFavoriteAuthorBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact tag. A view from another layout fails here, and so does
        // one already bound once, because the constructor cleared its tag. Either case raises a
        // RuntimeException that reports the tag found.
        if (!"layout/item_favorite_author_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFavoriteAuthorBinding(bindingComponent, view);
    }
}
