/*
 * Shows child fragments in a ViewPager, with a page count and one fragment per position supplied
 * by the subclass, and four RelativeLayout slots around the pager. The slots are filled once in
 * onActivityCreated from the create*View hooks. The pager and its FragmentStatePagerAdapter are
 * built on the first onStart after each view creation. From then on the adapter, getFragment and
 * destroyItem keep fragmentCache in step with the pages that exist. A page-change listener records
 * the previous and current positions and calls a forward or backward hook depending on which way
 * the user moved.
 */
package com.dalretec.doctor.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalretec.doctor.ui.AppResources;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.utils.LogUtils;

/**
 * 【基类】带ViewPager的Fragment<br/>
 * 子类提供页数和每一页对应的Fragment.
 */
public abstract class BaseViewPagerFragment extends BaseFragment {

	/** Fragment缓存，Key：该Fragment的位置 */
	protected SparseArray<BaseFragment> fragmentCache;

	/*======================容器开始===========================*/
	/** View Pager 容器的 上边的 View， 方便添加自定义的View */
	protected RelativeLayout topContainer;
	/** View Pager 容器的 下边的 View， 方便添加自定义的View */
	protected RelativeLayout bottomViewPagerContainer;
	/** title 容器 */
	protected RelativeLayout titleContainer;
	/** 底部容器 */
	protected RelativeLayout bottomContainer;

    /*======================容器结束===========================*/

    /* ==================   MEMBERS   ================== */
	/** ViewPager */
    public ViewPager viewPager;
	/** 适配器 */
	protected PagerAdapter pagerAdapter;
    /** 当前Pager位置 */
    protected int currentPosition = -1;
	/** 上一个位置，用来比较。 */
	protected int lastPosition = -1;
	/**
	 * Page asked for through setInitialPage before the pager exists; -1 means none. initViewPager
	 * applies it once and then resets it to -1.
	 */
	private int pendingPage = -1;

	/**
	 *  构造函数
	 */
	public BaseViewPagerFragment()
	{
		// Filled by the adapter's getItem and by getFragment, keyed by page position; destroyItem
		// removes entries unless shouldDestroyItem says otherwise.
		fragmentCache = new SparseArray<BaseFragment>();
	}
	
	/* ==================   OVERRIDES   ================== */

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container)
	{
		View contentView = inflater.inflate(AppResources.Layout.viewpager_frag_base, container, false);
		return contentView;
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initContainers must run first, because each add*View method reads its container field.
        // initViews runs before the extra views are added, so subclasses can prepare the layout
        // first.
        initContainers();
        initViews();
        addTopViewPagerView();
        addBottomViewPagerView();
        addTitleView();
        addBottomView();
    }

    /**
     * 所有容器初始化。
     */
    private void initContainers() {
        topContainer = (RelativeLayout) contentView.findViewById(AppResources.Id.my_alin_top_view_pager);
        bottomViewPagerContainer = (RelativeLayout) contentView.findViewById(AppResources.Id.my_alin_bottom_view_pager);
        titleContainer = (RelativeLayout) contentView.findViewById(AppResources.Id.my_title);
        bottomContainer = (RelativeLayout) contentView.findViewById(AppResources.Id.my_bottom);
    }

    /**
	 * 根据页码，获取对应的Fragment。
	 * @param position
	 * @return
	 */
	public BaseFragment getFragment(int position)
	{
		// A cache hit is returned at once; a miss falls back to the adapter only while a pager
		// exists.
		BaseFragment fragment = fragmentCache.get(position);
		if(fragment == null)
		{
			if(viewPager != null)
			{
				try
				{
					// On a FragmentStatePagerAdapter, instantiateItem returns the fragment already
					// held for the position or builds one through getItem, so a page not yet on
					// screen can be fetched. pagerAdapter is set together with viewPager in
					// initViewPager. Any exception here, including a failed cast, is printed and
					// null is returned.
					fragment = (BaseFragment)pagerAdapter.instantiateItem(viewPager, position);
					fragmentCache.put(position, fragment);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return fragment;
	}
	
	/**
	 * 获取当前显示的Fragment。
	 * @return
	 */
	public BaseFragment getCurrentFragment()
	{
		// Returns null before onStart has built the pager and after onDestroyView has dropped it.
		if(fragmentCache != null && viewPager != null)
		{
			return getFragment(viewPager.getCurrentItem());
		}
		return null;
	}
	
	/**
	 * 选择一个页面。 
	 * 内部会调用{@link android.support.v4.view.ViewPager#setCurrentItem(int, boolean) ViewPager.setCurrentItem(pos, true);}
	 * @param position	页码
	 */
	public void selectPage(int position)
	{
		setPage(position, true);
	}
	
	/**
	 * 选择一个页面。<br/>
	 * 内部会调用{@link android.support.v4.view.ViewPager#setCurrentItem(int, boolean) ViewPager.setCurrentItem(pos, ...);}
	 * @param position		页码
	 * @param smoothScroll	选择时是否使用“平滑滚动”
	 */
	public void setPage(int position, boolean smoothScroll)
	{
		// Positions at or beyond the page count are ignored without notice, and so is any call
		// before the pager exists; setInitialPage covers that early case.
		if(viewPager != null && pagerAdapter != null && position < pagerAdapter.getCount())
		{
			viewPager.setCurrentItem(position, smoothScroll);
		}
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// The pager is built here rather than in onActivityCreated, so viewPager is null until the
		// first start. initViewPager only builds when viewPager is null, but loadData2 runs on
		// every start.
		initViewPager();
		
		loadData2();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// With the reference cleared, the next initViewPager, after the view is recreated, looks
		// up the new ViewPager and gives it a fresh adapter.
		viewPager = null;
	}
	
	/**
	 * 在View创建后调用。
	 */
	protected void initViews()
	{
		
	}

	/**
	 * 初始化ViewPager。
	 */
	protected void initViewPager()
	{
		if(viewPager == null)
		{
			viewPager = (ViewPager)contentView.findViewById(AppResources.Id.view_pager);
			pagerAdapter = createPagerAdapter();
			viewPager.setAdapter(pagerAdapter);
			viewPager.addOnPageChangeListener(createPageChangeListener());
			
			// The hook runs before any pending page is applied, so it sees the pager on its
			// default page.
			onViewPagerReady();
			
			if( this.pendingPage != -1 ){
				// A page stored by setInitialPage is selected here with smooth scrolling and then
				// forgotten.
				this.selectPage(pendingPage);
				this.pendingPage = -1;
			}
		}
	}


	/**
	 * 往topContainer里面添加View
	 */
	protected final void addTopViewPagerView() {
		// Adds only into an empty container, so a second call, or a view already placed there,
		// stops a duplicate; a null from the hook leaves the container empty.
		if (topContainer.getChildCount() == 0){
			View view = createTopView();
			if (view != null ){
				topContainer.addView(view);
			}
		}
	}


	/**
	 * 往bottomViewPagerContainer里面添加View
	 */
	protected final void addBottomViewPagerView() {

		if (bottomViewPagerContainer.getChildCount() == 0){
			View view = createBottomViewPagerView();
			if (view != null ){
				bottomViewPagerContainer.addView(view);
			}
		}
	}


	/**
	 * 往 titleContainer里面添加View
	 */
	protected final void addTitleView() {
		if (titleContainer.getChildCount() == 0){
			View view = createTitleView();
			if (view != null ){
				titleContainer.addView(view);
			}
		}
	}


	/**
	 * 往 bottomContainer 里面添加View
	 */
	protected final void addBottomView() {
		if (bottomContainer.getChildCount() ==0 ){
			View view = createBottomView();
			if (view != null ){
				bottomContainer.addView(view);
			}

		}
	}



    /* ==================   METHODS   ================== */

	/**
	 * 创建Pager适配器。
	 * @return
	 */
	protected PagerAdapter createPagerAdapter()
	{
        // Using the child fragment manager makes the page fragments children of this fragment.
        return new FragmentStatePagerAdapter(getChildFragmentManager())
		{
			@Override
			public Fragment getItem(int position)
			{
                // currentPosition follows only the page the user sees. Off-screen neighbours
                // created here do not move it.

				BaseFragment fragment = createFragment(position);

				// SparseArray.indexOfValue compares by reference, so an instance already cached
				// under any position is not stored again. A null from createFragment is not
				// cached, but onFragmentAdded still runs and the adapter receives null.
				if(fragment != null && fragmentCache.indexOfValue(fragment) == -1)
				{
					fragmentCache.put(position, fragment);
				}
				
				onFragmentAdded(position);
				
				return fragment;
			}

			@Override
			public int getCount()
			{
				return getPageCount();
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object)
			{
				// The destroyPageItem hook always runs first. When shouldDestroyItem returns
				// false, neither the superclass removal nor the cache removal happens, so the
				// fragment stays cached.
				destroyPageItem(container, position, object);
				if( shouldDestroyItem() ){
					super.destroyItem(container, position, object);
					fragmentCache.remove(position);
				}
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getPageTitle2(position);
			}
		};
	}

	protected String getPageTitle2(int position) {
		return "";
	}

	/**
	 * 决定是否应该执行{@link FragmentStatePagerAdapter#destroyItem(android.view.ViewGroup, int, Object) destoryItem}，
	 * 默认为true。若return false，移除fragment的工作需要手动完成。
	 * @return
	 */
	protected boolean shouldDestroyItem() {
		return true;
	}

	protected final void updatePosition(int position) {
		// Repeated selections of the same page are ignored, so lastPosition keeps the page before
		// it. Example: selecting 1 and then 3 gives last 1 and current 3; selecting 3 again
		// changes nothing.
		if (position != this.currentPosition){
			lastPosition = currentPosition;
			currentPosition = position;
		}
	}
	
	
	public void setInitialPage(int initPage){
		// Before the pager exists the page is only remembered; afterwards it is applied at once
		// without the page-count check that setPage makes.
		if (this.viewPager == null){
			this.pendingPage = initPage;
		}else{
			this.viewPager.setCurrentItem(initPage);
		}
	}


	/**
	 * 得到一个PageChangeListener
	 * @return
	 */
	protected ViewPager.OnPageChangeListener createPageChangeListener(){
		return new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {
			}

			@Override
			public void onPageSelected(int position) {
				// onPageChanged runs before updatePosition, so inside that hook currentPosition
				// still holds the previously selected page.
				onPageChanged(position);
				updatePosition(position);

				//预先加载下一页面的数据。
				switch (computeScrollDirection()){
					case 0:
							onPageSelectedForward();
						break;
					case 1:
							onPageSelectedBackward();
						break;
					default:
						break;
				}
			}

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
	}

	/**
	 * compute scroll direction.
	 * @return-1:no direction
	 *          0:到前
	 *          1:到后
	 */
	protected final int computeScrollDirection() {
		LogUtils.d("viewpager scroll pos last {} now {}",lastPosition,currentPosition);
		// The equal case returns -1 and neither hook runs.
		if ( lastPosition <= currentPosition ) {
			if ( currentPosition == lastPosition){
				return -1;
			}
			return 0;
		}
		return 1;
	}
    
    protected final void refreshFragments(int... page) {
    	int cacheSize = fragmentCache.size();
		for (int i = 0; i < cacheSize; i++) {
			int key = fragmentCache.keyAt(i);
			// get the object by the key.
			if (containsIndex(page, key)) {
				BaseFragment fragment = fragmentCache.get(key);
				if (fragment != null) {
					fragment.loadData();
				}
			}
		}
	}

	private boolean containsIndex(int[] positions, int key) {
		for (int position : positions) {
			if (key == position) {
				return false;
			}
		}
		return true;
	}
    
    /* ==================   ABSTRACT   ================== */

	/**
	 * 获取ViewPager的页数
	 * @return
	 */
	protected abstract int getPageCount();
	
	/**
	 * 根据位置，创建一个对应的Fragment.
	 * @param position
	 * @return
	 */
	protected abstract BaseFragment createFragment(int position);

	/**
	 * 当某个位置的Fragment加入时，触发。
	 * @param position
	 */
	protected void onFragmentAdded(int position){

	}

	/**
	 * 预先加载page下一页面的数据。
	 */
	protected void onPageSelectedForward(){
		refreshFragments(this.currentPosition, this.currentPosition + 1);
	}

	/**
	 * 预先加载page前一页面的数据。
	 */
	protected void onPageSelectedBackward(){
		refreshFragments(this.currentPosition, this.currentPosition - 1);
	}

	/**
	 * 当某个ItemView被移除时触发。会在Fragment移除之前触发
	 * @param container
	 * @param position
	 * @param object
	 */
	protected void destroyPageItem(ViewGroup container, int position, Object object){

	}

	/**
	 * 用户选中某一页时触发。
	 */
	protected abstract void onPageChanged(int newPage);

	/**
	 * 得到TopView
	 * @return
	 */
	protected View createTopView(){
		return null;
	}

	/**
	 * 得到BottomView
	 * @return
	 */
	protected View createBottomView(){
		return null;
	}

	/**
	 * 得到ViewPagerView
	 * @return
	 */
	protected View createBottomViewPagerView(){
		return null;
	}

	/**
	 * 创建当前页面的标题Title View。
	 * @return
	 */
	protected View createTitleView(){
		return null;
	}

	/**
	 * 在viewPager创建好了之后起作用。
	 */
	protected void onViewPagerReady(){

	}

	/**
	 * 加载数据2
	 */
	protected void loadData2(){

	}
}
