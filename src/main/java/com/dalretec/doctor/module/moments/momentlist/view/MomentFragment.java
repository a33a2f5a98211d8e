/*
 * Hosts the five moment-list tabs in a view pager, with a title bar holding a settings entry, a
 * message entry, and an unread badge. On each start it can lay an interest-topic picker over the
 * pager. A stored flag (default true) decides whether the picker data is fetched, and the server's
 * first-open answer decides whether it is shown. Chosen topics are uploaded, with a default topic
 * of type 1 added when missing; success clears the flag, posts a refresh event, and removes the
 * overlay. A login event sets the flag again and marks a refresh for the next start. The fragment
 * is registered on the event bus in createTitleView and unregistered in onDestroy.
 */
package com.dalretec.doctor.module.moments.momentlist.view;

import android.databinding.ObservableList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.db.SearchDBManager;
import com.dalretec.doctor.event.BaseEvent;
import com.dalretec.doctor.event.ClearUnreadEvent;
import com.dalretec.doctor.event.LoginSuccessEvent;
import com.dalretec.doctor.event.UnreadCountEvent;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.im.list.MessageListActivity;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.moments.interesttopic.InterestTopicActivity;
import com.dalretec.doctor.module.moments.interesttopic.InterestTopicLayout;
import com.dalretec.doctor.module.moments.interesttopic.InterestTopicListModel;
import com.dalretec.doctor.module.moments.interesttopic.InterestTopicModel;
import com.dalretec.doctor.module.moments.interesttopic.UploadTopicModel;
import com.dalretec.doctor.module.moments.momentlist.event.NoOpMomentEvent;
import com.dalretec.doctor.module.search.index.model.SearchDBModel;
import com.dalretec.doctor.net.controller.MomentController;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.BaseViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.ShapeTextView;
import com.dalretec.doctor.widget.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentFragment extends BaseViewPagerFragment {
    private SlidingTabLayout tabLayout;

    private ShapeTextView tabIndicatorCount;
    private FrameLayout contentFrame;

    private RelativeLayout mainLayout;

    /**
     * Set by the login event and consumed once by the next onStart.
     */
    private boolean needRefresh;
    private InterestTopicLayout interestTopicLayout;
    /**
     * True while the topic overlay is attached to mainLayout.
     */
    private boolean isTopicShowing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mainLayout = (RelativeLayout) view.findViewById(R.id.main_lay);
        return view;
    }

    @Override
    protected View createTitleView() {
        View view = layoutInflater.inflate(R.layout.layout_moment_tab, null);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.slid_tab_lay);

        RelativeLayout momentSetting = (RelativeLayout) view.findViewById(R.id.rl_moment_setting);
        momentSetting.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                DRTrack.track(5112);
                InterestTopicActivity.launchActivity(getContext());
            }
        });

        // Tabs 0 to 4 map to tracking ids 5107 to 5111; other positions are not tracked.
        tabLayout.setOnTabSelectListener(new SlidingTabLayout.TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        DRTrack.track(5107);
                        break;
                    case 1:
                        DRTrack.track(5108);
                        break;
                    case 2:
                        DRTrack.track(5109);
                        break;
                    case 3:
                        DRTrack.track(5110);
                        break;
                    case 4:
                        DRTrack.track(5111);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tabIndicatorCount = (ShapeTextView) view.findViewById(R.id.tab_indicator_count);
        contentFrame = (FrameLayout) view.findViewById(R.id.fl_content);
        contentFrame.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {

                MessageListActivity.launchActivity(getContext());
            }
        });
        // Registration happens here, when the title view is built, and is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    public void initContainers() {
    }

    @Override
    protected int getPageCount() {
        // Must agree with the five titles passed to setViewPager in onStart.
        return 5;
    }

    @Override
    protected BaseFragment createFragment(int pos) {
        return MomentListFragment.newInstance(pos);
    }

    @Override
    protected void onPageChanged(int position) {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (tabLayout != null) {
            // Tabs are re-bound on every start, and the badge is seeded from the static unread
            // count held by MainActivity.
            tabLayout.setViewPager(viewPager, new String[]{"推荐", "热门文章", "小区", "房源", "问答"});
            pagerAdapter.notifyDataSetChanged();
            setUnreadCount(MainActivity.unreadCount);
        }
        // Clears the flag first, so the refresh event and overlay removal happen once per login.
        if (needRefresh) {
            needRefresh = false;
            EventBus.getDefault().post(new NoOpMomentEvent());
            hideInterestTopic();
        }
        // The default of true means a first run fetches topics; the flag is cleared once the
        // server says it is not a first open or the upload succeeds.
        boolean showInterest = SPUtils.getInstance().getBoolean("sp_show_interest", true);
        if (showInterest) {
            loadInterestTopic();
        }
    }

    /**
     * 拉取要显示的topic
     */
    private void loadInterestTopic() {
        MomentController.getInterestTopic().subscribe(new DataCallback2<InterestTopicListModel>() {
            @Override
            public void onSuccess(InterestTopicListModel data) {
                // When it is not a first open, the flag is cleared so later starts skip this
                // request, and the lists are told to refresh.
                if (data.isFirstOpen()) {
                    showInterestTopic(data);
                } else {
                    SPUtils.getInstance().putBoolean("sp_show_interest", false);
                    EventBus.getDefault().post(new NoOpMomentEvent());
                }

            }

            @Override
            public void onError(String cbMsg, int cbCode) {
                ToastUtils.showShortToast(cbMsg);
                hideActivityLoading();
            }
        });
    }

    /**
     * 隐藏topic选择列表
     */
    private void hideInterestTopic() {
        // Nothing to remove when no overlay exists or the main layout was never found.
        if (mainLayout == null || interestTopicLayout == null) {
            return;
        }
        isTopicShowing = false;
        mainLayout.removeView(interestTopicLayout);
        interestTopicLayout = null;
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * 显示topic选择列表
     */
    private void showInterestTopic(InterestTopicListModel data) {
        // Removes any earlier overlay first so that only one is ever attached; this also resets
        // isTopicShowing, so the check below adds the new one.
        hideInterestTopic();
        interestTopicLayout = new InterestTopicLayout(getContext(), 0);
        interestTopicLayout.inflateView();
        interestTopicLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // swallow clicks so they don't reach the pager below
            }
        });
        // Fills the main layout so it covers the hidden pager completely.
        interestTopicLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        interestTopicLayout.setInterestTopicModelList(data.list);
        interestTopicLayout.setCallback(new InterestTopicLayout.Callback() {
            @Override
            public void onTopicsSelected(ObservableList<InterestTopicModel> selectedTopics) {

                List<UploadTopicModel> upList = new ArrayList<>();
                for (InterestTopicModel intHt : selectedTopics) {
                    upList.add(UploadTopicModel.fromInterestTopicModel(intHt));
                }
                uploadTopics(upList);
            }
        });

        if (!isTopicShowing) {
            isTopicShowing = true;
            viewPager.setVisibility(View.GONE);
            mainLayout.addView(interestTopicLayout);
        }
    }

    /**
     * 上传热门主题的选择
     */
    private void uploadTopics(List<UploadTopicModel> list) {
        List<UploadTopicModel> topics = addDefaultTopicIfMissing(list);
        final int cityId = CityManager.getInstance().getCityId();
        double latitude = CityManager.getInstance().getLatitude();
        double longitude = CityManager.getInstance().getLongitude();
        // Longitude comes before latitude in this call.
        MomentController.uploadTopic(topics, cityId, longitude, latitude).subscribe(new DataCallback2<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Stores two flags: first-time-show is set to true and show-interest to false, so
                // the picker is not fetched again until the next login.
                SPUtils.getInstance().putBoolean("sp_first_time_show", true);
                SPUtils.getInstance().putBoolean("sp_show_interest", false);
                EventBus.getDefault().post(new NoOpMomentEvent());
                hideInterestTopic();
            }

            @Override
            public void onError(String cbMsg, int cbCode) {
                LogUtils.d("sam--handleError--");
                ToastUtils.showShortToast(cbMsg);
            }
        });
    }

    /**
     * 如果用户在兴趣点中没有选择发现专业人士就添加一个默认的进去
     */
    private List<UploadTopicModel> addDefaultTopicIfMissing(List<UploadTopicModel> list) {
        // Looks for any topic of type 1; for example, types [2, 3] need the default, while [1, 2]
        // do not.
        boolean needDefaultTopic = true;
        for (UploadTopicModel model : list) {
            if (model.topicType == 1) {
                needDefaultTopic = false;
                break;
            }
        }
        if (needDefaultTopic) {
            UploadTopicModel topicModel = createSearchTopic();
            // With no matching search record, the list goes out unchanged.
            if (topicModel != null) {
                // Appends to the caller's list in place and returns that same list.
                list.add(topicModel);
            }
        }
        return list;
    }

    /**
     * 新建一个寻找专业人士的默认主题
     */
    private UploadTopicModel createSearchTopic() {
        // Takes the first stored search record for the current city, querying with 1 as the second
        // argument.
        SearchDBModel first = SearchDBManager.getInstance().findFirst(CityManager.getInstance().getCityId(), 1);
        if (first == null) {
            return null;
        }
        int cityId = first.getCityId();
        int id = first.getId();
        // Built from the record's own city id and id, with 1 passed as the middle argument.
        return new UploadTopicModel(cityId, 1, id);
    }

    /**
     * 处理登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginSuccessMsg(LoginSuccessEvent loginSuccessEvent) {
        // After login the first tab is selected and the picker is enabled again for the next
        // start.
        if (tabLayout != null) {
            tabLayout.setCurrentTab(0);
        }
        needRefresh = true;
        SPUtils.getInstance().putBoolean("sp_show_interest", true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showHideRedDot(BaseEvent baseEvent) {
        if (baseEvent instanceof UnreadCountEvent) {
            UnreadCountEvent event = ((UnreadCountEvent) baseEvent);
            setUnreadCount(event.count);
        } else if (baseEvent instanceof ClearUnreadEvent) {
            setUnreadCount(0);
        }
    }

    private void setUnreadCount(int count) {
        // A count of 0 hides the badge; counts above 99 are capped in the text, so 150 shows "99+"
        // and 42 shows "42".
        tabIndicatorCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        tabIndicatorCount.setText(count > 99 ? "99+" : count + "");
    }
}
