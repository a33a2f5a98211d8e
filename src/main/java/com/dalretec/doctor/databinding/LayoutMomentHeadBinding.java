/*
 * Binds a head model to a row that shows an avatar, a marker icon, a name and a subtitle. setModel
 * registers the model for notifications in slot 0 and marks it dirty, and a notification with
 * field id 0 does the same. executeBindings reads all four values and writes every bound view
 * whenever anything is stale, with no tracking per field. The user-info layout and the flow layout
 * are exposed by id for callers but get no values here.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.ui.widget.FlowLayout;

public class LayoutMomentHeadBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only id-mapped views are listed; includes are null because this layout has none.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final DRImageView avatarView;
    public final FlowLayout flowLayout;
    // 0x1: model, 0x2: full rebind
    private long mDirtyFlags = -1;
    private MomentModelDB.HeadModel mModel;
    private final TextView nameView;
    private final LinearLayout rootLayout;
    private final TextView subtitleView;
    public final LinearLayout userInfoLayout;
    private final ImageView vipIcon;

    static {
        // These fill slots 5 and 6 of the seven-slot array, which the constructor reads into
        // userInfoLayout and flowLayout.
        sViewsWithIds.put(R.id.ll_usr_info, 5);
        sViewsWithIds.put(R.id.flow_lab, 6);
    }

    public LayoutMomentHeadBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the head model.
        super(bindingComponent, root, 1);
        // Seven slots: 0 is the root, 1 the avatar, 2 the marker icon, 3 the name and 4 the
        // subtitle, all found by tag, and 5 and 6 are found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.flowLayout = (FlowLayout) bindings[6];
        this.userInfoLayout = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (DRImageView) bindings[1];
        this.avatarView.setTag(null);
        this.vipIcon = (ImageView) bindings[2];
        this.vipIcon.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LayoutMomentHeadBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentHeadBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutMomentHeadBinding) DataBindingUtil
                .inflate(inflater, R.layout.layout_moment_head, root, attachToRoot,
                        bindingComponent);
    }

    public static LayoutMomentHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentHeadBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_moment_head, null, false), bindingComponent);
    }

    public static LayoutMomentHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMomentHeadBinding bind(View view,
            DataBindingComponent bindingComponent) {
        if ("layout/layout_moment_head_0".equals(view.getTag())) {
            return new LayoutMomentHeadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone matches mask 3, the only mask executeBindings tests.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 29 is the head model, and any other type makes the cast throw. A null model is
            // accepted and clears the views on the next pass.
            case 29:
                setModel((MomentModelDB.HeadModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(MomentModelDB.HeadModel Model) {
        // Moves the slot-0 observer to the new model before storing it, so the old model's
        // notifications no longer mark this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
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
                return onChangeModel((MomentModelDB.HeadModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(MomentModelDB.HeadModel Model, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets 0x1; any other id returns false and leaves the flags unchanged.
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
        boolean ModelManager = false;
        String ModelSubtitle = null;
        long dirtyFlags = 0;
        int nameViewJavaLangObjectNull = 0;
        String ModelHeadUrl = null;
        String ModelName = null;
        synchronized (this) {
            // Copy and clear under the lock, so a change that arrives mid-pass sets bits for a new
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MomentModelDB.HeadModel Model = this.mModel;
        // 3 is 0x1|0x2. With a null model every value keeps its default: a null URL and texts, and
        // manager false.
        if ((3 & dirtyFlags) != 0) {
            if (Model != null) {
                ModelHeadUrl = Model.getHeadUrl();
            }
            if (Model != null) {
                ModelName = Model.getName();
            }
            if (Model != null) {
                ModelSubtitle = Model.getSubtitle();
            }
            if (Model != null) {
                ModelManager = Model.isManager();
            }
            if ((3 & dirtyFlags) != 0) {
                if (ModelManager) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // This value goes to vipIcon's visibility below. For example, isManager true gives 0
            // (View.VISIBLE), while false or a null model gives 8 (View.GONE).
            if (ModelManager) {
                nameViewJavaLangObjectNull = 0;
            } else {
                nameViewJavaLangObjectNull = 8;
            }
        }
        if ((3 & dirtyFlags) != 0) {
            // All four views are written together, so with a null model the avatar call gets a
            // null URL and both texts are set to null.
            Databinder.setCircleImageUrl(this.avatarView, ModelHeadUrl);
            this.vipIcon.setVisibility(nameViewJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.nameView, ModelName);
            TextViewBindingAdapter.setText(this.subtitleView, ModelSubtitle);
        }
    }
}
