/*
 * Shows the user's favorited houses as a paged, load-more list built from the data provider and
 * adapter, and receives item clicks and deletes from the holders. A click opens the house detail
 * screen, or a web page for type 2 entries. A delete asks the server to remove the favorite and
 * then drops the item locally. While its view exists, the fragment is registered on the default
 * EventBus for estate favorite changes made elsewhere: it removes items that are no longer
 * collected and keeps them in removedItems, so a later event for the same estate puts them back at
 * the top.
 */
package com.dalretec.doctor.module.favorite.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.favorite.house.bean.FavoriteHouseEstateEvent;
import com.dalretec.doctor.module.favorite.house.bean.FavoriteHouseModel;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.net.controller.FavoritesController;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.data.base.DataMessage;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.DRLoadMoreRecyclerView;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavoriteHouseFragment extends BaseListRecyclerFragment implements FavoriteHouseAdapter.OnItemDeleteListener, FavoriteHouseAdapter.OnItemClickListener {

    /**
     * Items taken out of the list by uncollect events, kept in memory only for this fragment
     * instance so a later matching event can restore them.
     */
    private LinkedList<FavoriteHouseModel> removedItems = new LinkedList<>();

    @Override
    protected BaseDataSource onCreateDataSource() {
        return createHouseDataSource();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createHouseAdapter();
    }

    /**
     * Registration here is paired with unregistration in onDestroyView, so events only arrive
     * while the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 注册EventBus
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initEmptyView(RelativeLayout fragmentLayout) {
        super.initEmptyView(fragmentLayout);
        // Inflated with a null parent, so the explicit WRAP_CONTENT params below decide the size
        // and placement.
        View contentView = layoutInflater.inflate(R.layout.layout_empty_favorite_house, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns the rule on and centers the empty view.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        fragmentLayout.addView(contentView, layoutParams);
    }

    public static FavoriteHouseFragment newInstance() {
        return new FavoriteHouseFragment();
    }

    @Override
    protected void initRecyclerView(DRHeaderAndFooterRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_F0F0F0));
        // Converts 10dp to pixels for the gap between cards.
        recyclerView.setDividerHorizontalHeight(DisplayUtils.dip2px(getContext(), 10.0F));
        if (recyclerView instanceof DRLoadMoreRecyclerView) {
            ((DRLoadMoreRecyclerView) recyclerView).setHideLoadMoreIfNoScroll(true);
        }
    }

    protected FavoriteHouseAdapter createHouseAdapter() {
        // Stores the adapter in the inherited field as well as returning it, and registers this
        // fragment for both delete and click callbacks.
        adapter = new FavoriteHouseAdapter(activity, new ArrayList<FavoriteHouseModel>());
        ((FavoriteHouseAdapter) adapter).setOnItemDeleteListener(this);
        ((FavoriteHouseAdapter) adapter).setClickListener(this);
        return (FavoriteHouseAdapter) adapter;
    }

    protected FavoriteHouseDataProvider createHouseDataSource() {
        return new FavoriteHouseDataProvider();
    }

    @Override
    protected boolean canLoadMore(DataMessage message) {
        // A refresh always allows more; an append allows more only if it returned at least a full
        // page. For example, with a page size of 20, a total of 20 keeps load-more on and 7 turns
        // it off.
        return message.isRefresh() || message.total >= ((FavoriteHouseDataProvider) dataSource).getPageSize();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onItemClick(FavoriteHouseModel favoriteHouseModel) {
        // Entries without content are ignored. Type 2 opens clickUrl in the web screen, with a
        // null URL turned into a non-null string; every other type opens the detail screen by
        // estateId.
        if(null != favoriteHouseModel.content) {
            if (favoriteHouseModel.type != 2) {
                HouseResourceDetailActivity.launchActivity(favoriteHouseModel.content.estateId, getActivity());
            } else {
                DRWebActivity.goToPage(getActivity(), RabbitStringUtils.getNoNullString(favoriteHouseModel.content.clickUrl));

            }
        }
    }

    @Override
    public void onItemDelete(final FavoriteHouseModel favoriteHouseModel) {

        // The server delete is keyed by content.favId, so entries without content cannot be
        // deleted; the loading indicator is hidden in both callbacks.
        if (favoriteHouseModel.content != null) {
            showActivityLoading();

            FavoritesController.deleteFavorite(favoriteHouseModel.content.favId).subscribe(new DataCallback2<Object>() {

                @Override
                public void onFailure(String msg, int code) {
                    hideActivityLoading();
                    ToastUtils.showShortToast(msg);
                }

                @Override
                public void onSuccess(Object obj) {
                    // Removes the first list element equal to the model. Unlike the event path,
                    // this neither adds the item to removedItems nor shows the empty view.
                    hideActivityLoading();
                    ((FavoriteHouseAdapter) adapter).getData2().remove(favoriteHouseModel);
                    ((FavoriteHouseAdapter) adapter).notifyDataSetChanged();
                }
            });
        }
    }

    @Subscribe
    public void onEstateCollectChanged(FavoriteHouseEstateEvent event) {
        // A list item matches only if estateId, cityId and houseId all equal the event's values.
        // Only the first match is handled, because each branch returns.
        if (event != null) {

                // 查询列表中是否有这个房源，如果有则更新
                for (int i = 0; i < ((FavoriteHouseAdapter) adapter).getData2().size(); i++) {
                    final FavoriteHouseModel favoriteHouseModel = ((FavoriteHouseAdapter) adapter).getData2().get(i);
                    if ((favoriteHouseModel.content != null) && (favoriteHouseModel.content.estateId == event.getEstateId())
                            && (favoriteHouseModel.content.cityId == event.getCityId())
                            && (favoriteHouseModel.content.houseId == event.getHouseId())) {
                        // A collected event for an item already in the list changes nothing, but
                        // the empty check below still runs.
                        if (!event.isCollected()) {
                            // The contains check keeps an estate from being stored twice in
                            // removedItems.
                            if (!removedItems.contains(favoriteHouseModel)) {
                                removedItems.add(favoriteHouseModel);
                            }
                            ((FavoriteHouseAdapter) adapter).getData2().remove(i);
                            ((FavoriteHouseAdapter) adapter).notifyDataSetChanged();
                        }
                        // Shows the empty view when the last item has gone.
                        if (ArrayUtils.isEmptyList(((FavoriteHouseAdapter) adapter).getData2())) {
                            showEmptyView(true);
                        }
                        return;
                    }
                }
                // 查询被删除的列表中是否包含这个房源，如果包含则添加至列表首位，如果不包含此房源不再收藏列表中，不做任何处理
                for (int i = 0; i < removedItems.size(); i++) {
                    final FavoriteHouseModel favoriteHouseModel = removedItems.get(i);
                    if ((favoriteHouseModel.content != null) && (favoriteHouseModel.content.estateId == event.getEstateId())
                            && (favoriteHouseModel.content.cityId == event.getCityId())
                            && (favoriteHouseModel.content.houseId == event.getHouseId())) {
                        // Removing by index is safe here because the method returns immediately
                        // afterwards.
                        removedItems.remove(i);
                        ((FavoriteHouseAdapter) adapter).getData2().add(0, favoriteHouseModel);
                        ((FavoriteHouseAdapter) adapter).notifyDataSetChanged();
                        return;
                    }
                }
            }
    }

    @Override
    public void onDestroyView() {
        // Unregisters after super, mirroring the registration in onCreateView.
        super.onDestroyView();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }

}
