/*
 * Gives a pager page fragment visibility callbacks driven by setUserVisibleHint and onResume, plus
 * a lazy load that waits until both onActivityCreated and the first visible hint have happened, in
 * either order.
 */
package com.dalretec.doctor.ui.base;

import android.os.Bundle;

import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.utils.LogUtils;

public class BaseWithViewPagerFragment extends BaseFragment {

    private boolean initialized;
    private boolean firstShow = true;
	private boolean firstHide = true;
	private boolean firstResume = true;

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtils.d("BaseFragment lifeCycle onActivityCreated! this = " + this);
		initOnCreate();
		lazyInit();
	}

	/**
	 * 初始化创建
	 */
	protected void initOnCreate(){
		
	}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible hint is routed to lazyInit instead of onUserVisible, and the first
        // hidden hint goes to onUserInvisibleFirst instead of onUserInvisible.
        if (isVisibleToUser) {
            if (firstShow) {
                firstShow = false;
                lazyInit();
            } else {
                onUserVisible();
            }
        } else {
			if( firstHide ){
				firstHide = false;
				onUserInvisibleFirst();
			}else{
				onUserInvisible();
			}

        }
    }

	/**
	 * 延迟加载，在onActivityCreated和第一次用户可见都发生后触发。
	 */
	protected void onLazyLoad(){

	}

	/**
	 * 显示时触发
	 */
	protected void onUserVisible(){
		
	}

	/**
	 * 第一次对用户不可见时触发
	 */
	protected void onUserInvisibleFirst(){
		
	}
	
	/**
	 * 不可见时触发
	 */
	protected void onUserInvisible(){
		
	}

    /**
     * The first call, from whichever of onActivityCreated or first visibility comes first, only
     * sets the flag; the second call runs onLazyLoad. Any later call from onActivityCreated runs
     * it again.
     */
    protected synchronized void lazyInit() {
		if (initialized) {
			onLazyLoad();
		} else {
			initialized = true;
		}
    }

	@Override
	public void onResume() {
		super.onResume();

		// The first resume is skipped, since first visibility is handled by setUserVisibleHint;
		// later resumes count as becoming visible only while the visible hint is set.
		if( firstResume ){
			firstResume = false;
		}else{
			if( getUserVisibleHint()){
				onUserVisible();
			}
		}

	}
	
	/**
	 * 刷新页面数据。
	 */
	public void refresh() {

	}
}
