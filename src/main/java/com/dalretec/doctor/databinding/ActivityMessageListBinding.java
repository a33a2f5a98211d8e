/*
 * Binds a layout made of a single content frame, with no includes and no views found by id. The
 * text variable is only stored. The one dirty bit is set by invalidateAll and cleared by
 * executeBindings, and no view is changed.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalretec.doctor.R;

public class ActivityMessageListBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViews;

  public final FrameLayout contentFrame;
  private String text;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    // With no includes and no id map, mapBindings fills its one slot from the root view alone.
    sViews = null;
  }

  public ActivityMessageListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViews);
    this.contentFrame = (FrameLayout) bindings[0];
    // The root itself is the content frame. Clearing its tag drops the layout marker that bind
    // checked.
    this.contentFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is set only here, and hasPendingBindings reports true until executeBindings
        // clears it.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    switch(variableId) {
        // Id 29 stores the text. Every other id returns false and leaves the binding unchanged.
        case 29 :
            setText((String) variable);
            return true;
        default :
            return false;
    }
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local field ids were requested from the superclass, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // Clearing the flags under the lock is all a pass does.
        this.dirtyFlags = 0;
    }
  }

  public static ActivityMessageListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMessageListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMessageListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_message_list, root, attachToRoot, bindingComponent);
  }
  public static ActivityMessageListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMessageListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_message_list, null, false), bindingComponent);
  }
  public static ActivityMessageListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMessageListBinding bind(View view, DataBindingComponent bindingComponent) {
    // Any root not tagged with this layout's marker, or untagged, throws a RuntimeException before
    // a binding is made.
    if (!"layout/activity_message_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMessageListBinding(bindingComponent, view);
  }
}
