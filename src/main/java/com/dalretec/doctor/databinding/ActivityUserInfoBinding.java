/*
 * Connects the user account screen layout to a DRUser and a UserInfoPresenter. The constructor
 * maps the inflated view tree into fields. The setters record in a bit mask which inputs changed,
 * and executeBindings later pushes the avatar URL, id label, nickname and mobile text into the
 * views. The user is registered as an observable, so its change notifications set the same bit
 * that setUser sets. Three clicks go through one numbered callback method, which reads the current
 * presenter at click time. The included title bar binding is invalidated, checked for pending work
 * and executed together with this one.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.user.info.UserInfoPresenter;
import com.dalretec.doctor.widget.ShapeTextView;

public class ActivityUserInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    public final TextView mobileText;
    private final LinearLayout accountLayout;
    private final TextView bindText;
    private final DRImageView avatarView;
    private final TextView idText;
    private final LinearLayout rootLayout;
    private final TitleBackRedBgLayBinding titleBackLayout;
    private final View.OnClickListener mCallback;
    private final ShapeTextView settingButton;
    private final TextView nicknameText;
    private DRUser user;
    private UserInfoPresenter presenter;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback16;
    /**
     * Bit mask of pending work: 0x1 means the user changed, 0x2 the presenter changed and 0x4 a
     * full invalidation, and executeBindings adds 0x10 or 0x8 for the mobile branch it took. It
     * starts at -1, with all bits set, until the constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1;

    static {
        // Nine binding slots. Slot 0 is the root and the title bar include takes slot 8, which is
        // why the constructor reads the included binding from bindings[8].
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(
                0
                , new String[]{"title_back_red_bg_lay"}
                , new int[]{8}
                , new int[]{R.layout.title_back_red_bg_lay}
        );
        // No view is looked up by id alone; every slot is located through its binding tag.
        viewsWithIds = null;
    }

    public ActivityUserInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable field slot, which setUser fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds);
        this.titleBackLayout = (TitleBackRedBgLayBinding) bindings[8];
        setContainedBinding(titleBackLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has located it.
        rootLayout.setTag(null);
        this.avatarView = (DRImageView) bindings[1];
        avatarView.setTag(null);
        this.idText = (TextView) bindings[2];
        idText.setTag(null);
        this.nicknameText = (TextView) bindings[3];
        nicknameText.setTag(null);
        this.accountLayout = (LinearLayout) bindings[4];
        accountLayout.setTag(null);
        this.bindText = (TextView) bindings[6];
        bindText.setTag(null);
        this.settingButton = (ShapeTextView) bindings[7];
        settingButton.setTag(null);
        this.mobileText = (TextView) bindings[5];
        mobileText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, so the fixed title and the listeners are set even before any
        // variable is supplied.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. A full pass is covered by mask 0x5 and by the 0x4 block, so
            // any single bits still pending are already included.
            dirtyFlags = 0x4L;
        }
        titleBackLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts as pending for this binding.
        if (titleBackLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than the two handled returns false, telling the caller that this layout has
        // no such variable.
        boolean variableSet = true;
        switch (variableId) {
            case 34:
                setPresenter((UserInfoPresenter) variable);
                break;
            case 45:
                setUser((DRUser) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(UserInfoPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 0x2 is in none of the masks tested in executeBindings, so a presenter change
            // updates no view; the click handlers pick up the new presenter by reading the field
            // when the click happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setUser(DRUser User) {
        // Registers the new user under local field id 0, so its change notifications arrive in
        // onFieldChange with that id.
        updateRegistration(0, User);
        this.user = User;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((DRUser) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the user dirty and returns true. A notification with any other field id
     * is ignored and returns false, so no rebind follows it.
     */
    private boolean onChangeUser(DRUser User, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int userId = 0;
        java.lang.String userMobile = null;
        java.lang.String userAvatarUrl = null;
        // The fields are copied to locals, so one pass works with a single user and presenter even
        // if a setter replaces them meanwhile.
        DRUser user = this.user;
        java.lang.String userNickname = null;
        boolean userMobileMobileAndroidObsBooleanUserMobileMobileOne = false;
        UserInfoPresenter presenter = this.presenter;
        java.lang.String stringFormatRabbitDoctorRUserId = null;
        java.lang.String stringUserMobile = null;

        // 0x5 means the user changed or a full invalidation. With a null user the defaults stay:
        // id 0 gives the id label "兔友0", and a null mobile counts as empty, so the mobile text
        // shows "立即设置".
        if ((dirtyFlags & 0x5L) != 0) {
            if (user != null) {
                // read user.userId
                userId = user.getUserId();
                // read user.mobile
                userMobile = user.getMobile();
                // read user.nickname
                userNickname = user.getNickname();
                // read user.avatarUrl
                userAvatarUrl = user.getAvatarUrl();
            }
            // read "兔友" + user.userId
            stringFormatRabbitDoctorRUserId = "兔友" + userId;

            // read TextUtils.isEmpty(user.mobile)
            userMobileMobileAndroidObsBooleanUserMobileMobileOne = android.text.TextUtils.isEmpty(userMobile);
            // Records which branch of the mobile test was taken: 0x10 for empty, 0x8 for
            // non-empty.
            if ((dirtyFlags & 0x5L) != 0) {
                if (userMobileMobileAndroidObsBooleanUserMobileMobileOne) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // Example: a mobile of "" or null yields "立即设置", while a mobile of "123" is shown as
            // "123".
            if ((dirtyFlags & 0x5L) != 0) {
                if (userMobileMobileAndroidObsBooleanUserMobileMobileOne) {
                    // read TextUtils.isEmpty(user.mobile) ? "立即设置" : user.mobile
                    stringUserMobile = "立即设置";
                } else {
                    // read TextUtils.isEmpty(user.mobile) ? "立即设置" : user.mobile
                    stringUserMobile = userMobile;
                }
            }
        }
        // The title, the hidden back button and the three click listeners never depend on a
        // variable, so they are set only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleBackLayout.setHideBack(true);
            this.titleBackLayout.setTitle("我的账户");

            this.accountLayout.setOnClickListener(mCallback);
            this.bindText.setOnClickListener(mCallback16);
            this.settingButton.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.avatarView.setUrl(userAvatarUrl);
            TextViewBindingAdapter.setText(this.idText, stringFormatRabbitDoctorRUserId);
            TextViewBindingAdapter.setText(this.nicknameText, userNickname);
            TextViewBindingAdapter.setText(this.mobileText, stringUserMobile);
        }
        // Runs after the title values have been set on the include, so the include's own pass sees
        // them.
        executeBindingsOn(titleBackLayout);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int id, android.view.View view) {
        switch (id) {
            case 1: {
                // localize variables for thread safety
                // presenter
                UserInfoPresenter presenter = this.presenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.showUpgradeDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                UserInfoPresenter presenter = this.presenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.bindMobileIfNeeded();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                UserInfoPresenter presenter = this.presenter;

                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.logout();
                }
                break;
            }
            default:
                break;
        }
    }

    // Inflate
    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityUserInfoBinding) DataBindingUtil.<ActivityUserInfoBinding>inflate(inflater, R.layout.activity_user_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_user_info, null, false), bindingComponent);
    }

    public static ActivityUserInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_user_info_0". Any other tag, null included,
        // raises a RuntimeException that names the tag found.
        if (!"layout/activity_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserInfoBinding(bindingComponent, view);
    }
}
