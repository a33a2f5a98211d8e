/*
 * Binds the bind-mobile layout, which holds two title bars, a TextView and the included phone
 * verification form. showPanel picks which header shows: true shows the plain white title
 * (mboundView3) and hides both the title with jump (mboundView1) and the TextView mboundView2, and
 * false does the reverse. The presenter and the LoginViewModel are passed down to phoneVerify, and
 * the model is registered so that its whole-object changes cause a rebind. Dirty bits are 1 for
 * the view model, 2 for phoneVerify, 4 for the presenter, 8 for showPanel and 16 for a full
 * rebind.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.user.bind.BindMobilePresenter;
import com.dalretec.doctor.module.user.login.LoginViewModel;

public class ActivityBingMobileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The three includes fill slots 2, 3 and 4 in this order; the plain TextView takes slot 1.
        sIncludes.setIncludes(0, new String[]{"title_back_white_bg_with_jump", "title_back_white_bg", "layout_phone_verify"}, new int[]{2, 3, 4}, new int[]{R.layout.title_back_white_bg_with_jump, R.layout.title_back_white_bg, R.layout.layout_phone_verify});
        sViewsWithIds = null;
    }

    public final LayoutPhoneVerifyBinding phoneVerify;
    private long mDirtyFlags;
    private BindMobilePresenter mBindData;
    private boolean mShowPanel;
    private LoginViewModel mLoginViewModel;
    private final TitleBackWhiteBgWithJumpBinding mboundView1;
    private final LinearLayout mboundView0;
    private final TitleBackWhiteBgBinding mboundView3;
    private final TextView mboundView2;

    public ActivityBingMobileBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the view model, and 1, which onFieldChange matches to
        // phoneVerify.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.phoneVerify = (LayoutPhoneVerifyBinding) bindings[4];
        setContainedBinding(this.phoneVerify);
        // mboundView1 takes slot 2, while mboundView2 below takes slot 1.
        this.mboundView1 = (TitleBackWhiteBgWithJumpBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TitleBackWhiteBgBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView2 = (TextView) bindings[1];
        this.mboundView2.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the full-rebind bit; every mask in executeBindings includes it.
            this.mDirtyFlags = 16L;
        }

        this.mboundView1.invalidateAll();
        this.mboundView3.invalidateAll();
        // All three children are invalidated, so each reruns when executeBindingsOn reaches it.
        this.phoneVerify.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // True when any of the three included bindings still has work, checked in the order jump
        // title, plain title, phone form.
        if (!this.mboundView1.hasPendingBindings()) {
            if (this.mboundView3.hasPendingBindings()) {
                return true;
            } else if (this.phoneVerify.hasPendingBindings()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 34 is the presenter, 28 showPanel and 10 the view model; other ids return false.
        switch (variableId) {
            case 34:
                this.setBindData((BindMobilePresenter) variable);
                break;
            case 28:
                // The Boolean is unboxed for setShowPanel, so a null value throws a
                // NullPointerException.
                this.setShowPanel((Boolean) variable);
                break;
            case 10:
                this.setLoginViewModel((LoginViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setBindData(BindMobilePresenter BindData) {
        this.mBindData = BindData;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setShowPanel(boolean ShowPanel) {
        this.mShowPanel = ShowPanel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setLoginViewModel(LoginViewModel loginViewModel) {
        // Registers the model at local id 0 before storing it, replacing any earlier registration,
        // so its change notifications reach onFieldChange.
        updateRegistration(0, loginViewModel);
        this.mLoginViewModel = loginViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onLoginViewModelChanged((LoginViewModel) object, fieldId);
            case 1:
                // A whole-object change reported for phoneVerify sets bit 2, which keeps
                // hasPendingBindings true until the next pass clears it.
                return this.onPhoneVerifyChanged((LayoutPhoneVerifyBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onLoginViewModelChanged(LoginViewModel loginViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onPhoneVerifyChanged(LayoutPhoneVerifyBinding phoneVerify, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BindMobilePresenter bindData = this.mBindData;
        int withJumpVisibility = 0;
        boolean showPanel = this.mShowPanel;
        LoginViewModel loginViewModel = this.mLoginViewModel;
        int titleVisibility = 0;

        // Mask 24 is bit 8 or bit 16, so the visibilities are recomputed when showPanel changes or
        // on a full rebind; otherwise both stay 0, but the same mask keeps them from being
        // applied.
        if ((dirtyFlags & 24L) != 0L) {
            if ((dirtyFlags & 24L) != 0L) {
                if (showPanel) {
                    // These extra bits are added only to the local copy and never reach
                    // mDirtyFlags.
                    dirtyFlags |= 64L | 256L;
                } else {
                    dirtyFlags |= 32L | 128L;
                }
            }

            // showPanel 时隐藏带跳过的标题栏与文字，显示普通标题栏
            withJumpVisibility = showPanel ? View.GONE : View.VISIBLE;
            titleVisibility = showPanel ? View.VISIBLE : View.GONE;
        }

        // Mask 17 is bit 1 or bit 16. For example, setLoginViewModel alone leaves flags at 1, and
        // 1 & 17 = 1, so phoneVerify gets the new model while the 20 and 16 blocks are skipped.
        if ((dirtyFlags & 17L) != 0L) {
            this.phoneVerify.setViewModel(loginViewModel);
        }
        // Mask 20 is bit 4 or bit 16, so the presenter reaches phoneVerify as its listener when
        // set or on a full rebind.
        if ((dirtyFlags & 20L) != 0L) {
            this.phoneVerify.setListener(bindData);
        }

        // The constant texts are written only on a full rebind.
        if ((dirtyFlags & 16L) != 0L) {
            this.phoneVerify.setPhoneNumber("确认提交");
            this.mboundView3.setTitle("绑定手机");
        }

        if ((dirtyFlags & 24L) != 0L) {
            // Visibility is set on each include's root view, reached through getRoot, since the
            // include bindings are not views themselves.
            this.mboundView1.getRoot().setVisibility(withJumpVisibility);
            this.mboundView3.getRoot().setVisibility(titleVisibility);
            this.mboundView2.setVisibility(withJumpVisibility);
        }

        // The children run after their variables are set above, so each applies the new values in
        // this same pass.
        executeBindingsOn(this.mboundView1);
        executeBindingsOn(this.mboundView3);
        executeBindingsOn(this.phoneVerify);
    }

    public static ActivityBingMobileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBingMobileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBingMobileBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bing_mobile, root, attachToRoot, bindingComponent);
    }

    public static ActivityBingMobileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBingMobileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_bing_mobile, null, false), bindingComponent);
    }

    public static ActivityBingMobileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBingMobileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, null included, throws a RuntimeException.
        if (!"layout/activity_bing_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityBingMobileBinding(bindingComponent, view);
        }
    }
}
