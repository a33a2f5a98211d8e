/*
 * Binds a reply model to a panel with a title, a count text, a hint, a reply button, an included
 * superior-info layout and three included question rows. One click listener is forwarded to every
 * child binding and clickable view. The model supplies the title, the count info, the superior
 * list and up to three replies, taken from positions 0, 1 and 2 of its question list. Setters, and
 * change callbacks from observed objects, each set a bit in dirtyFlags and ask for a rebind.
 * executeBindings takes the bits under the lock, recomputes only the values whose masks match,
 * pushes them into views and child bindings, and then runs the children's own pending bindings.
 * Each reply object is re-registered in its own observed slot whenever it is recomputed, so a
 * change inside one reply refreshes only its row.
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
import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;

import java.util.List;

public class LayoutManagerReplyBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private final LayoutManagerInfoBinding infoBinding;
    public final ItemManagerReplyQuestionBinding firstQuestion;
    private final TextView titleView;
    private final TextView hintView;
    public final TextView replyButton;
    public final ItemManagerReplyQuestionBinding secondQuestion;
    public final ItemManagerReplyQuestionBinding thirdQuestion;
    public final TextView countInfoView;
    private View.OnClickListener clickListener;
    private SecondHouseManagerReplyModel managerModel;

    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    static {
        // Nine slots: 0 is the root, 1 the title, 2 the count info, 3 the hint and 4 the reply
        // button. Slot 5 is the included superior-info layout, and 6, 7 and 8 are the three
        // question rows, all placed under slot 0.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0, new String[]{"layout_manager_info", "item_manager_reply_question", "item_manager_reply_question", "item_manager_reply_question"}, new int[]{5, 6, 7, 8}, new int[]{R.layout.layout_manager_info, R.layout.item_manager_reply_question, R.layout.item_manager_reply_question, R.layout.item_manager_reply_question});
        viewsWithIds = null;
    }
    public LayoutManagerReplyBinding(DataBindingComponent bindingComponent, View root) {
        // Seven observable local field slots, 0 to 6, which match the cases handled in
        // onFieldChange.
        super(bindingComponent, root,7);
        // A null viewsWithIds means every slot is found through a binding tag or an include, none
        // by plain view id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds);
        this.firstQuestion = (ItemManagerReplyQuestionBinding) bindings[6];
        // Each included binding becomes a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.firstQuestion);
        this.secondQuestion = (ItemManagerReplyQuestionBinding) bindings[7];
        setContainedBinding(this.secondQuestion);
        this.thirdQuestion = (ItemManagerReplyQuestionBinding) bindings[8];
        setContainedBinding(this.thirdQuestion);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoBinding = (LayoutManagerInfoBinding) bindings[5];
        setContainedBinding(this.infoBinding);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.hintView = (TextView) bindings[3];
        this.hintView.setTag(null);
        this.replyButton = (TextView) bindings[4];
        this.replyButton.setTag(null);
        this.countInfoView = (TextView) bindings[2];
        this.countInfoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the "all" bit and lies inside every mask tested in executeBindings
                // (0x15c, 0x108, 0x10c, 0x118, 0x148, 0x180), so one pass recomputes everything.
                dirtyFlags = 0x100L;
        }
        // The four included bindings keep their own flags, so each one is invalidated as well.
        infoBinding.invalidateAll();
        firstQuestion.invalidateAll();
        secondQuestion.invalidateAll();
        thirdQuestion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or any of its four included bindings has unapplied changes,
        // stopping at the first one found.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (infoBinding.hasPendingBindings()) {
            return true;
        }
        if (firstQuestion.hasPendingBindings()) {
            return true;
        }
        if (secondQuestion.hasPendingBindings()) {
            return true;
        }
        if (thirdQuestion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // generated variable ids of this layout
        switch (variableId) {
            // Only two variable ids are accepted here; any other id returns false and stores
            // nothing.
            case 29 :
                setManagerModel((SecondHouseManagerReplyModel) variable);
                break;
            case 26 :
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x80 matches only mask 0x180, so a new listener reaches the listener targets and
            // never causes model values to be re-read.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setManagerModel(SecondHouseManagerReplyModel managerModel) {
        // Moves slot 3 onto the new model so its change notifications reach onFieldChange; null
        // leaves the slot unobserved.
        updateRegistration(3, managerModel);
        this.managerModel = managerModel;
        synchronized(this) {
            // 0x8 is inside every model-related mask, so a new model recomputes the title, count,
            // hint, superiors and all three replies.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local slot maps to its own bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8, 4 to 0x10,
        // 5 to 0x20 and 6 to 0x40. Slots 2, 4 and 6 hold the third, second and first reply.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstQuestion((ItemManagerReplyQuestionBinding) object, fieldId);
            case 1 :
                return onChangeSecondQuestion((ItemManagerReplyQuestionBinding) object, fieldId);
            case 2 :
                return onChangeThirdReply((com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel.ReplyModel) object, fieldId);
            case 3 :
                return onChangeManagerModel((SecondHouseManagerReplyModel) object, fieldId);
            case 4 :
                return onChangeSecondReply((com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel.ReplyModel) object, fieldId);
            case 5 :
                return onChangeInfoBinding((ItemManagerReplyQuestionBinding) object, fieldId);
            case 6 :
                return onChangeFirstReply((com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel.ReplyModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstQuestion(ItemManagerReplyQuestionBinding FirstQuestion, int fieldId) {
        // In this handler and in each handler below, only fieldId 0 sets the slot's bit; any other
        // id returns false and sets nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondQuestion(ItemManagerReplyQuestionBinding SecondQuestion, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdReply(SecondHouseManagerReplyModel.ReplyModel ThirdReply, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeManagerModel(SecondHouseManagerReplyModel ManagerModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondReply(SecondHouseManagerReplyModel.ReplyModel SecondReply, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeInfoBinding(ItemManagerReplyQuestionBinding InfoBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFirstReply(SecondHouseManagerReplyModel.ReplyModel FirstReply, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a bit set by a setter during this pass survives
            // until the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String managerModelCountInfo = null;
        com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel.ReplyModel thirdReplyReply = null;
        List<SecondHouseManagerReplyModel.ReplyModel> managerModelQuestions = null;
        com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel managerModel = this.managerModel;
        com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel.ReplyModel secondReplyReply = null;
        List<SecondHouseManagerReplyModel.SuperiorModel> managerModelSuperiors = null;
        com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel.ReplyModel firstReplyReply = null;
        int hintViewVisibility = 0;
        java.lang.String managerModelTitle = null;
        // 0x15c combines the "all", model and three reply bits (0x100, 0x8, 0x4, 0x10, 0x40), so a
        // listener-only change (0x80) skips every model read.
        if ((dirtyFlags & 0x15cL) != 0) {
            // The title, count, hint and superiors depend only on the model, so a change inside
            // one reply skips them: for example, 0x40 & 0x108 is 0.
            if ((dirtyFlags & 0x108L) != 0) {
                boolean managerModelHasQuestions = false;
                // With a null model the strings and the superior list stay null and hasQuestions
                // stays false, so the hint ends up VISIBLE.
                if (managerModel != null) {
                    // read managerModel.countInfo
                    managerModelCountInfo = managerModel.getCountInfo();
                    // read managerModel.title
                    managerModelTitle = managerModel.getTitle();
                    // read managerModel.hasQuestions
                    managerModelHasQuestions = managerModel.hasQuestions();
                    // read managerModel.superiors
                    managerModelSuperiors = managerModel.superiors;
                }
                if((dirtyFlags & 0x108L) != 0) {
                    if(managerModelHasQuestions) {
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // the hint is only shown while there are no questions
                hintViewVisibility = managerModelHasQuestions ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // The question list is read on every pass into this block, even when only one reply
            // changed, because each row below indexes into it.
            if (managerModel != null) {
                // read managerModel.questions
                managerModelQuestions = managerModel.questions;
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                // getFromList gives null for an index outside the list. With two questions, for
                // example, the third row receives null.
                if (managerModelQuestions != null) {
                    // read managerModel.questions.get(2)
                    thirdReplyReply = getFromList(managerModelQuestions, 2);
                }
                // Moves slot 2 onto the current third reply so that changes inside it set 0x4; a
                // null reply leaves slot 2 unobserved.
                updateRegistration(2, thirdReplyReply);
            }
            if ((dirtyFlags & 0x118L) != 0) {
                if (managerModelQuestions != null) {
                    // read managerModel.questions.get(1)
                    secondReplyReply = getFromList(managerModelQuestions, 1);
                }
                updateRegistration(4, secondReplyReply);
            }
            // Example: if only the first reply signals a change, the flags are 0x40. 0x40 & 0x15c
            // and 0x40 & 0x148 are nonzero, so the first row is refreshed. 0x40 & 0x10c and 0x40 &
            // 0x118 are 0, so the other rows are left alone.
            if ((dirtyFlags & 0x148L) != 0) {
                if (managerModelQuestions != null) {
                    // read managerModel.questions.get(0)
                    firstReplyReply = getFromList(managerModelQuestions, 0);
                }
                updateRegistration(6, firstReplyReply);
            }
        }
        // The same listener goes to the three rows, the info layout's callback, the reply button
        // and the count text, so one handler receives clicks from all of them.
        if ((dirtyFlags & 0x180L) != 0) {

            this.firstQuestion.setClickListener(clickListener);
            this.secondQuestion.setClickListener(clickListener);
            this.thirdQuestion.setClickListener(clickListener);
            this.infoBinding.setCallback(clickListener);
            this.replyButton.setOnClickListener(clickListener);
            this.countInfoView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // The row binding gets null when the model is null or the question list is empty; its
            // own setter marks it dirty for the pass at the end.
            this.firstQuestion.setReply(firstReplyReply);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            this.secondQuestion.setReply(secondReplyReply);
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            this.thirdQuestion.setReply(thirdReplyReply);
        }
        // All four model-only values are updated together under 0x108. There are no separate bits
        // for the title, count or superiors, so any model change resets every one of them.
        if ((dirtyFlags & 0x108L) != 0) {

            this.infoBinding.setSuperiorList(managerModelSuperiors);
            TextViewBindingAdapter.setText(this.titleView, managerModelTitle);
            this.hintView.setVisibility(hintViewVisibility);
            TextViewBindingAdapter.setText(this.countInfoView, managerModelCountInfo);
        }
        // Children run their pending bindings now, after receiving their new values in this pass,
        // in order: info, first, second, third.
        executeBindingsOn(infoBinding);
        executeBindingsOn(firstQuestion);
        executeBindingsOn(secondQuestion);
        executeBindingsOn(thirdQuestion);
    }
    public static LayoutManagerReplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutManagerReplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for this layout id; the cast holds only because the
        // id is this layout's.
        return (LayoutManagerReplyBinding)DataBindingUtil.inflate(inflater, R.layout.layout_manager_reply, root, attachToRoot, bindingComponent);
    }
    public static LayoutManagerReplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutManagerReplyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so the XML root's layout params are not applied
        // before bind wraps it.
        return bind(inflater.inflate(R.layout.layout_manager_reply, null, false), bindingComponent);
    }
    public static LayoutManagerReplyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutManagerReplyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with
        // no tag, throws.
        if (!"layout/layout_manager_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutManagerReplyBinding(bindingComponent, view);
    }
}
