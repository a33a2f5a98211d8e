/*
 * Binds one manager-reply row: the question text and counts, the answer block (avatar, name, store
 * info, date) and a no-answer placeholder, all driven by a
 * SecondHouseManagerReplyModel.ReplyModel. It keeps three observable slots: slot 1 for the reply,
 * slot 0 for its answer and slot 2 for its question. Each slot feeds its own dirty bit.
 * executeBindings re-reads and re-registers the nested answer and question whenever the reply
 * changes, so changes on the nested objects keep reaching this binding. The visibility of the
 * root, the answer block and the placeholder depends on whether a reply exists and whether it has
 * an answer.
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

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;

public class ItemManagerReplyQuestionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every view is found through its layout tag, and the constructor clears the
     * tag on all eleven views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private View.OnClickListener clickListener;
    private final LinearLayout rootLayout;
    private final TextView questionContentText;
    private final TextView noAnswerView;
    private final TextView askCountText;
    private final TextView replyCountText;
    private final LinearLayout answerLayout;
    private final TextView answerContentText;
    private final DRImageView answererAvatar;
    private final TextView answererNameText;
    private final TextView storeInfoText;
    private final TextView answerDateText;
    /**
     * Last value passed to setReply. Its answer and question fields are read again on each pass
     * that touches them, never cached here.
     */
    private SecondHouseManagerReplyModel.ReplyModel reply;
    // bit 1: answer, bit 2: reply, bit 4: question, bit 8: click listener, bit 16: everything
    private long dirtyFlags = -1L;

    public ItemManagerReplyQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots are reserved, used as 0 for the answer, 1 for the reply and 2 for
        // the question.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionContentText = (TextView) bindings[1];
        this.questionContentText.setTag(null);
        this.noAnswerView = (TextView) bindings[10];
        this.noAnswerView.setTag(null);
        this.askCountText = (TextView) bindings[2];
        this.askCountText.setTag(null);
        this.replyCountText = (TextView) bindings[3];
        this.replyCountText.setTag(null);
        this.answerLayout = (LinearLayout) bindings[4];
        this.answerLayout.setTag(null);
        this.answerContentText = (TextView) bindings[5];
        this.answerContentText.setTag(null);
        this.answererAvatar = (DRImageView) bindings[6];
        this.answererAvatar.setTag(null);
        this.answererNameText = (TextView) bindings[7];
        this.answererNameText.setTag(null);
        this.storeInfoText = (TextView) bindings[8];
        this.storeInfoText.setTag(null);
        this.answerDateText = (TextView) bindings[9];
        this.answerDateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies inside every mask that executeBindings tests (23, 19, 18, 22 and 24), so
            // the next pass redoes all registrations, visibilities and texts.
            this.dirtyFlags = 16L;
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
                setReply((SecondHouseManagerReplyModel.ReplyModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Bit 8 appears only in mask 24, so a new listener alone updates just the root click
            // handler.
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setReply(SecondHouseManagerReplyModel.ReplyModel Reply) {
        // Only the reply itself is registered here. The answer and question slots are re-pointed
        // later, inside executeBindings.
        updateRegistration(1, Reply);
        this.reply = Reply;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAnswer((SecondHouseManagerReplyModel.ReplyModel.AnswerModel) object, fieldId);
            case 1:
                return onChangeReply((SecondHouseManagerReplyModel.ReplyModel) object, fieldId);
            case 2:
                return onChangeQuestion((SecondHouseManagerReplyModel.ReplyModel.QuestionModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAnswer(SecondHouseManagerReplyModel.ReplyModel.AnswerModel answer, int fieldId) {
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

    private boolean onChangeReply(SecondHouseManagerReplyModel.ReplyModel reply, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeQuestion(SecondHouseManagerReplyModel.ReplyModel.QuestionModel question, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean reply$hasAnswer = false;
        String answerAnswerStoreInfo = null;
        String answerContent = null;
        String answerAnswerHeadUrl = null;
        String answerAnswerDateStr = null;
        String answerAnswererName = null;
        int reply$hasAnswerViewVISIBLEViewGONE = 0;
        int answerLayoutVISIBLEViewGONE = 0;
        String questionReplyCountInfo = null;
        String questionContent = null;
        String questionAskCountInfo = null;
        int replyViewVISIBLEViewGONE = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        SecondHouseManagerReplyModel.ReplyModel reply = this.reply;
        SecondHouseManagerReplyModel.ReplyModel.AnswerModel replyAnswer = null;
        SecondHouseManagerReplyModel.ReplyModel.QuestionModel replyQuestion = null;
        boolean reply$hasReply = false;
        // Mask 23 covers the answer, reply, question and full-invalidate bits. If none of them is
        // set, only the listener can change.
        if ((dirtyFlags & 23) != 0) {
            // Mask 19 (1, 2 or 16): the answer is re-read when it changed itself, when the reply
            // was replaced, or on a full rebind.
            if ((dirtyFlags & 19) != 0) {
                if (reply != null) {
                    replyAnswer = reply.answer;
                }
                // This runs even when replyAnswer is null, which moves slot 0 off any previous
                // answer object.
                updateRegistration(0, replyAnswer);
                if (replyAnswer != null) {
                    answerAnswerStoreInfo = replyAnswer.getStoreInfo();
                    answerContent = replyAnswer.content;
                    answerAnswerHeadUrl = replyAnswer.answerHeadUrl;
                    answerAnswerDateStr = replyAnswer.getAnswerDateStr();
                    answerAnswererName = replyAnswer.getAnswererName();
                }
            }
            // Mask 18 (2 or 16): visibility depends only on the reply object, not on changes
            // inside the answer or question.
            if ((dirtyFlags & 18) != 0) {
                if (reply != null) {
                    reply$hasAnswer = reply.hasAnswer();
                }
                if ((dirtyFlags & 18) != 0) {
                    dirtyFlags = reply$hasAnswer ? dirtyFlags | 64 | 1024 : dirtyFlags | 32 | 512;
                }
                if (reply != null) {
                    // hasReply is simply whether reply is non-null.
                    reply$hasReply = true;
                }
                if ((dirtyFlags & 18) != 0) {
                    dirtyFlags = reply$hasReply ? dirtyFlags | 256 : dirtyFlags | 128;
                }
                // 0 and 8 are View.VISIBLE and View.GONE. The answer block and the no-answer
                // placeholder always take opposite states.
                answerLayoutVISIBLEViewGONE = reply$hasAnswer ? 0 : 8;
                reply$hasAnswerViewVISIBLEViewGONE = reply$hasAnswer ? 8 : 0;
                // Example: a null reply gives a GONE root, a GONE answer block and a VISIBLE
                // placeholder. A reply whose hasAnswer() is true gives a VISIBLE root, a VISIBLE
                // answer block and a GONE placeholder.
                replyViewVISIBLEViewGONE = reply$hasReply ? 0 : 8;
            }
            // Mask 22 (2, 4 or 16): the question is re-read and slot 2 is re-registered, even to
            // null, when the question or the reply changed.
            if ((dirtyFlags & 22) != 0) {
                if (reply != null) {
                    replyQuestion = reply.question;
                }
                updateRegistration(2, replyQuestion);
                if (replyQuestion != null) {
                    questionReplyCountInfo = replyQuestion.getReplyCountInfo();
                    questionContent = replyQuestion.content;
                    questionAskCountInfo = replyQuestion.getAskCountInfo();
                }
            }
        }
        // Mask 24 (8 or 16): the listener is attached to the root layout.
        if ((dirtyFlags & 24) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 18) != 0) {
            this.rootLayout.setVisibility(replyViewVISIBLEViewGONE);
            this.noAnswerView.setVisibility(reply$hasAnswerViewVISIBLEViewGONE);
            this.answerLayout.setVisibility(answerLayoutVISIBLEViewGONE);
        }
        if ((dirtyFlags & 22) != 0) {
            TextViewBindingAdapter.setText(this.questionContentText, questionContent);
            TextViewBindingAdapter.setText(this.askCountText, questionAskCountInfo);
            TextViewBindingAdapter.setText(this.replyCountText, questionReplyCountInfo);
        }
        // The avatar goes through Databinder.setCircleImageUrl, while the other four answer values
        // are plain text. A null answer sets all five to null.
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.answerContentText, answerContent);
            Databinder.setCircleImageUrl(this.answererAvatar, answerAnswerHeadUrl);
            TextViewBindingAdapter.setText(this.answererNameText, answerAnswererName);
            TextViewBindingAdapter.setText(this.storeInfoText, answerAnswerStoreInfo);
            TextViewBindingAdapter.setText(this.answerDateText, answerAnswerDateStr);
        }
    }

    public static ItemManagerReplyQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManagerReplyQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                          DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given component, optionally attaching to root.
        return (ItemManagerReplyQuestionBinding) DataBindingUtil.inflate(inflater, R.layout.item_manager_reply_question, root, attachToRoot,
                bindingComponent);
    }

    public static ItemManagerReplyQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManagerReplyQuestionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Uses a null parent, so the root layout params from XML are not resolved against any
        // container.
        return bind(inflater.inflate(R.layout.item_manager_reply_question, null, false), bindingComponent);
    }

    public static ItemManagerReplyQuestionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemManagerReplyQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views not inflated from item_manager_reply_question fail this tag check and throw a
        // RuntimeException.
        if (!"layout/item_manager_reply_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemManagerReplyQuestionBinding(bindingComponent, view);
    }

}
