/*
 * Connects the main abroad fragment layout to its inputs: a title string, a hasData flag, a shared
 * click listener, a MainAbroadModel and a HomeHeaderModel. Two included layouts have their own
 * child bindings, a home header and a hanging header, and this binding feeds them from its own
 * variables. Setters and observed models set bits in dirtyFlags and schedule a rebind.
 * executeBindings snapshots the bits, derives visibilities from the model's basic info and from
 * hasData, pushes values into the children and views, and then runs the children's own bindings.
 * invalidateAll, hasPendingBindings and executeBindings all cascade into both children.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.main.abroad.HomeHeaderModel;
import com.dalretec.doctor.module.main.abroad.MainAbroadModel;
import com.dalretec.doctor.module.main.abroad.NoScrollViewPager;
import com.dalretec.doctor.widget.chart.AbroadLineChart;
import com.dalretec.doctor.widget.tab.SlidingTabLayout;

public class FragmentMainAbroadBinding extends ViewDataBinding {
    /**
     * Twelve slots; the static block wires the two included layouts to slots 5 and 6.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(12);
    private static final SparseIntArray viewIdMap;
    private OnClickListener clickListener;
    private long dirtyFlags = -1;
    private boolean hasData;
    public final AbroadLineChart lineChart;
    public final LayoutHomeHeaderBinding homeHeader;
    private String title;
    private MainAbroadModel model;
    private HomeHeaderModel presenter;
    private final LinearLayout rootLayout;
    private final FrameLayout contentFrame;
    private final LayoutMainAbroadHangingHeaderBinding hangingHeader;
    private final View basicInfoView;
    private final TextView emptyText;
    public final RecyclerView recycleView;
    public final SlidingTabLayout tabLayout;
    public final TextView titleText;
    public final View viewMask;
    public final NoScrollViewPager viewPager;

    static {
        // The home header is included under slot 0, the root, and its binding lands in slot 5; the
        // hanging header sits under slot 1, the content frame, and lands in slot 6.
        includes.setIncludes(0, new String[]{"layout_home_header"}, new int[]{5}, new int[]{R.layout.layout_home_header});
        includes.setIncludes(1, new String[]{"layout_main_abroad_hanging_header"}, new int[]{6}, new int[]{R.layout.layout_main_abroad_hanging_header});
        viewIdMap = new SparseIntArray();
        // Slots 7 to 11 are plain views found by id; slots 0 to 4 are found by their binding tags.
        viewIdMap.put(R.id.tab_layout, 7);
        viewIdMap.put(R.id.view_pager, 8);
        viewIdMap.put(R.id.line_chart, 9);
        viewIdMap.put(R.id.recycle_view, 10);
        viewIdMap.put(R.id.view_mask, 11);
    }

    public FragmentMainAbroadBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves four observable slots; onFieldChange handles local ids 0 to 3.
        super(bindingComponent, root, 4);
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewIdMap);
        this.lineChart = (AbroadLineChart) bindings[9];
        this.homeHeader = (LayoutHomeHeaderBinding) bindings[5];
        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.homeHeader);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.hangingHeader = (LayoutMainAbroadHangingHeaderBinding) bindings[6];
        setContainedBinding(this.hangingHeader);
        this.basicInfoView = (View) bindings[2];
        this.basicInfoView.setTag(null);
        this.emptyText = (TextView) bindings[4];
        this.emptyText.setTag(null);
        this.recycleView = (RecyclerView) bindings[10];
        this.tabLayout = (SlidingTabLayout) bindings[7];
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.viewMask = (View) bindings[11];
        this.viewPager = (NoScrollViewPager) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is in every mask in executeBindings (131, 192, 144, 132, 160), so one pass
            // refreshes every view.
            this.dirtyFlags = 128;
        }
        // The children are invalidated too, because their own flags decide what they bind when
        // executeBindingsOn runs them.
        this.homeHeader.invalidateAll();
        this.hangingHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either child has dirty bits, so one executePendingBindings
        // call covers the whole tree.
        return this.homeHeader.hasPendingBindings() || this.hangingHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Ids 4, 16, 17, 26 and 29 go to title, hasData, presenter, clickListener and model; a
        // null value for 16 throws NullPointerException on unboxing.
        switch (variableId) {
            case 4:
                setTitle((String) variable);
                break;
            case 16:
                setHasData(((Boolean) variable).booleanValue());
                break;
            case 17:
                setPresenter((HomeHeaderModel) variable);
                break;
            case 26:
                setClickListener((OnClickListener) variable);
                break;
            case 29:
                setModel((MainAbroadModel) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setModel(MainAbroadModel model) {
        // Observes the new model in local slot 1 and drops the observer on the previous one, so
        // its change notices reach onModelChanged.
        updateRegistration(1, model);
        this.model = model;
        synchronized (this) {
            // Bit 2 is in mask 131, so the basic info and its visibility are recomputed on the
            // next pass.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setPresenter(HomeHeaderModel presenter) {
        // Slot 2 observes the presenter; its changes set bit 4, which mask 132 turns into
        // homeHeader.setHeaderModel.
        updateRegistration(2, presenter);
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
        synchronized (this) {
            // Bit 64 pairs with 128 in mask 192, the only path that updates emptyText.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the library schedule a rebind; false leaves the event without
        // effect.
        switch (localFieldId) {
            case 0:
                return onBasicInfoChanged((MainAbroadModel.BasicInfoModel) object, fieldId);
            case 1:
                return onModelChanged((MainAbroadModel) object, fieldId);
            case 2:
                return onPresenterChanged((HomeHeaderModel) object, fieldId);
            case 3:
                return onHomeHeaderChanged((LayoutHomeHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onBasicInfoChanged(MainAbroadModel.BasicInfoModel basicInfoModel, int fieldId) {
        boolean z = true;
        switch (fieldId) {
            // Only field id 0 counts; it sets bit 1, which mask 131 includes, so a basic-info
            // change refreshes the hanging header and the info view.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onModelChanged(MainAbroadModel model, int fieldId) {
        boolean z = true;
        switch (fieldId) {
            // A change notice on the model sets bit 2, so the next pass re-reads model.basicInfo,
            // which may now be a different object.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onPresenterChanged(HomeHeaderModel model, int fieldId) {
        boolean z = true;
        switch (fieldId) {
            // Sets bit 4, so the presenter is passed to the home header again.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onHomeHeaderChanged(LayoutHomeHeaderBinding layoutHomeHeaderBinding, int fieldId) {
        boolean z = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Sets bit 8 for field id 0; other field ids are ignored.
                    this.dirtyFlags |= 8;
                }
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under the lock, so bits set while this pass runs survive into
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int basicInfoVisibility = 0;
        int hasDataVisibility = 0;
        OnClickListener clickListener = this.clickListener;
        MainAbroadModel.BasicInfoModel basicInfoModel = null;
        String title = this.title;
        MainAbroadModel model = this.model;
        HomeHeaderModel presenter = this.presenter;
        boolean hasData = this.hasData;
        // Mask 131 is bits 128, 2 and 1: a full refresh, a new or changed model, or a changed
        // basic info.
        if ((dirtyFlags & 131) != 0) {
            if (model != null) {
                basicInfoModel = model.basicInfo;
            }
            // Moves slot 0's observer to the current basic info, or clears it when that is null,
            // so later changes come back as bit 1.
            updateRegistration(0, basicInfoModel);
            // A null model also counts as no basic info, since basicInfoModel then stays null.
            boolean noBasicInfo = basicInfoModel == null;
            if ((dirtyFlags & 131) != 0) {
                if (noBasicInfo) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            // Hide the hanging header and info view while there is no basic info
            if (noBasicInfo) {
                basicInfoVisibility = 8;
            }
        }
        int emptyTextVisibility = 0;
        // Mask 192 is bits 128 and 64; e.g. flags 64 with hasData true give emptyTextVisibility 8.
        if ((dirtyFlags & 192) != 0) {
            if ((dirtyFlags & 192) != 0) {
                if (hasData) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if (hasData) {
                hasDataVisibility = 8;
            }
            // With hasData true the empty text is GONE, with false it is VISIBLE, so it shows only
            // while there is no data.
            emptyTextVisibility = hasDataVisibility;
        }
        // Mask 144 is bits 128 and 16; both children get the same listener, through differently
        // named setters.
        if ((dirtyFlags & 144) != 0) {
            this.homeHeader.setClickListener(clickListener);
            this.hangingHeader.setCallback(clickListener);
        }
        // Mask 132 is bits 128 and 4.
        if ((dirtyFlags & 132) != 0) {
            this.homeHeader.setHeaderModel(presenter);
        }
        if ((dirtyFlags & 131) != 0) {
            // One value hides or shows both the hanging header root and basicInfoView; e.g. a null
            // model gives 8 for both.
            this.hangingHeader.getRoot().setVisibility(basicInfoVisibility);
            // May pass null when there is no basic info.
            this.hangingHeader.setBasicInfo(basicInfoModel);
            this.basicInfoView.setVisibility(basicInfoVisibility);
        }
        if ((dirtyFlags & 192) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        // Mask 160 is bits 128 and 32; the adapter sets the title text.
        if ((dirtyFlags & 160) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Runs after the setters above, so the children bind the values just handed to them in
        // this same pass.
        executeBindingsOn(this.homeHeader);
        executeBindingsOn(this.hangingHeader);
    }

    public static FragmentMainAbroadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainAbroadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil builds this binding and handles attaching to root.
        return (FragmentMainAbroadBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main_abroad, root, attachToRoot, bindingComponent);
    }

    public static FragmentMainAbroadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainAbroadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the tag.
        return bind(inflater.inflate(R.layout.fragment_main_abroad, null, false), bindingComponent);
    }

    public static FragmentMainAbroadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainAbroadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other root tag throws a RuntimeException with that tag in its message.
        if ("layout/fragment_main_abroad_0".equals(view.getTag())) {
            return new FragmentMainAbroadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
