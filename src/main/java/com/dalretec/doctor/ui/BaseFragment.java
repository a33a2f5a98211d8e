/*
 * Base fragment that keeps a reference to its host BaseActivity and reuses its content view while
 * it is still set. It reports visibility through onResume, onPause, setUserVisibleHint and
 * onHiddenChanged. "Shown" posts a FragmentShowEvent carrying the class name on the default
 * EventBus, and "hidden" calls the onFragmentHide hook. Subclasses supply arguments handling, the
 * content view, data loading and resource release through empty hooks. Loading requests are
 * forwarded to the host's overlay.
 */
package com.dalretec.doctor.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.event.FragmentShowEvent;
import com.dalretec.doctor.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

@Instrumented
public class BaseFragment extends Fragment {
    /**
     * Set in onCreate by casting getActivity, so the host must be a BaseActivity or a
     * ClassCastException is thrown.
     */
    protected BaseActivity activity;
    protected LayoutInflater layoutInflater;
    protected Resources resources;
    /**
     * Cleared in onDestroyView, so the reuse branch of onCreateView applies only when the view is
     * requested again while this is still set.
     */
    public View contentView;
    /**
     * True when onCreateView handed back the cached view rather than building a new one.
     */
    protected boolean viewRestored = false;
    /**
     * Set by loadData and never cleared here.
     */
    protected boolean loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before activity is assigned, so an override sees activity
        // as null.
        handleArguments(getArguments());
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        layoutInflater = LayoutInflater.from(this.activity);
        resources = this.getResources();

        LogUtils.d("BaseFragment 周期 onCreate -> this = " + this);
    }

    protected void handleArguments(Bundle arguments) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the view created earlier, detaching it from its old parent first
        if (contentView == null) {
            viewRestored = false;
            contentView = createContentView(inflater, container);
        } else {
            viewRestored = true;
            // A view may have only one parent, and the framework throws an IllegalStateException
            // when a view that still has a parent is added elsewhere.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }
        // When the subclass builds nothing, an empty View is returned and contentView stays null,
        // so the next call tries to create it again.
        return contentView == null ? new View(activity) : contentView;
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d("BaseFragment lifeCycle onActivityCreated! this = " + this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    protected void notifyShown() {
        // Can post more than once for one visible period. For example, a hint change to true and a
        // later onResume each post an event.
        EventBus.getDefault().post(new FragmentShowEvent(getClass().getName()));
    }

    protected void onFragmentHide() {

    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Both conditions are required; the hint is true by default for fragments not driven by a
        // pager.
        if (getUserVisibleHint()
                && isVisible()) {
            notifyShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Fires whatever the lifecycle state is, including before the fragment is added.
        if (isVisibleToUser) {
            notifyShown();
        } else {
            onFragmentHide();
        }
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        // Every pause counts as a hide, even without a later visibility change.
        onFragmentHide();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void loadData() {
        // Set before the hook, so onDataLoad already sees loaded as true.
        loaded = true;
        onDataLoad();
    }

    protected void onDataLoad() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.d("BaseFragment lifeCycle onDetach! this = " + this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached view so the next onCreateView builds a fresh one.
        contentView = null;
        LogUtils.d("BaseFragment lifeCycle onDestroyView! this = " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("BaseFragment lifeCycle onDestroy! this = " + this);
        releaseResources();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        LogUtils.d("BaseFragment lifeCycle onHiddenChanged! hidden = " + hidden + ", this = " + this);
        if (!hidden) {
            notifyShown();
        } else {
            onFragmentHide();
        }
    }

    public void releaseResources() {
    }

    public void showActivityLoading() {
        // Does nothing before onCreate has assigned the host.
        if (activity != null) {
            activity.showDefaultLoading();
        }
    }

    public void hideActivityLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    protected boolean isInvalid() {
        // The field is read once into a local that all the checks below use.
        BaseActivity activity = this.activity;
        // True once the fragment is detached or removed or the host is missing or finishing;
        // callbacks should check this before touching views.
        return isDetached() || !isAdded() || activity == null || activity.isFinishing();
    }
}
