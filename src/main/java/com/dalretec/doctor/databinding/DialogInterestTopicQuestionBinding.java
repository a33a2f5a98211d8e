/*
 * Binds a small dialog with a title text view, a body text view and a close icon. Three setters,
 * one each for the title, the body and the click listener, each set their own dirty bit and
 * request a rebind. executeBindings then applies only the parts whose bit or the full-refresh bit
 * is set. None of the fields are observed, so changes reach the views only through the setters.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;

public class DialogInterestTopicQuestionBinding extends android.databinding.ViewDataBinding {

    /**
     * The layout has no includes and no views found by id alone, so both lookup tables are null.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout rootFrame;
    // variables
    private SpannableString mTitleText;
    private SpannableString mBodyText;
    private View.OnClickListener mClickListener;

    public final android.widget.ImageView closeIcon;
    private final android.widget.TextView bodyView;
    private final android.widget.TextView titleView;
    // Invalidate flag
    private long dirtyFlags = -1;

    public DialogInterestTopicQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root frame, 1 the body, 2 the title and 3 the close icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.closeIcon = (android.widget.ImageView) bindings[3];
        this.closeIcon.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.bodyView = (android.widget.TextView) bindings[1];
        this.bodyView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit; each apply mask below contains it, so the first pass
            // sets all three views.
            dirtyFlags = 0x8L;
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
        // Variable id 26 is the listener, 43 the body and 9 the title; any other id returns false.
        switch (variableId) {
            case 26: {
                setClickListener((View.OnClickListener) variable);
                return true;
            }
            case 43: {
                setBodyText((SpannableString) variable);
                return true;
            }
            case 9: {
                setTitleText((SpannableString) variable);
                return true;
            }
        }
        return false;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // 0x1 marks only the close icon for rebinding.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setTitleText(SpannableString TitleText) {
        this.mTitleText = TitleText;
        synchronized (this) {
            // 0x2 marks only the title view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setBodyText(SpannableString BodyText) {
        this.mBodyText = BodyText;
        synchronized (this) {
            // 0x4 marks only the body view.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every call returns false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps bits that setters set during binding for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        SpannableString titleText = mTitleText;
        SpannableString bodyText = mBodyText;
        // 0x9 is the listener bit 0x1 plus the refresh bit 0x8. For example, after only
        // setTitleText the flags are 0x2, so only the 0xa check matches, and the icon and body are
        // left as they are.
        if ((dirtyFlags & 0x9L) != 0) {

            this.closeIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // 0xc is the body bit 0x4 plus the refresh bit; a null body is passed on to the view
            // as null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyView, bodyText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // 0xa is the title bit 0x2 plus the refresh bit.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
    public static DialogInterestTopicQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogInterestTopicQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogInterestTopicQuestionBinding>inflate(inflater, R.layout.dialog_interest_topic_question, root, attachToRoot, bindingComponent);
    }
    public static DialogInterestTopicQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogInterestTopicQuestionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.dialog_interest_topic_question, null, false), bindingComponent);
    }
    public static DialogInterestTopicQuestionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogInterestTopicQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this dialog layout's tag, otherwise a RuntimeException is thrown.
        if (!"layout/dialog_interest_topic_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogInterestTopicQuestionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): titleText
        flag 2 (0x4L): bodyText
        flag 3 (0x8L): null
    flag mapping end*/
}
