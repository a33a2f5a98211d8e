/*
 * Binds one evaluation-trend row: a nullable EvaluateTrendItemModel fills six text views and two
 * drawables, and one OnClickListener is attached to three of the text views. Setters store a
 * value, OR a bit into mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits, clears them and updates only the views whose inputs changed. Bit 1 tracks the item,
 * bit 2 the listener and bit 4 a full invalidate, so the item views test mask 5 and the listener
 * views test mask 6. The item is registered as observed field 0, so a whole-object change
 * notification from it also sets bit 1.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.BR;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.evaluate.EvaluateTrendItemModel;

public class ItemResultEvaluateBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, placed in slots 7 to 9 of the bindings array
     * read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TextView actionText;
    public final TextView countText;
    public final TextView evaluateText;
    public final TextView scoreText;
    public final TextView timeText;
    public final TextView toEvaluateText;
    private EvaluateTrendItemModel mItem;
    private View.OnClickListener mClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_to_evaluate, 7);
        sViewsWithIds.put(R.id.textView5, 8);
        sViewsWithIds.put(R.id.textView4, 9);
    }

    public ItemResultEvaluateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Looks up ten views in the root's hierarchy. Tag-bound views get their tag cleared below,
        // while scoreText, timeText and toEvaluateText come from the id table and keep theirs.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actionText = (TextView) bindings[3];
        this.actionText.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.evaluateText = (TextView) bindings[1];
        this.evaluateText.setTag(null);
        this.scoreText = (TextView) bindings[8];
        this.timeText = (TextView) bindings[9];
        this.toEvaluateText = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[5];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[6];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view even if no setter
        // is ever called.
        invalidateAll();
    }

    public static ItemResultEvaluateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemResultEvaluateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemResultEvaluateBinding) DataBindingUtil.inflate(inflater, R.layout.layout_result_evaluate, root, attachToRoot, bindingComponent);
    }

    public static ItemResultEvaluateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemResultEvaluateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_result_evaluate, null, false), bindingComponent);
    }

    public static ItemResultEvaluateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemResultEvaluateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from layout_result_evaluate carries this tag on its root. Any other
        // view, including an untagged one, throws RuntimeException instead of being mapped into
        // the wrong slots.
        if ("layout/layout_result_evaluate_0".equals(view.getTag())) {
            return new ItemResultEvaluateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Bit 4 alone satisfies both mask 5 and mask 6, so the
            // next pass refreshes both the item views and the listener views.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 26 or 29, so the caller can tell that the variable
        // is not part of this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        switch (variableId) {
            case 26:
                setClickListener((View.OnClickListener) variable);
                return true;
            case 29:
                setItem((EvaluateTrendItemModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setItem(EvaluateTrendItemModel item) {
        // Moves the observer from the previous item to this one under local id 0, so onFieldChange
        // hears only about the new object.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the item, is ever registered; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onItemChanged((EvaluateTrendItemModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemChanged(EvaluateTrendItemModel item, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets bit 1. A notification for a single
            // property returns false and leaves the views as they are.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String itemPriceText = null;
        int itemTrendIcon = 0;
        String timesText = null;
        String positionString = null;
        int positionValue = 0;
        String itemTitle = null;
        String itemScoreText = null;
        View.OnClickListener clickListener = this.mClickListener;
        EvaluateTrendItemModel item = this.mItem;
        int itemScore = 0;
        int itemChangeIcon = 0;
        String itemName = null;

        synchronized (this) {
            // Takes the snapshot and resets the flags under the same lock the setters use. A
            // setter running after this point sets its bit again and triggers another pass, so its
            // change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 5) != 0) {

            // With a null item every field keeps its default. The texts are cleared to null, but
            // the score and count still show "0" from String.valueOf(0), and both drawable calls
            // receive 0.
            if (item != null) {
                itemChangeIcon = item.getChangeIcon();
                timesText = item.getNumberText();
                itemTitle = item.getTitle();
                itemTrendIcon = item.getTrendIcon();
                itemPriceText = item.label;
                itemScore = item.getValue1();
                positionValue = item.getValue2();
                positionString = item.getSubtitle();
            }


            // Example: getValue1() returning 87 puts "87" in evaluateText, and getValue2()
            // returning 3 puts "3" in countText.
            itemScoreText = String.valueOf(itemScore);
            itemName = String.valueOf(positionValue);
        }
        if ((dirtyFlags & 5) != 0) {

            TextViewBindingAdapter.setText(this.evaluateText, itemScoreText);
            TextViewBindingAdapter.setText(this.actionText, itemTitle);
            TextViewBindingAdapter.setText(this.countText, itemName);
            TextViewBindingAdapter.setText(this.mboundView2, timesText);
            TextViewBindingAdapter.setText(this.mboundView3, positionString);
            TextViewBindingAdapter.setText(this.mboundView1, itemPriceText);
            Databinder.setDrawableRight(this.mboundView2, itemChangeIcon);
            Databinder.setDrawableRight(this.mboundView3, itemTrendIcon);
        }
        // Runs on bit 2 (setClickListener) or bit 4 (invalidateAll). The same listener instance
        // receives clicks from evaluateText, actionText and countText.
        if ((dirtyFlags & 6) != 0) {

            this.evaluateText.setOnClickListener(clickListener);
            this.actionText.setOnClickListener(clickListener);
            this.countText.setOnClickListener(clickListener);
        }
    }
}
