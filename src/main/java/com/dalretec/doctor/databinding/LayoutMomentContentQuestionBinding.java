/*
 * Binds a question card to a MomentModelDB.ContentModel. It reads the model's questionModel,
 * copies the name, question text, time and source into four text views, and passes the head URL to
 * Databinder.setCircleImageUrl for the avatar. One observer slot watches the content model:
 * setModel and field-0 changes set bit 0x1, invalidateAll sets 0x2, and executeBindings rebinds
 * all five views when either bit is set. The factories inflate or bind the layout and reject views
 * whose tag does not name it.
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
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;

public class LayoutMomentContentQuestionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // userInfo is only looked up by id in slot 6; it has no expressions, so the constructor
        // leaves its tag as inflated.
        sViewsWithIds.put(R.id.ll_usr_info, 6);
    }

    public final LinearLayout questionLayout;
    public final LinearLayout userInfo;
    private MomentModelDB.ContentModel model;
    /**
     * Bit 0x1 means the content model changed and 0x2 means invalidate-all; the value is -1 until
     * the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final DRImageView avatar;
    private final TextView nameText;
    private final TextView contentText;
    private final TextView timeText;
    public final TextView tagText;

    public LayoutMomentContentQuestionBinding(DataBindingComponent bindingComponent, View view) {
        // There is one observer slot, 0, for the content model.
        super(bindingComponent, view, 1);
        Object[] views = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.questionLayout = (LinearLayout) views[0];
        // The root view holds slot 0, and clearing its tag leaves setRootTag to mark it.
        this.questionLayout.setTag(null);
        this.userInfo = (LinearLayout) views[6];
        this.avatar = (DRImageView) views[2];
        this.avatar.setTag(null);
        this.nameText = (TextView) views[3];
        this.nameText.setTag(null);
        this.contentText = (TextView) views[4];
        this.contentText.setTag(null);
        this.timeText = (TextView) views[5];
        this.timeText.setTag(null);
        this.tagText = (TextView) views[1];
        this.tagText.setTag(null);
        setRootTag(view);
        // Forces a full first bind, so the views start out set from a null model when none has
        // been given yet.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
                setModel((MomentModelDB.ContentModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(MomentModelDB.ContentModel model) {
        // Slot 0 now observes the new model, so a later field-0 change on it calls
        // onChangeContent.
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
                return onChangeContent((MomentModelDB.ContentModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 matters here; any other field id returns false and no rebind is requested.
     */
    private boolean onChangeContent(MomentModelDB.ContentModel Content, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so changes made while binding set new bits
        // and schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelQuestionModelName = null;
        String modelQuestionModelSource = null;
        String modelQuestionModelQuestionText = null;
        String modelQuestionModelQuestionTime = null;
        String modelQuestionModelHeadUrl = null;
        MomentModelDB.ContentModel.QuestionModel modelQuestionModel = null;
        MomentModelDB.ContentModel model = this.model;

        // Either bit (mask 0x3) rebinds everything, with no finer split, because all five views
        // depend on the same questionModel.
        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                // read model.questionModel
                modelQuestionModel = model.questionModel;
            }


            // When the model or its questionModel is null, every value stays null. The views below
            // are then set from nulls instead of keeping the previous item's data.
            if (modelQuestionModel != null) {
                // read model.questionModel.name
                modelQuestionModelName = modelQuestionModel.getName();
                // read model.questionModel.questionText
                modelQuestionModelQuestionText = modelQuestionModel.getQuestionText();
                // read model.questionModel.source
                modelQuestionModelSource = modelQuestionModel.getSource();
                // read model.questionModel.headUrl
                modelQuestionModelHeadUrl = modelQuestionModel.getHeadUrl();
                // read model.questionModel.questionTime
                modelQuestionModelQuestionTime = modelQuestionModel.getQuestionTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar goes through the Databinder helper with the head URL, which may be null,
            // and the text views go through TextViewBindingAdapter.setText.
            Databinder.setCircleImageUrl(this.avatar, modelQuestionModelHeadUrl);
            TextViewBindingAdapter.setText(this.nameText, modelQuestionModelName);
            TextViewBindingAdapter.setText(this.contentText, modelQuestionModelQuestionText);
            TextViewBindingAdapter.setText(this.timeText, modelQuestionModelQuestionTime);
            TextViewBindingAdapter.setText(this.tagText, modelQuestionModelSource);
        }
    }

    public static LayoutMomentContentQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The shorter factories fill in the default DataBindingComponent and delegate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentContentQuestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutMomentContentQuestionBinding) DataBindingUtil.inflate(inflater, R.layout.layout_moment_content_question, root, attachToRoot, bindingComponent);
    }

    public static LayoutMomentContentQuestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentContentQuestionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the result through bind.
        return bind(inflater.inflate(R.layout.layout_moment_content_question, null, false), bindingComponent);
    }

    public static LayoutMomentContentQuestionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentContentQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other tag, or a null one, fails the equals
        // check and throws.
        if (!"layout/layout_moment_content_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMomentContentQuestionBinding(bindingComponent, view);
    }
}
