/*
 * Abstract activity that inflates a fixed layout with title, bottom and header slots and a sticky
 * header, indicator and ViewPager, along with empty, error and mask overlays. Subclasses fill
 * these parts through factory hooks. onCreate runs in a set order: intent parsing, setContentView,
 * view binding, hooks, sticky layout, slot filling and then the pager, because each step uses
 * views produced by the previous ones. The pager uses a FragmentStatePagerAdapter and caches its
 * fragments by position in a SparseArray. On the first onStart, a three-value state machine enters
 * loading and asks for the initial data. Later switchState calls to normal or error then set the
 * visibilities of the content, error page and empty layout.
 */
package com.dalretec.doctor.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalretec.doctor.ui.AppResources;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.StickyNavLayout;
import com.dalretec.doctor.ui.widget.UnSpecifiedLinearLayout;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.widget.DRViewPager;

public abstract class BaseTopViewPagerActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener {

    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_ERROR = 1;
    protected static final int STATE_LOADING = 2;

    /**
     * Starts as NORMAL, so the first switchState(STATE_LOADING) in onStart takes effect.
     */
    protected int state = STATE_NORMAL;
    /**
     * Updated by updatePage from the adapter's getItem, so it follows the most recently created
     * item. Example: with offscreen limit 1, opening at page 0 creates items 0 and then 1, leaving
     * currentPage 1 and previousPage 0.
     */
    protected int currentPage = -1;
    protected int previousPage = -1;
    /**
     * Filled by getItem and getFragment and emptied per position in destroyItem.
     */
    protected SparseArray<BaseFragment> fragments = new SparseArray<>();
    private boolean initialized = false;
    protected RelativeLayout rootLayout;
    protected StickyNavLayout stickyNavLayout;
    protected View indicatorView;
    protected ViewPager viewPager;
    protected PagerAdapter pagerAdapter;
    private RelativeLayout topViewPagerLayout;
    private RelativeLayout bottomViewPagerLayout;
    private RelativeLayout titleLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout requestBadLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout maskLayout;
    private View headerView;
    private View backToTopView;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, and BaseActivity.onCreate then calls handleIntent, so
        // parseIntent sees the intent first.
        parseIntent(getIntent());
        super.onCreate(savedInstanceState);
        // Must come before bindViews, which looks the views up in this inflated layout.
        setContentView(AppResources.Layout.fragment_top_viewpager);
        context = this;
        bindViews();
        onPrepareViews();
        // Needs stickyNavLayout and backToTopView, both set by bindViews.
        initStickyLayout();
        onEmptyLayoutCreated(emptyLayout);
        onRequestBadCreated(requestBadLayout);
        onMaskCreated(maskLayout);

        fillTopLayout();
        fillBottomViewPagerLayout();
        fillTitleLayout();
        fillBottomLayout();
        // Must follow initStickyLayout, which creates the viewPager this configures.
        initViewPager();
    }

    protected void parseIntent(Intent intent) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once per instance, so returning from the background does not reload. A recreated
        // activity is a new instance and loads again.
        if (! initialized) {
            // State is set to loading before the request, so a switchState made inside
            // loadInitialData replaces it.
            switchState(STATE_LOADING);
            loadInitialData();
            initialized = true;
        }
    }

    protected abstract BaseFragment createFragment(int position);

    protected abstract View createHeaderView();

    protected abstract View createIndicatorView();

    protected abstract void loadInitialData();

    protected abstract int getPageCount();

    /**
     * Decides whether the empty layout appears in normal state and whether the error page replaces
     * the content.
     */
    protected abstract boolean hasCachedData();

    private void initStickyLayout() {
        headerView = createHeaderView();
        if (headerView == null) {
            LogUtils.d("BaseTopViewPagerFragment createHeaderView == null");
            headerView = new UnSpecifiedLinearLayout(context);
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
        ViewGroup.LayoutParams headerLp = new ViewGroup.LayoutParams(-1, -2);
        headerView.setLayoutParams(headerLp);
        headerView.setId(AppResources.Id.sticky_layout_top_view);

        indicatorView = createIndicatorView();
        if (indicatorView == null) {
            LogUtils.d("BaseTopViewPagerFragment createTopSuspendLay == null");
            indicatorView = new View(context);
        }
        indicatorView.setId(AppResources.Id.sticky_layout_indicator);

        // The pager is built in code rather than taken from the layout, and the three parts are
        // then handed to the sticky layout.
        viewPager = new DRViewPager(context);
        ViewGroup.LayoutParams vpLp = new ViewGroup.LayoutParams(-1, -2);
        viewPager.setLayoutParams(vpLp);
        viewPager.setId(AppResources.Id.sticky_layout_viewpager);

        stickyNavLayout.attachToNavContent(headerView, indicatorView, viewPager);

        if (backToTopView != null) {
            // Only wired when a subclass supplied the view in bindViews. A click scrolls the
            // sticky layout to the top and hides the button.
            backToTopView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    stickyNavLayout.scrollToTop();
                    setBackToTopVisible(false);
                }
            });
        }
        stickyNavLayout.addOnScrollListener(new StickyNavLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentScroll, int maxScroll) {
                // Any scroll of the sticky layout hides the mask.
                hideMaskLayout();
            }
        });
    }

    protected void hideMaskLayout() {
        if (maskLayout.getVisibility() != View.GONE) {
            maskLayout.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        if (viewPager != null) {
            pagerAdapter = createPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            // Default 1, meaning one page is kept on each side of the visible one.
            viewPager.setOffscreenPageLimit(getOffscreenPageLimit());
            viewPager.addOnPageChangeListener(this);
            onViewPagerReady();
        }
    }

    private void bindViews() {
        rootLayout = (RelativeLayout) this.findViewById(AppResources.Id.root_lay);
        stickyNavLayout = (StickyNavLayout) this.findViewById(AppResources.Id.sticky_nav_layout);
        topViewPagerLayout = (RelativeLayout) this.findViewById(AppResources.Id.my_alin_top_view_pager);
        bottomViewPagerLayout = (RelativeLayout) this.findViewById(AppResources.Id.my_alin_bottom_view_pager);
        titleLayout = (RelativeLayout) this.findViewById(AppResources.Id.my_title);
        bottomLayout = (RelativeLayout) this.findViewById(AppResources.Id.my_bottom);
        requestBadLayout = (RelativeLayout) this.findViewById(AppResources.Id.request_bad);
        emptyLayout = (RelativeLayout) this.findViewById(AppResources.Id.empty_lay);
        maskLayout = (RelativeLayout) this.findViewById(AppResources.Id.mask_lay);
        // Added last to rootLayout and hidden at once; shown only through setBackToTopVisible.
        backToTopView = createBackToTopView();
        if (backToTopView != null) {
            rootLayout.addView(backToTopView);
            setBackToTopVisible(false);
        }
    }

    protected void onEmptyLayoutCreated(RelativeLayout emptyLayout) {
    }

    protected void onRequestBadCreated(RelativeLayout requestBadLayout) {
    }

    protected void onMaskCreated(RelativeLayout maskLayout) {
    }

    protected final void fillTopLayout() {
        // Fills the slot only when it has no children, so a second call adds nothing and children
        // already placed in the layout are kept. The three fill methods below follow the same
        // rule.
        int countTop = topViewPagerLayout.getChildCount();
        if (countTop == 0) {
            View topViewPager = createTopView();
            if (topViewPager != null) {
                topViewPagerLayout.addView(topViewPager);
            }
        }
    }

    protected final void fillBottomViewPagerLayout() {
        int countBottom = bottomViewPagerLayout.getChildCount();
        if (countBottom == 0) {
            View bottomViewPager = createBottomPagerView();
            if (bottomViewPager != null) {
                bottomViewPagerLayout.addView(bottomViewPager);
            }
        }
    }

    protected final void fillTitleLayout() {
        int countTit = titleLayout.getChildCount();
        if (countTit == 0) {
            View title = createTitleView();
            if (title != null) {
                titleLayout.addView(title);
            }
        }
    }

    protected final void fillBottomLayout() {
        int countBottom = bottomLayout.getChildCount();
        if (countBottom == 0) {
            View bottomView = createBottomView();
            if (bottomView != null) {
                bottomLayout.addView(bottomView);
            }
        }
    }

    protected void onPrepareViews() {
    }

    protected void onViewPagerReady() {
    }

    protected View createBottomView() {
        return null;
    }

    protected View createTopView() {
        return null;
    }

    protected View createBottomPagerView() {
        return null;
    }

    protected View createTitleView() {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected PagerAdapter createPagerAdapter() {
        return new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BaseTopViewPagerActivity.this.updatePage(position);
                BaseFragment fragment = createFragment(position);
                if (fragment != null) {
                    // SparseArray.indexOfValue compares with ==, so an instance already cached
                    // under any position is not stored again.
                    if (fragments.indexOfValue(fragment) == -1) {
                        fragments.put(position, fragment);
                    }
                }
                onItemCreated(position);
                return fragment;
            }

            @Override
            public int getCount() {
                return getPageCount();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // When the hook returns false, both the adapter's fragment and the cached entry
                // are kept.
                if (canDestroyItem()) {
                    onItemDestroyed(container, position, object);
                    super.destroyItem(container, position, object);
                    fragments.remove(position);
                }
            }
        };
    }

    protected int getOffscreenPageLimit() {
        return 1;
    }

    protected final void updatePage(int position) {
        // Selecting the same position again leaves previousPage unchanged.
        if (position != currentPage) {
            previousPage = currentPage;
            currentPage = position;
        }
    }

    protected void onItemCreated(int position) {
    }

    protected void onItemDestroyed(ViewGroup container, int position, Object object) {
    }

    protected boolean canDestroyItem() {
        return true;
    }

    protected void switchState(int newState) {
        switch (newState) {
            case STATE_LOADING:
                // Already loading: keep the current state untouched
                if (state != STATE_LOADING) {
                    showDefaultLoading();
                    requestBadLayout.setVisibility(View.GONE);
                    stickyNavLayout.setVisibility(View.GONE);
                    toggleEmptyLayout(false);
                } else {
                    // Returning here skips the assignment below; the state is already LOADING.
                    return;
                }
                break;
            case STATE_NORMAL:
                hideLoading();
                requestBadLayout.setVisibility(View.GONE);
                stickyNavLayout.setVisibility(View.VISIBLE);
                // Example: normal state with no cached data shows the sticky layout and also makes
                // the empty layout visible.
                boolean dataEmpty = !hasCachedData();
                toggleEmptyLayout(dataEmpty);
                break;
            case STATE_ERROR:
                hideLoading();
                // The error page only replaces the content when there is nothing to show
                if (!hasCachedData()) {
                    requestBadLayout.setVisibility(View.VISIBLE);
                    stickyNavLayout.setVisibility(View.GONE);
                    toggleEmptyLayout(false);
                }
                break;
        }
        state = newState;
    }

    private void toggleEmptyLayout(boolean canShow) {
        // Also calls onEmptyStateChanged, but only when the empty layout was found.
        if (emptyLayout != null) {
            int visibility = canShow ? View.VISIBLE : View.GONE;
            emptyLayout.setVisibility(visibility);
            onEmptyStateChanged(canShow);
        }
    }

    protected void onEmptyStateChanged(boolean canShow) {

    }

    public BaseFragment getFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        // On a cache miss the adapter's instantiateItem is asked for the fragment. If that throws
        // or the cast fails, the stack trace is printed and null is returned.
        if (fragment == null && viewPager != null) {
            try {
                fragment = (BaseFragment) pagerAdapter.instantiateItem(viewPager, position);
                fragments.put(position, fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    protected View createBackToTopView() {
        return null;
    }

    public void setBackToTopVisible(boolean visible) {
        // No-op when no back-to-top view was created.
        if (backToTopView != null) {
            backToTopView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
