/*
 * Shows one DrListFragment page per topic in a view pager, with a SlidingTabLayout supplied from
 * outside for the titles. Pager setup waits until the topic list has loaded: initViewPager is
 * overridden to do nothing, and the success callback of loadTopics calls the base version once
 * topicList is set. Until then getPageCount reports zero pages. refresh loads topics on first use
 * and later refreshes the loaded pages. An optional OnTopicListListener hears about each loaded
 * topic list.
 */
package com.dalretec.doctor.module.dr.home;

import android.os.Bundle;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.dr.home.list.DrListFragment;
import com.dalretec.doctor.module.dr.home.list.bean.DrTopicListModel;
import com.dalretec.doctor.module.dr.home.list.bean.DrTopicModel;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.BaseViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.tab.SlidingTabLayout;

public class DrHomeFragment extends BaseViewPagerFragment {
    private SlidingTabLayout tabLayout;

    private DrTopicLoader topicLoader;

    /**
     * Null until the first successful topic load; getPageCount and createFragment read their pages
     * from it.
     */
    private DrTopicListModel topicList;
    private OnTopicListListener topicListener;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.contentView.setBackgroundResource(R.color.white);
    }

    @Override
    protected int getPageCount() {
        // With no topics yet, zero pages keeps the pager empty.
        return this.topicList != null ? this.topicList.findList().size() : 0;
    }

    @Override
    protected BaseFragment createFragment(final int position) {
        // Each element of findList() is cast to DrTopicModel, and its id becomes the topicId of
        // that page's list.
        return DrListFragment.newInstance(((DrTopicModel) this.topicList.findList()
                .get(position))
                .id);
    }

    @Override
    protected void onPageChanged(final int page) {

    }

    @Override
    protected void loadData2() {
        super.loadData2();
    }

    public void refresh() {
        // The first call loads topics and builds the pager; later calls reuse the topics already
        // loaded.
        if (this.topicList == null) {
            loadTopics();
        } else {
            // Jumps to the first page without animation, then refreshes that page and the page at
            // index 1, skipping whichever fragment does not exist yet.
            setPage(0, false);
            final DrListFragment fragment = (DrListFragment) getCurrentFragment();
            if (fragment != null)
                fragment.refresh();
            final DrListFragment f2 = (DrListFragment) getFragment(1);
            if (f2 != null) {
                f2.refresh();
            }
        }
    }

    @Override
    protected void initViewPager() {
    }

    private void loadTopics() {
        ensureTopicLoader();
        this.topicLoader.loadTopics(new DataCallback2<DrTopicListModel>() {
            @Override
            public void onError(final String error, final int errcode) {
                ToastUtils.showShortToast("获取文章信息失败");
            }

            @Override
            public void onSuccess(final DrTopicListModel model) {
                // A null model is ignored, leaving the pager empty and no listener told.
                if (model != null) {
                    DrHomeFragment.this.topicList = model;
                    // setTabLayout must have been called before this point, because tabLayout is
                    // used right after the pager is built.
                    DrHomeFragment.super.initViewPager();
                    DrHomeFragment.this.tabLayout.setViewPager(DrHomeFragment.this.viewPager,
                            model.toStringArr());
                    if (DrHomeFragment.this.topicListener != null) {
                        DrHomeFragment.this.topicListener.onTopicListLoaded(model);
                    }
                }
            }
        });
    }

    private void ensureTopicLoader() {
        if (this.topicLoader == null) {
            this.topicLoader = new DrTopicLoader();
        }
    }

    public void setTabLayout(final SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setTopicListener(final OnTopicListListener topicListener) {
        this.topicListener = topicListener;
    }

    public static DrHomeFragment instance() {
        final DrHomeFragment fragment = new DrHomeFragment();
        return fragment;
    }

    /**
     * Returns true when there is no adapter or it has no pages; otherwise it returns whether the
     * current list is scrolled to its top.
     */
    public boolean initContainers() {
        return pagerAdapter == null || pagerAdapter.getCount() <= 0 ? true
                : ((DrListFragment) getCurrentFragment()).isAtTop();
    }

    public interface OnTopicListListener {
        void onTopicListLoaded(DrTopicListModel listModel);
    }
}
