/*
 * Wraps the interest-topic fragment layout, whose only mapped view is its root linear layout. The
 * constructor finds that root, clears its binding tag and marks the binding dirty. setTopic keeps
 * a string that executeBindings does not apply, so each pass only resets the dirty flags. Static
 * inflate and bind helpers create instances and reject a root with the wrong tag.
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

public class FragmentInterestTopicBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * With no id map and no includes, mapBindings can fill only the tagged root.
     */
    private static final SparseIntArray viewIdMap = null;
    /**
     * Every bit is set until the constructor's invalidateAll sets the field to 2.
     */
    private long dirtyFlags = -1;
    private String topic;
    public final LinearLayout topicContainer;

    public FragmentInterestTopicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One-slot array whose slot 0 is the root view.
        this.topicContainer = (LinearLayout) mapBindings(bindingComponent, root, 1, includes, viewIdMap)[0];
        this.topicContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single bit 2 marks a full refresh; hasPendingBindings reports true until a pass
            // clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Id 29 takes the topic String; any other id is refused with false.
        switch (variableId) {
            case 29:
                setTopic((String) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setTopic(String topic) {
        // Only stores the topic; no dirty bit or rebind follows.
        this.topic = topic;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock so hasPendingBindings turns false; no view is updated.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentInterestTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentInterestTopicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Parent-aware inflation is delegated to DataBindingUtil.
        return (FragmentInterestTopicBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_interest_topic, root, attachToRoot, bindingComponent);
    }

    public static FragmentInterestTopicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentInterestTopicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflation, followed by the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_interest_topic, null, false), bindingComponent);
    }

    public static FragmentInterestTopicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentInterestTopicBinding bind(View view, DataBindingComponent bindingComponent) {
        // Anything but the fragment_interest_topic root tag throws a RuntimeException quoting the
        // tag found.
        if ("layout/fragment_interest_topic_0".equals(view.getTag())) {
            return new FragmentInterestTopicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
