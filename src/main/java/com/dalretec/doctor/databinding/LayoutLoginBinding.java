/*
 * Binds a login layout of two edit fields and a clickable text view to a LoginFormModel in both
 * directions, and to a click listener. Each setter stores its variable, sets that variable's bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * pushes only the affected values to the views. Edits flow back through two inverse listeners into
 * the model, and change notifications from the observed model set bit 0 again through
 * onFieldChange. Instances come from the static inflate and bind factories, which require the root
 * view to carry this layout's tag.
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

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.user.login.LoginFormModel;

public class LayoutLoginBinding extends ViewDataBinding {

    /**
     * Both of these are null because the layout has no included layouts and no views found by id
     * alone, so mapBindings collects only the tagged views.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * May be null. executeBindings then writes null text into both edit fields, and the watchers
     * drop any edits.
     */
    private LoginFormModel viewModel;
    private android.view.View.OnClickListener callback;
    /**
     * Created once for each binding and attached in executeBindings only when bit 2 is dirty. It
     * reads etUsername only when an edit happens, so it does no harm that this initializer runs
     * before the constructor assigns etUsername.
     */
    private InverseBindingListener usernameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back through viewModel.setMobile()
            java.lang.String text = TextViewBindingAdapter.getTextString(
                    etUsername);
            // The model is looked up at edit time, so a later setViewModel redirects edits without
            // the watcher being reattached. With no model, the edit is dropped.
            LoginFormModel viewModel = LayoutLoginBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setMobile(((java.lang.String) (text)));
            }
        }
    };
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back through viewModel.setCode()
            java.lang.String text = TextViewBindingAdapter.getTextString(
                    etPassword);
            // Same lookup as the username watcher: with a null model the edit changes nothing.
            LoginFormModel viewModel = LayoutLoginBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setCode(((java.lang.String) (text)));
            }
        }
    };
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.EditText etUsername;
    private final android.widget.EditText etPassword;
    /**
     * Public so callers can reach the button directly. Its click listener is replaced from the
     * callback variable in executeBindings.
     */
    public final android.widget.TextView loginButton;

    public LayoutLoginBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed-object slots. Only slot 0 is used, for the
        // view model.
        super(bindingComponent, root, 1);
        // Collects the four tagged views into indexes 0-3. Each tag is then cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etUsername = (android.widget.EditText) bindings[1];
        this.etUsername.setTag(null);
        this.etPassword = (android.widget.EditText) bindings[2];
        this.etPassword.setTag(null);
        this.loginButton = (android.widget.TextView) bindings[3];
        this.loginButton.setTag(null);

        this.setRootTag(root);
        // Starts with a full rebind, so the first pass sets the text, attaches both watchers and
        // sets the click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 2 alone passes every mask in executeBindings (0x4 &
                // 0x5, 0x4 & 0x4 and 0x4 & 0x6 are all nonzero), so it stands for a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind was requested that executeBindings has not yet consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // These ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false.
        boolean variableSet = true;
        switch(variableId) {
            case 27 :
                setViewModel((LoginFormModel) variable);
                break;
            case 46 :
                setCallback((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginFormModel viewModel) {
        // Observes the new model in slot 0, so its change notifications arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setCallback(android.view.View.OnClickListener callback) {
        this.callback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so every other local id is ignored.
                return onChangeViewModel((LoginFormModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LoginFormModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only property id 0 marks the model dirty and returns true. Any other id returns
            // false and leaves the flags untouched.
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
            // The snapshot is taken and cleared under the lock, so a setter that runs during this
            // pass sets its bit again and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMobile = null;
        LoginFormModel viewModel = this.viewModel;
        android.view.View.OnClickListener callback = this.callback;
        java.lang.String viewModelCode = null;

        // Runs on bit 0 or bit 2, so a new model or a full rebind re-reads both strings. With a
        // null model both stay null and are written to the fields as null.
        if ((dirtyFlags & 0x5L) != 0) {


                if (viewModel != null) {
                    // read viewModel.mobile
                    viewModelMobile = viewModel.getMobile();
                    // read viewModel.code
                    viewModelCode = viewModel.getCode();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.etUsername, viewModelMobile);
            TextViewBindingAdapter.setText(this.etPassword, viewModelCode);
        }
        // The watcher instances never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etUsername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, usernameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
        }
        // Runs on bit 1 or bit 2. For example, setCallback alone gives 0x2 & 0x6 = 0x2, so only
        // this block runs and the text and watchers are left alone.
        if ((dirtyFlags & 0x6L) != 0) {

            this.loginButton.setOnClickListener(callback);
        }
    }

    public static LayoutLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil creating this binding type for layout_login.
        return (LayoutLoginBinding) DataBindingUtil.inflate(inflater, R.layout.layout_login, root, attachToRoot,
                bindingComponent);
    }

    public static LayoutLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_login, null, false), bindingComponent);
    }

    public static LayoutLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view from another layout. A mismatched or missing tag throws before any child
        // view is cast.
        if (!"layout/layout_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLoginBinding(bindingComponent, view);
    }

    // bit 0: viewModel, bit 1: callback, bit 2: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
}
