/*
 * Shows the village tab for one second-hand house: describe, score, timeline, advertisement and
 * article-note sections inside a scrolling layout. It reads the house and city ids from its
 * arguments and creates a SecondVillagePresenter once. On lazy load, the presenter's requests run
 * behind the activity loading indicator. On success, bindData fills each section from the
 * presenter's public fields and reveals the content; on failure a toast shows the message. While
 * its view exists the fragment is registered on the default EventBus, so CommentVoteStateEvent
 * posts update the score section's vote state.
 */
package com.dalretec.doctor.module.house.second.village;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.second.bean.SecondHouseInfoModel;
import com.dalretec.doctor.module.house.second.widget.SecondHouseAdLayout;
import com.dalretec.doctor.module.house.second.widget.SecondHouseNoteLayout;
import com.dalretec.doctor.module.house.second.widget.VillageDescribeLayout;
import com.dalretec.doctor.module.house.second.widget.VillageScoreLayout;
import com.dalretec.doctor.module.house.second.widget.VillageTimeLineLayout;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:（二手房楼盘）
 */
public class SecondVillageFragment extends BaseWithViewPagerFragment {
    private VillageDescribeLayout describeLayout;
    private VillageScoreLayout scoreLayout;
    private VillageTimeLineLayout timeLineLayout;
    private SecondHouseAdLayout adLayout;
    private SecondHouseNoteLayout noteLayout;

    private int houseId;
    private int cityId;

    private SecondVillagePresenter presenter;

    private SecondHouseInfoModel houseInfo;

    private ScrollView scrollView;
    private View contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister call in onDestroyView, so each view instance
        // registers once; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops vote events from reaching scoreLayout after the view is torn
        // down.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && houseInfo == null) {
            // The saved value is restored only when setHouseInfo has not already set one.
            houseInfo = (SecondHouseInfoModel) savedInstanceState.getSerializable("mSecondHouseInfo");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mSecondHouseInfo", houseInfo);
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_second_house_village, viewGroup, false);
        describeLayout = (VillageDescribeLayout) view.findViewById(R.id.village_describe_layout);
        scoreLayout = (VillageScoreLayout) view.findViewById(R.id.village_score_layout);
        timeLineLayout = (VillageTimeLineLayout) view.findViewById(R.id.village_timeline_layout);
        adLayout = (SecondHouseAdLayout) view.findViewById(R.id.ad_layout);
        noteLayout = (SecondHouseNoteLayout) view.findViewById(R.id.article_layout);
        contentLayout = view.findViewById(R.id.content_layout);

        // The layout's root must be a ScrollView, since refresh scrolls through this reference.
        scrollView = (ScrollView) view;

        // Content stays hidden until bindData has run after a successful load.
        contentLayout.setVisibility(View.GONE);
        if (houseInfo != null) {
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Ids are read before super so they are set before any work the base class does in this
        // call.
        readArguments();

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        showActivityLoading();

        loadVillageData();
    }

    private void loadVillageData() {
        ensurePresenter();
        // Each load replaces the presenter's stored callback; both paths hide the loading
        // indicator.
        presenter.load(new DataCallback2<Boolean>() {
            @Override
            public void onFailure(String message, int code) {
                ToastUtils.showShortToast(message);
                hideActivityLoading();
            }

            @Override
            public void onSuccess(Boolean data) {
                bindData();

                contentLayout.setVisibility(View.VISIBLE);
                hideActivityLoading();
            }
        });
    }


    private void ensurePresenter() {
        if (presenter == null) {
            presenter = new SecondVillagePresenter(houseId, cityId);
        }
    }

    private void bindData() {
        // describeLayout receives the presenter's VillageEvaluateInfoModel, not this fragment's
        // houseInfo field.
        describeLayout.setData(presenter.houseInfo, houseId);
        timeLineLayout.setData(presenter.timeLines);
        // Notes are set only when score data arrived, since the articles come from it; scoreLayout
        // below still receives villageScore even when it is null.
        if (presenter.villageScore != null) {
            noteLayout.setData(presenter.villageScore.articles);
        }
        adLayout.setData(presenter.advertisement);
        scoreLayout.setData(presenter.villageScore, cityId, houseId);

    }


    private void readArguments() {
        houseId = MethodCompat.getIntFromBundle(getArguments(), "extra_house_id", 0);
        cityId = MethodCompat.getIntFromBundle(getArguments(), "extra_city_id", 0);
    }

    public void setHouseInfo(SecondHouseInfoModel houseInfo) {
        this.houseInfo = houseInfo;
    }

    @Override
    public void refresh() {
        // Scrolls back to the top without reloading any data.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * No thread mode is given, so this runs on the thread that posts the event; the event's ids
     * are forwarded without being compared with this fragment's houseId or cityId.
     */
    @Subscribe
    public void onCommentVoteStateChanged(CommentVoteStateEvent event) {
        scoreLayout.notifyVoteStateChanged(event.voted, event.cityId, event.houseId);
    }

    public static SecondVillageFragment newInstance(int houseId, int cityId) {
        SecondVillageFragment ff = new SecondVillageFragment();
        Bundle args = new Bundle();
        // These keys must match the ones readArguments looks up.
        args.putInt("extra_house_id", houseId);
        args.putInt("extra_city_id", cityId);
        ff.setArguments(args);
        return ff;
    }

}
