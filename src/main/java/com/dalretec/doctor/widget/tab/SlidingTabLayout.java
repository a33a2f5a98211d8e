/*
 * Horizontal strip of text tabs kept in step with a ViewPager: setViewPager registers the strip as
 * the pager's page-change listener and rebuilds one tab per title. A tab click sets the pager's
 * page, and the resulting onPageSelected, like a swipe, updates currentTab and recolors the tabs.
 * These paths keep currentTab, the pager's page and the highlighted tab equal. Only click handling
 * reaches TabSelectListener: select for a new tab and reselect for the current one.
 */
package com.dalretec.doctor.widget.tab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;

/**
 * ViewPager上方的一排标签，点击标签切换页面，滑动页面时选中对应标签；
 * 只有点击标签才回调TabSelectListener
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    private String[] titles;
    /**
     * Index of the highlighted tab; when it is out of range, no tab is highlighted and no scroll
     * happens.
     */
    private int currentTab;
    private TabSelectListener tabSelectListener;

    private int selectedColor;
    private int normalColor;

    public SlidingTabLayout(Context context) {
        super(context);
        init(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // fillViewport stretches the tab container to the full width when the tabs are narrower
        // than the strip.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        selectedColor = MethodCompat.getColor(context, R.color.color_FD5056);
        normalColor = MethodCompat.getColor(context, R.color.color_474747);
    }

    /**
     * 标签文字取adapter的getPageTitle，adapter要先设置给ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter yields zero tabs, and null page titles become empty strings.
        int count = adapter == null ? 0 : adapter.getCount();
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles[i] = title == null ? "" : title.toString();
        }
        setViewPager(viewPager, titles);
    }

    /**
     * titles must not be null, and its length alone decides the tab count, whatever the adapter's
     * page count.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        // Detaching from the previous pager stops that pager from still driving this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        this.titles = titles;
        viewPager.addOnPageChangeListener(this);
        // The pager's page wins over any position set earlier through setCurrentTab.
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Rebuilds every tab, dropping the old tab views and their click listeners.
        tabsContainer.removeAllViews();
        int padding = DisplayUtils.dip2px(getContext(), 12);
        for (int i = 0; i < titles.length; i++) {
            // Each click listener captures its own copy of the index, because the loop variable
            // keeps changing.
            final int position = i;
            TextView tabView = new TextView(getContext());
            tabView.setText(titles[i]);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(padding, 0, padding, 0);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            tabsContainer.addView(tabView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateTabSelection();
    }

    private void onTabClick(int position) {
        // Example: tapping tab 2 while on tab 0 moves the pager and reports onTabSelect(2);
        // tapping tab 0 again reports onTabReselect(0) and changes nothing.
        if (currentTab != position) {
            setCurrentTab(position);
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelect(position);
            }
        } else if (tabSelectListener != null) {
            tabSelectListener.onTabReselect(position);
        }
    }

    /**
     * 还没有ViewPager时只记下位置，setViewPager时以ViewPager的当前页为准
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            // Changing the pager's page can call onPageSelected, which sets currentTab again to
            // the same value.
            viewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    private void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tabView = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tabView.setSelected(selected);
            tabView.setTextColor(selected ? selectedColor : normalColor);
        }
        // 选中的标签滚到可见
        View selectedTab = tabsContainer.getChildAt(currentTab);
        if (selectedTab != null) {
            // Centres the tab: with a strip width of 360 and a tab at left 400 and width 80, the
            // scroll x is 400 - (360 - 80) / 2 = 260. HorizontalScrollView clamps values outside
            // its range, such as the negatives from the first tabs. Before layout all these sizes
            // are zero, so the scroll goes to 0.
            scrollTo(selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2, 0);
        }
    }

    /**
     * Offsets during a drag are ignored, so the highlight moves when a page is selected, not while
     * scrolling.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes and page changes made in code land here; they update the strip but never call
        // TabSelectListener.
        currentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface TabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }
}
