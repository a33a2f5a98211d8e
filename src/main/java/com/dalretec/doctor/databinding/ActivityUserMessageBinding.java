/*
 * Binds the user message screen layout, which has no variables. Its only work is to map the root
 * and the included title bar, then set that title bar's title to "我的消息" on a full invalidation.
 * setVariable and onFieldChange accept nothing, so after the first pass nothing here changes
 * unless invalidateAll is called again.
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

import com.dalretec.doctor.R;

public class ActivityUserMessageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private final TitleBackRedBgLayBinding titleBackLayout;
    private long dirtyFlags = -1;

    static {
        // Two slots: the root at 0 and the title bar include at slot 1, which the constructor
        // reads back from bindings[1].
        includedLayouts = new ViewDataBinding.IncludedLayouts(2);
        includedLayouts.setIncludes(
                0
                , new String[]{"title_back_red_bg_lay"}
                , new int[]{1}
                , new int[]{R.layout.title_back_red_bg_lay}
        );
        viewsWithIds = null;
    }

    public ActivityUserMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable field slots, since no variable here is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.titleBackLayout = (TitleBackRedBgLayBinding) bindings[1];
        setContainedBinding(titleBackLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, and it stands for a full invalidation.
            dirtyFlags = 0x1L;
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
        // Pending work in the included title bar also makes this binding report pending work.
        if (titleBackLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so setting any variable on this layout returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so an invalidateAll that runs during the
        // pass schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.titleBackLayout.setTitle("我的消息");
        }
        // Runs the included binding's pass after its title has been set.
        executeBindingsOn(titleBackLayout);
    }

    public static ActivityUserMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityUserMessageBinding) DataBindingUtil.<ActivityUserMessageBinding>inflate(inflater, R.layout.activity_user_message, root, attachToRoot, bindingComponent);
    }

    public static ActivityUserMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_user_message, null, false), bindingComponent);
    }

    public static ActivityUserMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityUserMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_user_message_0"; otherwise a
        // RuntimeException reports the tag found.
        if (!"layout/activity_user_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserMessageBinding(bindingComponent, view);
    }
}
