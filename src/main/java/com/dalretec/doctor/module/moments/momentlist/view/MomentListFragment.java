/*
 * Shows one tab of the moments feed. The tab index comes from the fragment arguments and decides
 * which data the MomentListDataAccessor loads and whether an ad header is added. The fragment is
 * registered on EventBus from onCreate to onDestroy. It reloads on NoOpMomentEvent and, on
 * MomentChangeEvent posted by MomentListAdapter, updates the first row with the same moment id in
 * place. A full load also runs the ad header flow, while an event-driven refresh reloads only the
 * list.
 */
package com.dalretec.doctor.module.moments.momentlist.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.ad.DRAdvertisementLayout;
import com.dalretec.doctor.module.ad.model.AdvertisementListModel;
import com.dalretec.doctor.module.base.ItemClickCallback;
import com.dalretec.doctor.module.bean.DRAdvertisementModel;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.moments.momentlist.event.MomentChangeEvent;
import com.dalretec.doctor.module.moments.momentlist.event.NoOpMomentEvent;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.module.moments.momentlist.viewmodel.MomentListDataAccessor;
import com.dalretec.doctor.net.controller.bean.AdRequest;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseRecyclerWithViewPagerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentListFragment extends BaseRecyclerWithViewPagerFragment {

    /**
     * Holds the ad header view. It is set back to null when the ad fails or has no usable data, so
     * the next load inflates a new one.
     */
    private View adView;
    /**
     * Tab index taken from the arguments, defaulting to 0. It is reused as the ad click's tracked
     * type.
     */
    private int position;

    @Override
    protected BaseDataSource onCreateDataSource() {
        return createMomentViewModel();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createMomentAdapter();
    }

    /**
     * The tab index is stored under extra_data_position, the same key onCreate reads back.
     */
    public static MomentListFragment newInstance(int position) {
        MomentListFragment fragment = new MomentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_data_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateDataSource, because createMomentViewModel reads this field when it
        // builds the accessor.
        position = getArguments().getInt("extra_data_position", 0);
        // 接收点赞、评论、关注和刷新消息
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initRecyclerView(DRHeaderAndFooterRecyclerView recyclerView) {
        recyclerView.instanceForListView(1, false);
        recyclerView.setItemViewBothSidesMargin(0);
        recyclerView.setDividerHorizontalHeight(0);
        recyclerView.setDividerVerticalHeight(0);
        // With no item animator, the notifyItemChanged calls from this fragment and the adapter
        // redraw rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setBackgroundResource(R.color.white);
    }

    protected MomentListAdapter createMomentAdapter() {
        // Starts empty; the data source fills it when loading.
        return new MomentListAdapter(getActivity(), new ArrayList<MomentModelDB>());
    }

    protected MomentListDataAccessor createMomentViewModel() {
        return new MomentListDataAccessor(position);
    }

    @Override
    protected void initEmptyView(RelativeLayout emptyLayout) {
        super.initEmptyView(emptyLayout);
        // The moments empty layout is added on top of whatever the base class already put in the
        // empty view.
        LayoutInflater.from(activity).inflate(R.layout.layout_moment_list_empty, emptyLayout);
    }

    @Override
    public void loadData() {
        super.loadData();
        // A full load also refreshes the ad header, while the EventBus refresh below only calls
        // the base load.
        addAdHeader();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // When this tab is hidden, MainActivity's dot is hidden as well.
        if (!isVisible) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setDotVisibility(View.GONE);
            }
        }
    }


    private void addAdHeader() {
        // the ad header is only shown outside the first tab
        if (this.position == 0)
            return;
        // The view is inflated without a parent because it is only attached later, through
        // addHeaderView.
        if (adView == null) {
            adView = layoutInflater.inflate(R.layout.layout_moment_ad, null);
        }
        // A tag of true marks an ad request in flight. This keeps repeated loads from starting a
        // second request until the callbacks reset it to false.
        if (adView.getTag() == null || !(boolean) adView.getTag()) {
            adView.setTag(true);
            DRAdvertisementLayout advertisementLayout = (DRAdvertisementLayout) adView.findViewById(R.id.ad_layout);
            // Ads are requested for the current city from CityManager.
            advertisementLayout.getData(new AdRequest(3, CityManager.getInstance().getCityId(), 0));
            advertisementLayout.setClickCallback(new ItemClickCallback<DRAdvertisementModel>() {
                @Override
                public void onItemClick(DRAdvertisementModel model) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("type", position);
                    data.put("adId", model.getId());
                    DRTrack.track(5119, data);
                }
            });
            advertisementLayout.setLoadCallBack(new DataCallback2<AdvertisementListModel>() {
                @Override
                public void onError(String msg, int status) {
                    // On error the header is removed and the view dropped, so the next load starts
                    // from a new view.
                    recyclerView.removeHeaderView(adView);
                    adView.setTag(false);
                    adView = null;
                }

                @Override
                public void onSuccess(AdvertisementListModel model) {
                    // The header is always removed first, so a successful reload never adds the
                    // same view twice.
                    recyclerView.removeHeaderView(adView);
                    adView.setTag(false);
                    // The header is re-added only when dataCanUse reports usable data; otherwise
                    // the view is dropped like on error.
                    if (model != null && model.dataCanUse()) {
                        recyclerView.addHeaderView(adView);
                        ((MomentListAdapter) adapter).notifyDataSetChanged();
                    } else {
                        adView = null;
                    }
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsg(NoOpMomentEvent statusEvent) {
        // Calls the base load directly, so this refresh skips the ad header flow.
        super.loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMomentStateChangeMsg(MomentChangeEvent changeEvent) {
        Bundle data = changeEvent.toBundle();
        int momentId = data.getInt("extra_mementid", 0);
        // An event without a moment id, which reads as 0, is ignored.
        if (momentId != 0 && adapter != null) {
            List<MomentModelDB> items = ((MomentListAdapter) adapter).getData2();
            int changeType = data.getInt("extra_change_type", 0);
            if (!ArrayUtils.isEmptyList(items)) {
                // i tracks the index of the current model, so only that row is redrawn. The loop
                // stops at the first match, so any later duplicate of the moment is not updated.
                int i = 0;
                for (MomentModelDB model : items) {
                    if (momentId == model.momentId) {
                        switch (changeType) {
                            case 0: // followed
                                model.headModel.setVerified(true);
                                break;
                            case 1: // unfollowed
                                model.headModel.setVerified(false);
                                break;
                            case 3: // commented
                                // If the row's comment area is open, the whole item is replaced
                                // with the model carried by the event. Otherwise its comments are
                                // cleared, so the next open of that row fetches them again.
                                if (model.bottomModel.isShowBottom()) {
                                    items.set(i, changeEvent.momentModel);
                                } else {
                                    model.bottomModel.setComments(new ArrayList());
                                }
                                break;
                            case 4: // favorited
                                model.bottomModel.setExpanded(true);
                                // The comment count moves with the favorite state. For example, a
                                // count of 3 becomes 4 here and goes back to 3 on type 5.
                                model.bottomModel.setCommentCount(model.bottomModel.getCommentCount() + 1);
                                break;
                            case 5: // unfavorited
                                model.bottomModel.setExpanded(false);
                                model.bottomModel.setCommentCount(model.bottomModel.getCommentCount() - 1);
                                break;
                        }
                        ((MomentListAdapter) adapter).notifyItemChanged(i);
                        break;
                    }
                    i++;
                }
            }
        }
    }
}
