/*
 * Binds the login screen layout: it holds a view model and a presenter, hands both to the included
 * phone-verify layout, and wires three frame views to presenter login methods. Setters mark bits
 * in dirtyFlags and request a rebind. executeBindings later reads and clears those bits, pushes
 * only the affected values, and then runs the included title and phone-verify bindings. Clicks
 * reach _internalCallbackOnClick through three numbered listeners, which look up the presenter at
 * click time.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.user.login.LoginPresenter;
import com.dalretec.doctor.module.user.login.LoginViewModel;

public class ActivityLoginBinding extends ViewDataBinding implements OnClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  public final LayoutPhoneVerifyBinding phoneVerify;
  public final FrameLayout frameFirst;
  public final FrameLayout frameSecond;
  public final FrameLayout frameThird;
  private LoginPresenter presenter;

  private LoginViewModel viewModel;

  private final TitleBackWhiteBgBinding titleBar;

  private final LinearLayout linearFirst;

  private final LinearLayout linearSecond;

  private final View.OnClickListener callback3;

  private final View.OnClickListener callback2;

  private final View.OnClickListener callback1;

  /**
   * Bit set of pending work: 0x1 view model, 0x2 phone-verify change, 0x4 presenter, 0x8 full
   * rebind. It is read and written only under synchronized(this).
   */
  private long dirtyFlags = -1L;

  static {
    // Seven views are tracked. The view at index 1 includes the title layout and the phone-verify
    // layout, whose bindings land in slots 5 and 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1,
        new String[]{"title_back_white_bg", "layout_phone_verify"},
        new int[]{5, 6},
        new int[]{R.layout.title_back_white_bg, R.layout.layout_phone_verify});
    sViewsWithIds = null;
  }

  public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
    // Two local field ids can be observed, matching onFieldChange: 0 for the view model and 1 for
    // the phone-verify binding.
    super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.phoneVerify = (LayoutPhoneVerifyBinding) bindings[6];
    // Marks the included binding as owned by this one, so its bindings run through
    // executeBindingsOn below.
    setContainedBinding(this.phoneVerify);
    this.frameFirst = (FrameLayout) bindings[2];
    this.frameFirst.setTag(null);
    this.frameSecond = (FrameLayout) bindings[3];
    this.frameSecond.setTag(null);
    this.frameThird = (FrameLayout) bindings[4];
    this.frameThird.setTag(null);
    this.linearFirst = (LinearLayout) bindings[0];
    this.linearFirst.setTag(null);
    this.linearSecond = (LinearLayout) bindings[1];
    this.linearSecond.setTag(null);
    this.titleBar = (TitleBackWhiteBgBinding) bindings[5];
    setContainedBinding(this.titleBar);
    setRootTag(root);
    // The numbers 1 to 3 are the source ids that _internalCallbackOnClick switches on; callback1
    // goes to frameFirst, and so on.
    this.callback3 = new OnClickListener(this, 3);
    this.callback2 = new OnClickListener(this, 2);
    this.callback1 = new OnClickListener(this, 1);
    // Replaces the all-ones initial flags with the full-rebind bit, so the first executeBindings
    // sets every view.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    this.titleBar.invalidateAll();
    this.phoneVerify.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either included layout also counts, not only this binding's own flags.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    if (phoneVerify.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Ids 10 and 34 select the view model and the presenter, and any other id returns false. A
    // value of the wrong type throws ClassCastException from the cast.
    switch(variableId) {
        case 10 :
            setViewModel((LoginViewModel) variable);
            return true;
        case 34 :
            setPresenter((LoginPresenter) variable);
            return true;
        default :
            return false;
    }
  }

  public void setPresenter(LoginPresenter presenter) {
    this.presenter = presenter;
    // Setting only 0x4 means the next pass updates just the phone-verify listener, unless other
    // bits are also set.
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  public void setViewModel(LoginViewModel viewModel) {
    // Registering under local field id 0 lets later changes in the view model arrive through
    // onFieldChange.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((LoginViewModel) object, fieldId);
        case 1 :
            return onChangePhoneVerify((LayoutPhoneVerifyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
    switch (fieldId) {
    // Only field id 0 marks the view model dirty and returns true to ask for a rebind; any other
    // field id is ignored.
    case 0: {
        synchronized(this) {
                dirtyFlags |= 0x1L;
            }
        return true;
    }
    }
    return false;
  }
  private boolean onChangePhoneVerify(LayoutPhoneVerifyBinding PhoneVerify, int fieldId) {
    switch (fieldId) {
        case 0 :
            {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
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
        // Flags are copied and cleared under the lock. A setter called while binding runs then
        // marks fresh bits for the next pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    com.dalretec.doctor.module.user.login.LoginPresenter presenter = this.presenter;
    com.dalretec.doctor.module.user.login.LoginViewModel viewModel = this.viewModel;
    // 0x1: view model, 0x4: presenter, 0x8: full rebind
    if ((dirtyFlags & 0x9L) != 0) {
            phoneVerify.setViewModel(viewModel);
    }
    // Example: after only setPresenter, the flags are 0x4. Since 0x4 & 0x9 is 0, the view model is
    // skipped; since 0x4 & 0xc is nonzero, the listener is set.
    if ((dirtyFlags & 0xcL) != 0) {
            phoneVerify.setListener(presenter);
    }
    if ((dirtyFlags & 0x8L) != 0) {
            // The fixed text and the click listeners depend on no variable, so they are set only
            // on a full rebind.
            phoneVerify.setPhoneNumber("登录");
            this.frameFirst.setOnClickListener(callback1);
            this.frameSecond.setOnClickListener(callback2);
            this.frameThird.setOnClickListener(callback3);
    }
    // Included bindings run after their variables are set above, so they see the new view model
    // and listener.
    executeBindingsOn(this.titleBar);
    executeBindingsOn(this.phoneVerify);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    boolean callbackArg_1;
    switch(sourceId) {
        case 1: {
            // loginWithQQ
                LoginPresenter presenter = this.presenter;
                // The presenter is read at click time, and while it is null the click does
                // nothing.
                callbackArg_1 = presenter != null;
                if (callbackArg_1) {
                        presenter.loginWithQQ();
                }
            break;
        }
        case 2: {
            // loginWithSina
                LoginPresenter presenter = this.presenter;
                callbackArg_1 = presenter != null;
                if (callbackArg_1) {
                        presenter.loginWithSina();
                }
            break;
        }
        case 3: {
            // loginWithWeChat
                LoginPresenter presenter = this.presenter;
                callbackArg_1 = presenter != null;
                if (callbackArg_1) {
                        presenter.loginWithWeChat();
                }
            break;
        }
    }
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
  }
  public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root view whose tag is not this layout's marker, including a null tag, is rejected with a
    // RuntimeException.
    if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
  }
}
