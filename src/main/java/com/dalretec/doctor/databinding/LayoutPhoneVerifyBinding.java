/*
 * Binds a phone-verification layout, with two EditTexts and two clickable TextViews, to a
 * LoginViewModel, a BaseUserPresenter and a phoneNumber string. Each setter sets a bit in
 * dirtyFlags and requests a rebind. The view model is also registered in observable slot 0, so its
 * change notifications set the same bit through onFieldChange. executeBindings clears the bits
 * under the lock and pushes enabled states, field text and the phoneNumber label into the views,
 * while two InverseBindingListeners copy typed text back into the view model. Clicks reach
 * _internalCallbackOnClick through generated callback objects that carry source ids 1 and 2.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.user.BaseUserPresenter;
import com.dalretec.doctor.module.user.login.LoginViewModel;

public class LayoutPhoneVerifyBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    /**
     * Both lookup tables are null; all five views are found through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final android.widget.TextView confirmView;
    public final android.widget.TextView tvGetCode;
    public final android.widget.EditText phoneInput;
    public final android.widget.EditText codeInput;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private BaseUserPresenter listener;
    private LoginViewModel viewModel;
    private String phoneNumber;
    // listeners
    private android.databinding.InverseBindingListener phoneWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // inverse binding: viewModel.code = phoneInput text
            String textString = TextViewBindingAdapter.getTextString(phoneInput);
            LoginViewModel java = viewModel;
            // localize variables for thread safety
            // viewModel != null
            if ((java != null ? 1 : 0) != 0) {
                java.setCode(textString);
            }
        }
    };
    /**
     * Fires on each text change of codeInput once the full-rebind pass has attached it. A null
     * viewModel at that moment means the typed text is not stored anywhere.
     */
    private android.databinding.InverseBindingListener codeWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // inverse binding: viewModel.mobile = codeInput text
            String textString = TextViewBindingAdapter.getTextString(codeInput);
            LoginViewModel java = viewModel;
            if ((java != null ? 1 : 0) != 0) {
                java.setMobile(textString);
            }
        }
    };

    /**
     * Both listeners are built once in the constructor with fixed source ids: 2 for
     * sendCodeListener and 1 for confirmListener. Each forwards its click to
     * _internalCallbackOnClick with that id.
     */
    private final android.view.View.OnClickListener sendCodeListener;
    private final android.view.View.OnClickListener confirmListener;
    /**
     * Bits: 0x1 means the view model was set or changed, 0x2 the listener, 0x4 phoneNumber, and
     * 0x8 a full rebind. The initial -1 keeps hasPendingBindings true until the first pass.
     */
    private long dirtyFlags = -1;

    public LayoutPhoneVerifyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The final argument reserves one observable slot, which setViewModel fills with
        // updateRegistration(0, viewModel).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.confirmView = (android.widget.TextView) bindings[3];
        this.confirmView.setTag(null);
        this.tvGetCode = (android.widget.TextView) bindings[4];
        this.tvGetCode.setTag(null);
        this.phoneInput = (android.widget.EditText) bindings[2];
        this.phoneInput.setTag(null);
        this.codeInput = (android.widget.EditText) bindings[1];
        this.codeInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        sendCodeListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        confirmListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called after both click listeners exist, so the first full-rebind pass has them ready to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches every gate in executeBindings (0x9, 0x8 and 0xc).
                dirtyFlags = 0x8l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 34 :
                setListener((BaseUserPresenter) variable);
                break;
            case 10 :
                setViewModel((LoginViewModel) variable);
                break;
            case 42 :
                setPhoneNumber((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is tested by no gate in executeBindings. The presenter is never pushed into a view;
     * it is read at click time, so a new one takes effect on the next click.
     */
    public void setListener(BaseUserPresenter listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(LoginViewModel viewModel) {
        // updateRegistration moves observable slot 0 to the new view model, so notifications from
        // the previous one stop marking this binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is tested only by the 0xc gate, so a new number rewrites tvGetCode's text and
     * nothing else.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        synchronized(this) {
            dirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is handled: it marks the whole view model dirty (0x1) and returns true so a
     * rebind follows. Any other field id returns false, and that change is not reflected in the
     * views.
     */
    private boolean onChangeViewModel(LoginViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1l;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseUserPresenter listener = this.listener;
        boolean viewModelLoginEnabled = false;
        java.lang.String viewModelCode = null;
        boolean viewModelCodeButtonEnabled = false;
        java.lang.String viewModelMobile = null;
        LoginViewModel viewModel = this.viewModel;
        java.lang.String phoneNumber = this.phoneNumber;

        // 0x9 matches a view-model change (0x1) or a full rebind (0x8). With a null viewModel the
        // defaults stand: both buttons are disabled and both EditTexts get null text.
        if ((dirtyFlags & 0x9l) != 0) {
                if (viewModel != null) {
                    // read viewModel.loginEnabled
                    viewModelLoginEnabled = viewModel.isLoginEnabled();
                    // read viewModel.code
                    viewModelCode = viewModel.getCode();
                    // read viewModel.codeButtonEnabled
                    viewModelCodeButtonEnabled = viewModel.isCodeButtonEnabled();
                    // read viewModel.mobile
                    viewModelMobile = viewModel.getMobile();
                }
        }
        if ((dirtyFlags & 0x9l) != 0) {
            // confirmView follows codeButtonEnabled and tvGetCode follows loginEnabled, as
            // written; swapping them changes which button can be tapped.
            this.confirmView.setEnabled(viewModelCodeButtonEnabled);
            this.tvGetCode.setEnabled(viewModelLoginEnabled);
            TextViewBindingAdapter.setText(this.phoneInput, viewModelCode);
            TextViewBindingAdapter.setText(this.codeInput, viewModelMobile);
        }
        // Click listeners and text watchers are attached only in the full-rebind pass. They read
        // this.listener and this.viewModel when they fire, so later setter calls never need to
        // reattach them.
        if ((dirtyFlags & 0x8l) != 0) {
            this.confirmView.setOnClickListener(confirmListener);
            this.tvGetCode.setOnClickListener(sendCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeWatcher);
        }
        // 0xc matches a phoneNumber change (0x4) or a full rebind (0x8). tvGetCode's text comes
        // from phoneNumber, not from the view model.
        if ((dirtyFlags & 0xcl) != 0) {
            TextViewBindingAdapter.setText(this.tvGetCode, phoneNumber);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases copy listener and viewModel into locals and do nothing if either is null, so
        // a click before both are set is ignored.
        switch(sourceId) {
            // Reached from confirmListener (source id 1); sendCode receives the mobile value read
            // at click time.
            case 1: {
                // localize variables for thread safety
                BaseUserPresenter listener = this.listener;
                LoginViewModel viewModel = this.viewModel;
                if (listener != null && viewModel != null) {
                    listener.sendCode(viewModel.getMobile());
                }
                break;
            }
            // Reached from tvGetCode (source id 2); calls verifyPhone with mobile and code read
            // at click time, not at bind time.
            case 2: {
                // localize variables for thread safety
                BaseUserPresenter listener = this.listener;
                LoginViewModel viewModel = this.viewModel;
                if (listener != null && viewModel != null) {
                    listener.verifyPhone(viewModel.getMobile(), viewModel.getCode());
                }
                break;
            }
        }
    }
    /**
     * Overloads without a DataBindingComponent use DataBindingUtil's default component. Those with
     * a root ViewGroup go through DataBindingUtil.inflate; the root-less ones inflate with a null
     * parent and then call bind.
     */
    public static LayoutPhoneVerifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPhoneVerifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutPhoneVerifyBinding>inflate(inflater, R.layout.layout_phone_verify, root, attachToRoot, bindingComponent);
    }
    public static LayoutPhoneVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());}
    public static LayoutPhoneVerifyBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_phone_verify, null, false), bindingComponent);
    }
    public static LayoutPhoneVerifyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPhoneVerifyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's marker string, or a RuntimeException is
        // thrown before any view is cast.
        if (!"layout/layout_phone_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPhoneVerifyBinding(bindingComponent, view);
    }
}
