/*
 * Binds the ask-question layout both ways. The bound QuestionInfo's content fills etContent and
 * its hint fills the TextView mboundView2, while each edit in etContent is written back through
 * textChangedListener. The question is registered as an observable, so a whole-object change
 * notification (field id 0) marks it dirty and causes a rebind. Dirty bits are 1 for the question,
 * 2 for the click handler and 4 for a full rebind. executeBindings masks them so that it refreshes
 * only the views each bit affects, then runs the included title's bindings.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.question.QuestionInfo;

public class ActivityAskQuestionBinding extends ViewDataBinding {
    /**
     * Five slots: root, etContent, hint text, tvSubmit and the included title.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    public final EditText etContent;
    public final TextView tvSubmit;
    private long mDirtyFlags;
    private QuestionInfo mQuestion;
    private View.OnClickListener mClickHandler;
    private final TitleBackRedBgLayBinding mboundView1;
    private final LinearLayout mboundView0;
    private final TextView mboundView2;

    static {
        // The included title fills slot 4, after the three plain views in slots 1 to 3.
        sIncludes.setIncludes(0, new String[]{"title_back_red_bg_lay"}, new int[]{4}, new int[]{R.layout.title_back_red_bg_lay});
        // No view is mapped by id alone, so no id table is needed.
        sViewsWithIds = null;
    }

    // Writes the edited text back into the bound question.
    private InverseBindingListener textChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String etContentTextString = TextViewBindingAdapter.getTextString(etContent);
            QuestionInfo questionInfo = mQuestion;
            // With no question bound, edits stay in the EditText and nothing is stored.
            boolean questionJavaLangObjectNull = questionInfo != null;
            if (questionJavaLangObjectNull) {
                questionInfo.setContent(etContentTextString);
            }
        }
    };

    public ActivityAskQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used by the question at local id 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etContent = (EditText) bindings[1];
        this.etContent.setTag(null);
        this.mboundView1 = (TitleBackRedBgLayBinding) bindings[4];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvSubmit = (TextView) bindings[3];
        this.tvSubmit.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 drives a full rebind; each mask in executeBindings includes it.
            this.mDirtyFlags = 4L;
        }

        this.mboundView1.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.mboundView1.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 26 is the click handler and 29 the question; other ids return false.
        switch (variableId) {
            case 26:
                this.setClickHandler((View.OnClickListener) variable);
                break;
            case 29:
                this.setQuestion((QuestionInfo) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setQuestion(QuestionInfo question) {
        // Registers the new question at local id 0, replacing the previous one, so its later
        // change notifications reach onFieldChange.
        updateRegistration(0, question);
        this.mQuestion = question;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local id 0 is registered, by setQuestion.
                return this.onQuestionChanged((QuestionInfo) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onQuestionChanged(QuestionInfo question, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification (field id 0) marks the question dirty; a
            // notification for any single field id returns false and leaves the views as they are.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String questionBHint = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener clickHandler = this.mClickHandler;
        QuestionInfo question = this.mQuestion;
        String questionA = null;

        // Mask 5 is bit 1 or bit 4. For example, after setQuestion alone the flags are 1, and 1 &
        // 5 = 1, so content and hint are read again.
        if ((dirtyFlags & 5L) != 0L && question != null) {
            questionA = question.getContent();
            questionBHint = question.getHint();
        }

        // This also runs when question is null, which clears both texts.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.etContent, questionA);
            TextViewBindingAdapter.setText(this.mboundView2, questionBHint);
        }

        // The watcher is attached only on a full rebind, not on each question change: with flags
        // 1, 4 & 1 = 0 and this block is skipped.
        if ((4L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.etContent, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.textChangedListener);
            this.mboundView1.setTitle("我要提问");
        }

        // Mask 6 is bit 2 or bit 4, so the listener is set again after setClickHandler or on a
        // full rebind; a null handler is passed on as is.
        if ((dirtyFlags & 6L) != 0L) {
            this.tvSubmit.setOnClickListener(clickHandler);
        }

        // Runs last so the title set above is applied in this same pass.
        executeBindingsOn(this.mboundView1);
    }

    public static ActivityAskQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAskQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAskQuestionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_ask_question, root, attachToRoot, bindingComponent);
    }

    public static ActivityAskQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAskQuestionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_ask_question, null, false), bindingComponent);
    }

    public static ActivityAskQuestionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAskQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag marks this layout is accepted; any other tag, null included,
        // throws a RuntimeException.
        if (!"layout/activity_ask_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityAskQuestionBinding(bindingComponent, view);
        }
    }
}
