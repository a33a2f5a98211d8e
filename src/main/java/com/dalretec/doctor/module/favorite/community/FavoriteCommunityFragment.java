/*
 * Screen listing the communities the user has subscribed to, paged through
 * FavoriteCommunityDataLoader and shown by FavoriteCommunityAdapter, with this fragment acting as
 * both row listeners. A row tap opens the house page, and an unsubscribe tap asks for
 * confirmation, calls the server and drops the row on success. While its view exists it also
 * listens on EventBus for collect changes, hiding rows that were uncollected and putting them back
 * if collected again, with removedCommunities as the memory shared by those two cases.
 */
package com.dalretec.doctor.module.favorite.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.dialog.DrConfirmDialog;
import com.dalretec.doctor.module.favorite.community.bean.FavoriteCommunityCollectEvent;
import com.dalretec.doctor.module.favorite.community.bean.FavoriteCommunityModel;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.net.controller.SubscribeController;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.data.base.DataMessage;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.DRLoadMoreRecyclerView;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我关注的小区、楼盘
 */
public class FavoriteCommunityFragment extends BaseListRecyclerFragment implements FavoriteCommunityAdapter.OnCommunityClickListener,
        FavoriteCommunityAdapter.OnUnsubscribeListener {

    /**
     * Created on the first unsubscribe tap and reused afterwards; only its confirm listener
     * changes per tap.
     */
    private DrConfirmDialog confirmDialog;
    /**
     * Rows hidden because of an uncollect event, kept so a later collect event for the same ids
     * can restore them without reloading.
     */
    private LinkedList<FavoriteCommunityModel> removedCommunities = new LinkedList<FavoriteCommunityModel>();

    @Override
    protected BaseDataSource onCreateDataSource() {
        return createDataLoader();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView keeps one registration per view, so
        // events never reach a fragment without a list.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public static FavoriteCommunityFragment newInstance() {
        FavoriteCommunityFragment fragment = new FavoriteCommunityFragment();
        return fragment;
    }

    @Override
    protected void initEmptyView(RelativeLayout root) {
        super.initEmptyView(root);
        // Inflated without a parent, so the layout params below set its size and centre it in
        // root.
        View emptyView = layoutInflater.inflate(R.layout.layout_empty_favorite_community, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        root.addView(emptyView, params);
    }

    @Override
    protected void initRecyclerView(DRHeaderAndFooterRecyclerView recyclerContentView) {
        super.initRecyclerView(recyclerContentView);
        recyclerContentView.setBackgroundColor(getResources().getColor(R.color.color_F0F0F0));
        recyclerContentView.setDividerHorizontalHeight(DisplayUtils.dip2px(getContext(), 10));
        // Only a load-more view can hide its footer when the content is too short to scroll.
        if (recyclerContentView instanceof DRLoadMoreRecyclerView) {
            ((DRLoadMoreRecyclerView) recyclerContentView).setHideLoadMoreIfNoScroll(true);
        }
    }

    protected FavoriteCommunityAdapter createAdapter() {
        // The adapter is stored in the inherited field and gets its listeners before any holder
        // exists, since holders copy the listeners when they are created.
        adapter = new FavoriteCommunityAdapter(activity, new ArrayList<FavoriteCommunityModel>());
        ((FavoriteCommunityAdapter) adapter).setOnItemClickListener(this);
        ((FavoriteCommunityAdapter) adapter).setUnsubscribeListener(this);
        return (FavoriteCommunityAdapter) adapter;
    }

    protected FavoriteCommunityDataLoader createDataLoader() {
        return new FavoriteCommunityDataLoader();
    }

    // 刷新数据，或返回的数据数量不少于每页数量时返回 true
    @Override
    protected boolean canLoadMore(DataMessage message) {
        // With a page size of 10, for example, an append that returns 7 items stops further
        // loading while one returning 10 allows another request; the cast holds because
        // onCreateDataSource returns this loader.
        return message.isRefresh() || message.count >= ((FavoriteCommunityDataLoader) dataSource).getPageSize();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onCommunityClick(FavoriteCommunityModel model) {
        // Opens the house page using the model's houseId and cityId.
        SecondHouseActivity.goToPage(getActivity(), model.houseId, model.cityId);
    }

    @Override
    public void onUnsubscribeClick(final FavoriteCommunityModel model) {
        if (confirmDialog == null) {
            confirmDialog = new DrConfirmDialog();
            confirmDialog.setTitle("");
            confirmDialog.setContent("确认要退订吗？");
        }

        // Replaced on every tap so that confirming acts on the row tapped last, not on the one
        // captured when the dialog was first built.
        confirmDialog.setOnConfirmListener(new DrConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                unsubscribeCommunity(model);
            }
        });
        confirmDialog.show(getFragmentManager(), "confirmUnsubscribeCommunity");
    }

    /**
     * 退订小区
     */
    private void unsubscribeCommunity(final FavoriteCommunityModel model) {
        // The loading indicator is hidden again in both the failure and the success callback.
        showActivityLoading();
        int userId = UserManager.getInstance().getUserId();
        SubscribeController.cancelSubscribeCommunity(model.houseId, userId, model.eventId)
                .subscribe(new DataCallback2<String>() {
                    @Override
                    public void onFailure(String message, int code) {
                        hideActivityLoading();
                        ToastUtils.showShortToast(message);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // On success the row is removed with the list's equals-based remove and
                        // the whole list is redrawn.
                        hideActivityLoading();
                        ToastUtils.showShortToast("");
                        ((FavoriteCommunityAdapter) adapter).getData2().remove(model);
                        ((FavoriteCommunityAdapter) adapter).notifyDataSetChanged();
                    }
                });
    }

    @Subscribe
    public void onItemCollectChanged(FavoriteCommunityCollectEvent event) {
        // Scans the visible rows for the first whose ids match the event's as compared below; on a
        // match the method returns, so later duplicates are left alone.
        if (event != null) {
            for (int index = 0; index < ((FavoriteCommunityAdapter) adapter).getData2().size(); index++) {
                FavoriteCommunityModel item = ((FavoriteCommunityAdapter) adapter).getData2().get(index);
                if (item.cityId == event.getHouseId() && item.houseId == event.getCityId()) {
                    // Only an uncollect changes the row: it is remembered once in
                    // removedCommunities and taken out of the list, while a collect event for a
                    // row still shown changes nothing.
                    if (!event.isCollected()) {
                        if (!removedCommunities.contains(item)) {
                            removedCommunities.add(item);
                        }
                        ((FavoriteCommunityAdapter) adapter).getData2().remove(index);
                        ((FavoriteCommunityAdapter) adapter).notifyDataSetChanged();
                    }

                    // When the last row goes, the empty view is shown in place of an empty list.
                    if (ArrayUtils.isEmptyList(((FavoriteCommunityAdapter) adapter).getData2())) {
                        showEmptyView(true);
                    }
                    return;
                }
            }

            // With no visible match, a previously hidden row with the same ids is restored at the
            // top of the list, so it appears first rather than in its old position.
            for (int index = 0; index < removedCommunities.size(); index++) {
                FavoriteCommunityModel removedItem = removedCommunities.get(index);
                if (removedItem.cityId == event.getHouseId() && removedItem.houseId == event.getCityId()) {
                    removedCommunities.remove(index);
                    ((FavoriteCommunityAdapter) adapter).getData2().add(0, removedItem);
                    ((FavoriteCommunityAdapter) adapter).notifyDataSetChanged();
                    return;
                }
            }

        }
    }
}
