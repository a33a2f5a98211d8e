/*
 * Lists the user's favorited articles, paged by FavoriteArticleLoader into a
 * FavoriteArticleAdapter that the base list fragment obtains through the onCreate hooks. While its
 * view exists, the fragment receives FavoriteArticleEvent. An uncollect moves the shown article
 * into unfavoritedArticles, and a later collect puts it back at the top without reloading.
 */
package com.dalretec.doctor.module.favorite.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.data.base.DataMessage;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.DRLoadMoreRecyclerView;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏文章列表
 */

public class FavoriteArticleFragment extends BaseListRecyclerFragment {

    //取消收藏的文章，重新收藏时恢复
    private LinkedList<DrArticleModel> unfavoritedArticles = new LinkedList<>();

    @Override
    protected BaseDataSource onCreateDataSource() {
        return createDataLoader();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createAdapter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView; greenrobot EventBus throws if a subscriber
        // registers twice, so each view must be destroyed before the next one registers.
        EventBus.getDefault().register(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initEmptyView(RelativeLayout emptyContainerView) {
        super.initEmptyView(emptyContainerView);

        View view = layoutInflater.inflate(R.layout.layout_empty_favorite_article, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyContainerView.addView(view, layoutParams);
    }

    public static FavoriteArticleFragment newInstance() {
        return new FavoriteArticleFragment();
    }

    @Override
    protected void initRecyclerView(DRHeaderAndFooterRecyclerView baseRecyclerView) {
        super.initRecyclerView(baseRecyclerView);
        DRHeaderAndFooterRecyclerView recyclerView2 = baseRecyclerView;
        if (recyclerView2 instanceof DRLoadMoreRecyclerView) {
            DRLoadMoreRecyclerView loadMoreRecyclerView = (DRLoadMoreRecyclerView) recyclerView2;
            loadMoreRecyclerView.setHideLoadMoreIfNoScroll(true);
        }
    }

    protected FavoriteArticleAdapter createAdapter() {
        // Assigned to the inherited adapter field as well as returned, because
        // onItemCollectChanged casts that field back to FavoriteArticleAdapter.
        adapter = new FavoriteArticleAdapter(activity, new ArrayList<DrArticleModel>());
        return (FavoriteArticleAdapter) adapter;
    }

    protected FavoriteArticleLoader createDataLoader() {
        return new FavoriteArticleLoader();
    }

    @Override
    protected boolean canLoadMore(DataMessage message) {
        // A refresh always allows further paging, but an append allows it only when it filled a
        // page. With a page size of 10, a 10-item append keeps paging and a 4-item append stops
        // it.
        return message.isRefresh() || message.count >= ((FavoriteArticleLoader) dataSource).getPageSize();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    //收藏状态改变
    @Subscribe
    public void onItemCollectChanged(FavoriteArticleEvent event) {
        if (event == null) {
            return;
        }
        //是否已收藏
        for (int i = 0; i < ((FavoriteArticleAdapter) adapter).getData2().size(); i++) {
            DrArticleModel model = ((FavoriteArticleAdapter) adapter).getData2().get(i);
            // A shown article is stashed once and removed when the event says uncollected; a
            // collect event for an article already shown changes nothing. Either way, a now-empty
            // list switches to the empty view and the method returns.
            if (model.getId() == event.getArticleId()) {
                if (!event.isCollected()) {
                    // The contains check relies on DrArticleModel.equals, so repeated uncollect
                    // events keep a single stash entry.
                    if (!unfavoritedArticles.contains(model)) {
                        unfavoritedArticles.add(model);
                    }
                    ((FavoriteArticleAdapter) adapter).getData2().remove(i);
                    ((FavoriteArticleAdapter) adapter).notifyDataSetChanged();
                }
                if (ArrayUtils.isEmptyList(((FavoriteArticleAdapter) adapter).getData2())) {
                    showEmptyView(true);
                }
                return;
            }
        }
        //是否来自未收藏
        for (int i = 0; i < unfavoritedArticles.size(); i++) {
            // Only ids absent from the shown list reach here. A stashed article leaves the stash
            // and goes to index 0: shown [A, C], stashed [B] and a collect event for B give [B, A,
            // C]. Ids found in neither place are ignored.
            DrArticleModel articleModel = unfavoritedArticles.get(i);
            if (articleModel.getId() == event.getArticleId()) {
                unfavoritedArticles.remove(i);
                ((FavoriteArticleAdapter) adapter).getData2().add(0, articleModel);
                ((FavoriteArticleAdapter) adapter).notifyDataSetChanged();
                return;
            }
        }
    }
}
