/*
 * Binds the house evaluation form layout to an EvaluateForm. The form's getters fill five edit
 * texts, four check boxes and five labels, and also decide whether three row containers and the
 * login layout are shown. Inverse-binding listeners copy each edit or check change back into the
 * form through its setters. Setters and observable callbacks only set bits in dirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and updates only the views
 * whose bits are set. A full invalidation, which the constructor triggers, also attaches the
 * watchers and check listeners, puts fixed texts on the two included bindings, and gives the
 * shared click listener to the five labels.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.evaluate.EvaluateForm;
import com.dalretec.doctor.module.user.login.LoginFormModel;
import com.dalretec.doctor.module.user.login.LoginLayout;

public class ActivityEvaluatePriceBinding extends ViewDataBinding {

    /**
     * Describes which slots hold included layouts, so that mapBindings can create their child
     * bindings.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CheckBox checkBoxFirst;
    public final CheckBox checkBoxFourth;
    public final CheckBox checkBoxSecond;
    public final CheckBox checkBoxThird;
    public final ImageView imageView;
    public final TextView textViewOne;
    public final TextView textViewThree;
    public final TextView textViewTwo;
    /**
     * Set by setForm and observed as local field 0. It is read by executeBindings and by every
     * inverse listener; null is allowed and leaves the views at default values.
     */
    private EvaluateForm viewModel;
    private LoginFormModel loginPresenter;
    /**
     * Shared by all five labels and assigned to them only when bit 0x4 or 0x8 is set.
     */
    private View.OnClickListener clickListener;
    private final LinearLayout layoutTop;
    private final LinearLayout layoutUpper;
    private final LinearLayout priceLayout;
    private final LinearLayout layoutMiddle;
    private final LinearLayout layoutBottom;
    public final TextView cityLabel;
    public final TextView areaLabel;
    public final TextView floorLabel;
    public final TextView decorationLabel;
    public final TextView districtLabel;
    public final LoginLayout loginLayout;
    private final EditText firstEditText;
    private final EditText secondEditText;
    private final EditText thirdEditText;
    private final EditText fourthEditText;
    private final EditText fifthEditText;
    private final TitleBackRedBgLayBinding titleBinding;
    private final BtnConfirmOvalBinding confirmBinding;
    /**
     * Reads the checked state at the moment of change and writes it into the current form; when no
     * form is set, the change stays only in the view.
     */
    private android.databinding.InverseBindingListener firstCheckListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkBoxFirstChecked = checkBoxFirst.isChecked();
            EvaluateForm form = viewModel;
            if (form != null) {
                form.setFeatureOne(checkBoxFirstChecked);
            }
        }
    };
    private android.databinding.InverseBindingListener secondCheckListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkBoxSecondChecked = checkBoxSecond.isChecked();
            EvaluateForm form = viewModel;
            if (form != null) {
                form.setFeatureTwo(checkBoxSecondChecked);
            }
        }
    };
    private android.databinding.InverseBindingListener thirdCheckListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkBoxThirdChecked = checkBoxThird.isChecked();
            EvaluateForm form = viewModel;
            if (form != null) {
                form.setFeatureThree(checkBoxThirdChecked);
            }
        }
    };
    /**
     * Unlike the other three boxes, this one is paired with setInviteEvaluate, and executeBindings
     * reads isInviteEvaluate to check or uncheck it.
     */
    private android.databinding.InverseBindingListener fourthCheckListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkBoxThirdChecked = checkBoxFourth.isChecked();
            EvaluateForm form = viewModel;
            if (form != null) {
                form.setInviteEvaluate(checkBoxThirdChecked);
            }
        }
    };
    /**
     * getTextString returns the current text as a String. Each edit text feeds one setter (first
     * to setTotalFloor, second to setArea, third to setBuilding, fourth to setRoom, fifth to
     * setFloor), matching the getters executeBindings reads for the same view.
     */
    private android.databinding.InverseBindingListener firstTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstEditText);
            EvaluateForm form = viewModel;
            if (form != null) {
                form.setTotalFloor(value);
            }
        }
    };
    private android.databinding.InverseBindingListener secondTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(secondEditText);
            EvaluateForm form = viewModel;
            if (form != null) {
                form.setArea(value);
            }
        }
    };
    private android.databinding.InverseBindingListener thirdTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(thirdEditText);
            EvaluateForm form = viewModel;
            if (form != null) {
                form.setBuilding(value);
            }
        }
    };
    private android.databinding.InverseBindingListener fourthTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(fourthEditText);
            EvaluateForm form = viewModel;
            if (form != null) {
                form.setRoom(value);
            }
        }
    };
    private android.databinding.InverseBindingListener fifthTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(fifthEditText);
            EvaluateForm form = viewModel;
            if (form != null) {
                form.setFloor(value);
            }
        }
    };
    /**
     * Bits: 0x1 form set or notified, 0x2 login presenter notified, 0x4 click listener set, 0x8
     * full invalidation; 0x10 to 0x80 record branch choices inside executeBindings. The initial -1
     * has every bit set until invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1;

    static {
        // 26 slots in all: slot 20 is an include inside root slot 0, slot 21 is an include inside
        // slot 1, and slots 22 to 25 are id-only views.
        sIncludes = new IncludedLayouts(26);
        sIncludes.setIncludes(
                1,
                new String[]{"btn_confirm_oval_db"},
                new int[]{21},
                new int[]{R.layout.btn_confirm_oval_db});
        sIncludes.setIncludes(
                0,
                new String[]{"title_back_red_bg_lay"},
                new int[]{20},
                new int[]{R.layout.title_back_red_bg_lay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 22);
        sViewsWithIds.put(R.id.textView2, 23);
        sViewsWithIds.put(R.id.imageView, 24);
        sViewsWithIds.put(R.id.textView3, 25);
    }

    public ActivityEvaluatePriceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable local fields, index 0 for the form and index 1 for the
        // login presenter, as dispatched in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings walks the inflated tree and fills the array by slot, so every cast below
        // relies on the layout placing that view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.checkBoxFirst = (CheckBox) bindings[14];
        // Clearing the binding tag once the view is mapped leaves the tag free for other uses;
        // id-only views such as imageView keep theirs.
        this.checkBoxFirst.setTag(null);
        this.checkBoxSecond = (CheckBox) bindings[15];
        this.checkBoxSecond.setTag(null);
        this.checkBoxThird = (CheckBox) bindings[16];
        this.checkBoxThird.setTag(null);
        this.checkBoxFourth = (CheckBox) bindings[18];
        this.checkBoxFourth.setTag(null);
        this.imageView = (ImageView) bindings[24];
        this.loginLayout = (LoginLayout) bindings[19];
        this.loginLayout.setTag(null);
        this.titleBinding = (TitleBackRedBgLayBinding) bindings[20];
        // Links the included title binding to this one so that it is rebound as part of this
        // binding's passes.
        setContainedBinding(this.titleBinding);
        this.layoutTop = (LinearLayout) bindings[0];
        this.layoutTop.setTag(null);
        this.layoutUpper = (LinearLayout) bindings[1];
        this.layoutUpper.setTag(null);
        this.firstEditText = (EditText) bindings[10];
        this.firstEditText.setTag(null);
        this.secondEditText = (EditText) bindings[11];
        this.secondEditText.setTag(null);
        this.priceLayout = (LinearLayout) bindings[12];
        this.priceLayout.setTag(null);
        this.confirmBinding = (BtnConfirmOvalBinding) bindings[21];
        setContainedBinding(this.confirmBinding);
        this.layoutMiddle = (LinearLayout) bindings[4];
        this.layoutMiddle.setTag(null);
        this.thirdEditText = (EditText) bindings[6];
        this.thirdEditText.setTag(null);
        this.fourthEditText = (EditText) bindings[7];
        this.fourthEditText.setTag(null);
        this.layoutBottom = (LinearLayout) bindings[8];
        this.layoutBottom.setTag(null);
        this.fifthEditText = (EditText) bindings[9];
        this.fifthEditText.setTag(null);
        this.textViewOne = (TextView) bindings[22];
        this.textViewTwo = (TextView) bindings[23];
        this.textViewThree = (TextView) bindings[25];
        this.cityLabel = (TextView) bindings[2];
        this.cityLabel.setTag(null);
        this.areaLabel = (TextView) bindings[13];
        this.areaLabel.setTag(null);
        this.floorLabel = (TextView) bindings[5];
        this.floorLabel.setTag(null);
        this.decorationLabel = (TextView) bindings[3];
        this.decorationLabel.setTag(null);
        this.districtLabel = (TextView) bindings[17];
        this.districtLabel.setTag(null);
        setRootTag(root);
        // Called last so every final field is assigned before the first full pass is scheduled.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 rather than OR-ing it in. Because 0x8 passes every mask tested
     * in executeBindings (0x9, 0x8 and 0xc), the next pass rewrites all bound views and
     * re-attaches all listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        titleBinding.invalidateAll();
        confirmBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; the included bindings answer for themselves, so any
        // pending work in either of them also counts.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        if (confirmBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 26:
                setClickListener((View.OnClickListener) variable);
                break;
            case 29:
                setForm((EvaluateForm) variable);
                break;
            case 27:
                setLoginPresenter((LoginFormModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 alone passes only the 0xc mask, so a later pass reassigns the label click listeners
     * without touching form values or visibility.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * updateRegistration moves observation from any previous form to this one before the field
     * changes. Bit 0x1 then passes mask 0x9, so the next pass refreshes all form values but does
     * not re-attach listeners.
     */
    public void setForm(EvaluateForm viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Only stores the value: it sets no dirty bit, registers nothing and requests no rebind.
     */
    public void setLoginPresenter(LoginFormModel loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((EvaluateForm) object, fieldId);
            case 1:
                return onChangeLoginPresenter((LoginFormModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, which data binding uses for a change of all properties, marks the form
     * dirty. A change reported for a single property id returns false and causes no rebind.
     */
    private boolean onChangeViewModel(EvaluateForm ViewModel, int fieldId) {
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

    private boolean onChangeLoginPresenter(LoginFormModel LoginPresenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        // The snapshot is taken and cleared under the lock, so a setter called during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when the form is null: null texts, unchecked
        // boxes, login layout hidden and the three rows shown.
        java.lang.String stringVarinsertChatLayoutfloor = null;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String stringVarinsertChatLayoutdecoration = null;
        java.lang.String stringVarinsertChatLayoutunitPrice = null;
        java.lang.String stringVarinsertChatLayoutremark = null;
        int loginLayoutisLogin = 0;
        java.lang.String stringVarinsertChatLayoutaddress = null;
        boolean viewModelisFeatureThree = false;
        java.lang.String stringVarinsertChatLayouttotalFloor = null;
        java.lang.String stringVarinsertChatLayoutroom = null;
        com.dalretec.doctor.module.evaluate.EvaluateForm viewModel = this.viewModel;
        int layoutBottomisLive = 0;
        java.lang.String stringVarinsertChatLayoutarea = null;
        java.lang.String stringVarinsertChatLayoutbuilding = null;
        boolean viewModelisFeatureTwo = false;
        boolean viewModelisInviteEvaluate = false;
        java.lang.String viewModelgetHouseName = null;
        boolean viewModelisFeatureOne = false;
        if ((dirtyFlags & 0x9L) != 0) {
            boolean viewModelisShowLogin = false;
            int viewModelgetEvaluateType = 0;
            // Example: if the form is null on a full pass, canInvite stays false, so loginLayout
            // becomes GONE; the house type stays 0, which is not 1, so the rows stay VISIBLE.
            if (viewModel != null) {
                viewModelisShowLogin = viewModel.canInvite();
                stringVarinsertChatLayoutfloor = viewModel.getFloor();
                stringVarinsertChatLayoutdecoration = viewModel.getDecoration();
                stringVarinsertChatLayoutunitPrice = viewModel.getUnitPrice();
                stringVarinsertChatLayoutremark = viewModel.getRemark();
                stringVarinsertChatLayoutaddress = viewModel.getAddress();
                viewModelisFeatureThree = viewModel.isFeatureThree();
                stringVarinsertChatLayouttotalFloor = viewModel.getTotalFloor();
                stringVarinsertChatLayoutroom = viewModel.getRoom();
                stringVarinsertChatLayoutarea = viewModel.getArea();
                stringVarinsertChatLayoutbuilding = viewModel.getBuilding();
                viewModelgetEvaluateType = viewModel.getHouseType();
                viewModelisFeatureTwo = viewModel.isFeatureTwo();
                viewModelisInviteEvaluate = viewModel.isInviteEvaluate();
                viewModelgetHouseName = viewModel.getHouseName();
                viewModelisFeatureOne = viewModel.isFeatureOne();
            }
            // Bits 0x80 and 0x40 record which way canInvite() went in this pass.
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModelisShowLogin) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // canInvite() true shows the login layout; false removes it from the layout with GONE.
            loginLayoutisLogin = viewModelisShowLogin ? View.VISIBLE : View.GONE;
            // Example: getHouseType() returning 1 gives GONE for priceLayout, layoutMiddle and
            // layoutBottom; returning 2 leaves all three VISIBLE.
            boolean evaluateTypeIsOne = viewModelgetEvaluateType == 1;
            if ((dirtyFlags & 0x9L) != 0) {
                if (evaluateTypeIsOne) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // type 1 hides the three input rows
            layoutBottomisLive = evaluateTypeIsOne ? View.GONE : View.VISIBLE;
        }
        // Writes every form value, in both directions of the pairing with the inverse listeners,
        // each time the form changes or a full pass runs.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxFirst, viewModelisFeatureOne);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxSecond, viewModelisFeatureTwo);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxThird, viewModelisFeatureThree);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxFourth, viewModelisInviteEvaluate);
            this.loginLayout.setVisibility(loginLayoutisLogin);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstEditText, stringVarinsertChatLayouttotalFloor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondEditText, stringVarinsertChatLayoutarea);
            // One visibility value drives all three containers, so they are always shown or hidden
            // together.
            this.priceLayout.setVisibility(layoutBottomisLive);
            this.layoutMiddle.setVisibility(layoutBottomisLive);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEditText, stringVarinsertChatLayoutbuilding);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fourthEditText, stringVarinsertChatLayoutroom);
            this.layoutBottom.setVisibility(layoutBottomisLive);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fifthEditText, stringVarinsertChatLayoutfloor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityLabel, viewModelgetHouseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.areaLabel, stringVarinsertChatLayoutunitPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.floorLabel, stringVarinsertChatLayoutremark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.decorationLabel, stringVarinsertChatLayoutaddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.districtLabel, stringVarinsertChatLayoutdecoration);
        }
        // These calls use no variable data, so they run only on a full pass instead of on every
        // form change.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxFirst, (android.widget.CompoundButton.OnCheckedChangeListener) null, firstCheckListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxSecond, (android.widget.CompoundButton.OnCheckedChangeListener) null, secondCheckListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxThird, (android.widget.CompoundButton.OnCheckedChangeListener) null, thirdCheckListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxFourth, (android.widget.CompoundButton.OnCheckedChangeListener) null, fourthCheckListener);
            // A fixed title string is pushed into the included title binding, which applies it
            // when it is executed at the end of this method.
            this.titleBinding.setTitle("房源估价");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, firstTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, secondTextListener);
            // A fixed button text is pushed into the included confirm binding.
            this.confirmBinding.setText("评估房源");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, thirdTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fourthEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, fourthTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fifthEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, fifthTextListener);
        }
        // Runs when the click listener changes or on a full pass; a null listener is passed
        // through to setOnClickListener unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
            this.cityLabel.setOnClickListener(clickListener);
            this.areaLabel.setOnClickListener(clickListener);
            this.floorLabel.setOnClickListener(clickListener);
            this.decorationLabel.setOnClickListener(clickListener);
            this.districtLabel.setOnClickListener(clickListener);
        }
        // The included bindings run after this binding's own views, each applying its own pending
        // flags, including the texts set above.
        executeBindingsOn(titleBinding);
        executeBindingsOn(confirmBinding);
    }

    /**
     * Each inflate overload without a component uses DataBindingUtil.getDefaultComponent(), then
     * delegates to an overload that takes one.
     */
    public static ActivityEvaluatePriceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEvaluatePriceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityEvaluatePriceBinding) DataBindingUtil.inflate(inflater, R.layout.activity_evaluate_price, root, attachToRoot, bindingComponent);
    }
    public static ActivityEvaluatePriceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEvaluatePriceBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the new root through the
        // tag-checked bind.
        return bind(inflater.inflate(R.layout.activity_evaluate_price, null, false), bindingComponent);
    }
    public static ActivityEvaluatePriceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEvaluatePriceBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout; a view from any other layout, or
        // one with no tag, gets a RuntimeException naming the tag it had.
        if (!"layout/activity_evaluate_price_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEvaluatePriceBinding(bindingComponent, view);
    }
}
