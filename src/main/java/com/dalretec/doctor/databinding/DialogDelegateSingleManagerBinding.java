/*
 * Binds the single-manager dialog layout to a LoginHintViewModel and a click listener. The model
 * supplies an avatar URL, a hint text and a logged-in flag, and the listener goes to three text
 * views. Dirty bits follow the pattern 1 for the model, 2 for the listener and 4 for everything;
 * each setter sets a bit and requests a rebind, and executeBindings reads and clears the bits so
 * only the affected views are updated. The model is observed in slot 0, so a whole-object change
 * it reports sets bit 1 again.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.evaluate.result.model.LoginHintViewModel;
import com.dalretec.doctor.module.user.login.LoginLayout;

public class DialogDelegateSingleManagerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final DRImageView ivAvatar;
    public final LoginLayout layCard;
    private long mDirtyFlags = -1;
    private View.OnClickListener mClickListener;
    private LoginHintViewModel mResultModel;
    private final FrameLayout mboundView0;
    public final TextView tvA;
    public final TextView tvB;
    public final TextView tvC;
    public final TextView tvContent;
    public final TextView tvReminder;

    static {
        // tvReminder has no binding expression, so it sits at slot 7 and is found by id, after the
        // seven tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.tv_reminder, 7);
    }

    public DialogDelegateSingleManagerBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which holds the result model.
        super(bindingComponent, root, 1);
        // Eight slots: 0 to 6 come from binding tags and 7 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivAvatar = (DRImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.layCard = (LoginLayout) bindings[4];
        this.layCard.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvA = (TextView) bindings[5];
        this.tvA.setTag(null);
        this.tvB = (TextView) bindings[6];
        this.tvB.setTag(null);
        this.tvC = (TextView) bindings[3];
        this.tvC.setTag(null);
        this.tvContent = (TextView) bindings[2];
        this.tvContent.setTag(null);
        // Found by id rather than by binding tag, so its tag is left as it is.
        this.tvReminder = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of both masks 5 and 6, so the first pass after construction binds the
            // model views and the listeners together.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 26 sets the click listener and id 29 the result model; any other id returns false and
        // the variable is ignored.
        switch (variableId) {
            case 26:
                setClickListener((View.OnClickListener) variable);
                return true;
            case 29:
                setResultModel((LoginHintViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets only bit 2, so the next pass rebinds the three click targets and leaves avatar, text
     * and visibility untouched.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setResultModel(LoginHintViewModel ResultModel) {
        // Registers the model in slot 0, replacing any earlier object there, so its change notices
        // arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, ResultModel);
        this.mResultModel = ResultModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeResultModel((LoginHintViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0, the whole-object change, sets bit 1; notices for any other field id return
     * false and cause no rebind.
     */
    private boolean onChangeResultModel(LoginHintViewModel ResultModel, int fieldId) {
        switch (fieldId) {
            case 0:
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
        SpannableString resultModelContent = null;
        // The bits are read and cleared under the lock, so changes arriving during the pass set
        // new bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        LoginHintViewModel resultModel = this.mResultModel;
        String resultModelAvatarUrl = null;
        boolean resultModelLogin = false;
        int resultModelLoginViewVISIBLEViewGONE = 0;
        // Mask 5 is model (1) or all (4). Each read has its own null check, so a null model leaves
        // content and avatar URL null and the login flag false.
        if ((dirtyFlags & 5) != 0) {
            if (resultModel != null) {
                resultModelContent = resultModel.hintText;
            }
            if (resultModel != null) {
                resultModelAvatarUrl = resultModel.avatarUrl;
            }
            if (resultModel != null) {
                resultModelLogin = resultModel.getLoggedIn();
            }
            if ((dirtyFlags & 5) != 0) {
                if (resultModelLogin) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // 8 is View.GONE, 0 is View.VISIBLE
            if (resultModelLogin) {
                // Example: a logged-in model hides layCard, while a logged-out or null model
                // leaves it visible because the flag defaults to false.
                resultModelLoginViewVISIBLEViewGONE = 8;
            } else {
                resultModelLoginViewVISIBLEViewGONE = 0;
            }
        }
        // Mask 6 is listener (2) or all (4); the same listener, possibly null, goes to tvA, tvB
        // and tvC.
        if ((dirtyFlags & 6) != 0) {
            this.tvA.setOnClickListener(clickListener);
            this.tvB.setOnClickListener(clickListener);
            this.tvC.setOnClickListener(clickListener);
        }
        // Avatar, card visibility and hint text are applied together under mask 5, so all three
        // always come from the same model snapshot.
        if ((dirtyFlags & 5) != 0) {
            Databinder.setCircleImageUrl(this.ivAvatar, resultModelAvatarUrl);
            this.layCard.setVisibility(resultModelLoginViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvContent, resultModelContent);
        }
    }

    public static DialogDelegateSingleManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogDelegateSingleManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout under root, attaching it only when attachToRoot is
        // true.
        return (DialogDelegateSingleManagerBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_delegate_single_manager, root, attachToRoot, bindingComponent);
    }

    public static DialogDelegateSingleManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogDelegateSingleManagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.dialog_delegate_single_manager, null, false), bindingComponent);
    }

    public static DialogDelegateSingleManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogDelegateSingleManagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag, null included, throws a
        // RuntimeException naming the tag.
        if ("layout/dialog_delegate_single_manager_0".equals(view.getTag())) {
            return new DialogDelegateSingleManagerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
