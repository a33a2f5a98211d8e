/*
 * Binds a screen whose root linear layout includes a red-background title bar and holds a content
 * frame. invalidateAll sets bit 0x2 and invalidates the title bar. executeBindings then writes a
 * fixed title into the title bar and runs its bindings. setText only stores the string.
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

public class ActivityManagerReplyListBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViews;

  public final FrameLayout contentFrame;
  private String text;

  private final TitleBackRedBgLayBinding titleBar;

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    // Three slots are used. The root at slot 0 includes the title layout into slot 1, and the
    // content frame is found by the R.id.fl_content id into slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0,
        new String[]{"title_back_red_bg_lay"},
        new int[]{1},
        new int[]{R.layout.title_back_red_bg_lay});
    sViews = new SparseIntArray();
    sViews.put(R.id.fl_content, 2);
  }

  public ActivityManagerReplyListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViews);
    this.contentFrame = (FrameLayout) bindings[2];
    this.titleBar = (TitleBackRedBgLayBinding) bindings[1];
    // Links the included title bar to this binding, so it is driven from executeBindings.
    setContainedBinding(this.titleBar);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class sets, and it triggers the pass that writes the title.
        dirtyFlags = 0x2L;
    }
    this.titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Work pending in the title bar keeps this binding pending too.
    if (titleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Only id 29 is accepted, and it stores the text. Because it sets no flag, no rebind follows.
    switch(variableId) {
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // Flags are taken and cleared under the lock, so an invalidateAll made during binding is
        // seen by the next pass.
        this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
                    // The title is written only when 0x2 was set. After the first pass, it is
                    // rewritten only after another invalidateAll.
                    this.titleBar.setTitle("店长问答");
    }
    // Runs the title bar's own pending bindings after its title is set, whether or not this
    // binding had flags.
    executeBindingsOn(this.titleBar);
  }

  public static ActivityManagerReplyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityManagerReplyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityManagerReplyListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_manager_reply_list, root, attachToRoot, bindingComponent);
  }
  public static ActivityManagerReplyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityManagerReplyListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_manager_reply_list, null, false), bindingComponent);
  }
  public static ActivityManagerReplyListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityManagerReplyListBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root not tagged with this layout's marker, including an untagged one, is rejected with a
    // RuntimeException.
    if (!"layout/activity_manager_reply_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManagerReplyListBinding(bindingComponent, view);
  }
}
