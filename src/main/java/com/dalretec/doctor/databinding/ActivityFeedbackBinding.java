/*
 * Binds the feedback screen's layout to a FeedbackModel and a FeedbackPresenter. Two ShapeEditText
 * fields show the model's message and contact text, and inverse listeners write the user's edits
 * back into the model; tapping the submit view passes both strings to the presenter. Setting a
 * variable, or a change reported on the model, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes only the parts they
 * cover. The included title layout is a nested binding that is invalidated, checked for pending
 * work and executed together with this one.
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
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.user.feedback.FeedbackModel;
import com.dalretec.doctor.module.user.feedback.FeedbackPresenter;
import com.dalretec.doctor.widget.ShapeEditText;
import com.dalretec.doctor.widget.ShapeTextView;

/**
 * Implements the callback Listener so the single click listener built in the constructor routes
 * taps back into _internalCallbackOnClick.
 */
public class ActivityFeedbackBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Five view slots; slot 0, the root, holds one include (the title layout), whose binding is
     * stored in slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    /**
     * Null because no view in this layout is looked up by id alone; each slot comes from the
     * binding mapping.
     */
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Created once in the constructor and attached to submit on the first full bind.
     */
    private final View.OnClickListener clickListener;
    private final ShapeEditText contact;
    /**
     * Runs on each text change of contact and copies the current text into mModel.contact. While
     * no model is set, the text is read but not stored anywhere.
     */
    private InverseBindingListener contactandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String contactBindingTemp = TextViewBindingAdapter.getTextString(contact);
            FeedbackModel model = mModel;
            if (model != null) {
                model.contact = contactBindingTemp;
            }
        }
    };
    /**
     * Bit 0x1 means the model changed, 0x2 the presenter changed, 0x4 a full rebind. The field
     * holds -1 (all bits set) only until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;
    private FeedbackModel mModel;
    private FeedbackPresenter mPresenter;
    public final ShapeEditText messageEdit;
    /**
     * Mirrors the contact listener: copies messageEdit's text into mModel.message when a model is
     * set.
     */
    private InverseBindingListener messageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String messageBindingTemp = TextViewBindingAdapter.getTextString(messageEdit);
            FeedbackModel model = mModel;
            if (model != null) {
                model.message = messageBindingTemp;
            }
        }
    };
    private final ShapeTextView submit;
    private final LinearLayout mboundView1;
    /**
     * Binding of the included title layout, taken from slot 4.
     */
    private final TitleBackRedBgLayBinding mboundView2;

    static {
        // Attaches the title include to root slot 0, with its binding going to index 4.
        includes.setIncludes(0, new String[] {"title_back_red_bg_lay"},
            new int[] {4},
            new int[] {R.layout.title_back_red_bg_lay});
    }

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, used as local field id 0 for the model in setModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.mboundView2 = (TitleBackRedBgLayBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.contact = (ShapeEditText) bindings[2];
        // Each captured view has its binding tag cleared once it is held in a field.
        this.contact.setTag(null);
        this.messageEdit = (ShapeEditText) bindings[1];
        this.messageEdit.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.submit = (ShapeTextView) bindings[3];
        this.submit.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings attaches the listeners, sets the
        // title and pushes the model text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone passes both the 0x4 check and the 0x5 checks
                // in executeBindings, so every block runs.
                mDirtyFlags = 0x4L;
        }
        // Marks the included title binding dirty as well, so it also re-executes.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 34 and 10 are the ids matched for presenter and model. Any other id returns false,
            // so a caller can tell that the variable was not applied.
            case 34 :
                setPresenter((FeedbackPresenter) variable);
                break;
            case 10 :
                setModel((FeedbackModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The click handler reads mPresenter when the tap happens, so a presenter set after the views
     * are bound is still the one used.
     */
    public void setPresenter(FeedbackPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setModel(FeedbackModel model) {
        // Registers the model as observable field 0 before storing it, so property changes on it
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reread contact and message.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((FeedbackModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(FeedbackModel Model, int fieldId) {
        // Only field id 0 marks the model dirty. A change reported under any other id returns
        // false and leaves the texts as they are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Reads and clears the flags in one locked step, so bits set by changes arriving
            // during this pass are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelContact = null;
        FeedbackPresenter presenter = mPresenter;
        FeedbackModel model = mModel;
        java.lang.String modelMessage = null;

        // Example: after setModel alone, dirtyFlags is 0x1, and 0x1 & 0x5 = 0x1, so both strings
        // are read. After setPresenter alone it is 0x2, and 0x2 & 0x5 = 0, so they are not.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model both strings stay null and are pushed as null below.
                if (model != null) {
                    // read model.contact
                    modelContact = model.contact;
                    // read model.message
                    modelMessage = model.message;
                }
        }
        // Runs only on a full rebind: sets the fixed title on the include, then attaches both text
        // watchers and the submit click listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setTitle("\u610f\u89c1\u53cd\u9988");
            TextViewBindingAdapter.setTextWatcher(this.contact, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contactandroidTextAttrChanged);
            this.submit.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setTextWatcher(this.messageEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, messageandroidTextAttrChanged);
        }
        // Pushes the values read above. On a full rebind this runs after the watchers have been
        // attached.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.contact, modelContact);
            TextViewBindingAdapter.setText(this.messageEdit, modelMessage);
        }
        // Executes the include's pending bindings after this layout's own.
        executeBindingsOn(mboundView2);
    }

    /**
     * Reads both fields at tap time. If the presenter or the model is null, the tap does nothing.
     * Otherwise the model's current message and contact, as kept up to date by the inverse
     * listeners, go to submitFeedback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // model
        FeedbackModel model = mModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // presenter
        FeedbackPresenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        modelJavaLangObjectNull = (model) != (null);
        if ((presenterJavaLangObjectNull) && (modelJavaLangObjectNull)) {

            presenter.submitFeedback(model.message, model.contact);
        }
    }

    /**
     * Overloads without a component argument fall back to DataBindingUtil's default component.
     */
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityFeedbackBinding)DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then binds, so the tag check in bind applies to the new view.
     */
    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }

    public static ActivityFeedbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, including null, throws a
        // RuntimeException naming the tag found.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
}
