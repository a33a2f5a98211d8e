/*
 * Binds a layout whose root linear layout holds a content frame, exposed as contentFrame.
 * setClickHandler and setText only store their values: they set no dirty bit and ask for no
 * rebind. executeBindings only reads and clears the flags.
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
import android.widget.LinearLayout;

import com.dalretec.doctor.R;

public class ActivityMainAbroadBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViews;

  public final FrameLayout contentFrame;
  private String text;

  private View.OnClickListener clickHandler;

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    // The content frame is found by its R.id.fl_content id and placed in slot 1 of the two binding
    // slots.
    sViews = new SparseIntArray();
    sViews.put(R.id.fl_content, 1);
  }

  public ActivityMainAbroadBinding(DataBindingComponent bindingComponent, View root) {
    // Zero local field ids are requested, so nothing is observed and onFieldChange returns false
    // for every call.
    super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViews);
    this.contentFrame = (FrameLayout) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the tag drops the layout marker that bind checked before this constructor ran.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the only bit ever set, and only here. hasPendingBindings reports it until
        // executeBindings clears it.
        dirtyFlags = 0x4L;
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
    // Ids 26 and 29 store the click handler and the text; other ids return false and change
    // nothing.
    switch(variableId) {
        case 26 :
            setClickHandler((android.view.View.OnClickListener) variable);
            return true;
        case 29 :
            setText((String) variable);
            return true;
        default :
            return false;
    }
  }

  public void setClickHandler(android.view.View.OnClickListener clickHandler) {
    this.clickHandler = clickHandler;
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and clearing the flags under the lock ends any pending rebind; no view is
        // touched here.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
  }

  public static ActivityMainAbroadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMainAbroadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMainAbroadBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main_abroad, root, attachToRoot, bindingComponent);
  }
  public static ActivityMainAbroadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMainAbroadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main_abroad, null, false), bindingComponent);
  }
  public static ActivityMainAbroadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityMainAbroadBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view tagged with this layout's marker string is accepted. Any other tag, or none,
    // throws a RuntimeException.
    if (!"layout/activity_main_abroad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainAbroadBinding(bindingComponent, view);
  }
}
