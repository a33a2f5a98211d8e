/*
 * Lists the authors the user follows, paged by FavoriteAuthorLoader into a FavoriteAuthorAdapter,
 * and acts as that adapter's row-click and attention listener. A row click opens
 * BigCastListActivity for the author's id. An attention click asks DrController to flip the follow
 * state, then updates the model and redraws the row. While its view exists, the fragment receives
 * FavoriteAuthorFocusEvent. An unfollow moves the shown author into unfavoritedAuthors, and a
 * later follow puts it back at the top.
 */
package com.dalretec.doctor.module.favorite.author;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.dr.bigcast.BigCastListActivity;
import com.dalretec.doctor.module.favorite.author.bean.FavoriteAuthorFocusEvent;
import com.dalretec.doctor.module.favorite.author.bean.FavoriteAuthorModel;
import com.dalretec.doctor.net.controller.DrController;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.data.base.DataMessage;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.DRLoadMoreRecyclerView;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏作者列表
 */

public class FavoriteAuthorFragment extends BaseListRecyclerFragment implements FavoriteAuthorAdapter.AttentionListener, FavoriteAuthorAdapter.ItemClickListener {
    //取消关注的作者，重新关注时恢复
    private LinkedList<FavoriteAuthorModel> unfavoritedAuthors = new LinkedList<>();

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
        // Paired with unregister in onDestroyView; EventBus throws if a subscriber registers
        // twice, so each view must be destroyed before the next one registers.
        EventBus.getDefault().register(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initEmptyView(RelativeLayout emptyContainerView) {
        super.initEmptyView(emptyContainerView);

        // Centered, wrap-content empty-state layout inside the container the base class supplies.
        View view = layoutInflater.inflate(R.layout.layout_empty_favorite_author, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyContainerView.addView(view, layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public static FavoriteAuthorFragment newInstance() {
        return new FavoriteAuthorFragment();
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

    protected FavoriteAuthorAdapter createAdapter() {
        // Assigned to the inherited field because the event handler casts it back; both listener
        // setters receive this fragment.
        adapter = new FavoriteAuthorAdapter(activity, new ArrayList<FavoriteAuthorModel>());
        ((FavoriteAuthorAdapter) adapter).setItemClickListener(this);
        ((FavoriteAuthorAdapter) adapter).setOnItemClickListener(this);
        return (FavoriteAuthorAdapter) adapter;
    }

    protected FavoriteAuthorLoader createDataLoader() {
        return new FavoriteAuthorLoader();
    }

    @Override
    protected boolean canLoadMore(DataMessage message) {
        // A refresh always allows more pages, but an append does only when it filled a page. With
        // page size 10, a 10-item append keeps paging and a 6-item append stops it.
        return message.isRefresh() || message.count >= ((FavoriteAuthorLoader) dataSource).getPageSize();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onItemClick(FavoriteAuthorModel model) {
        BigCastListActivity.launchActivity(getContext(), model.id);
    }

    @Override
    public void onAttentionClick(FavoriteAuthorViewHolder holder) {
        toggleAttention(holder);
    }

    private void toggleAttention(final FavoriteAuthorViewHolder viewHolder) {
        // The loading indicator is hidden on both the error and the success path.
        showActivityLoading();
        final FavoriteAuthorModel model = viewHolder.getModel();
        // The request carries the target state: a followed author sends 0 and an unfollowed one
        // sends 1.
        int focusType = viewHolder.getModel().focused ? 0 : 1;
        DrController.subscribeAuthor(viewHolder.getModel().id, focusType, String.class).subscribe(new DataCallback2<String>() {
            @Override
            public void onError(String s, int i) {
                hideActivityLoading();
                ToastUtils.showShortToast(s);
            }

            @Override
            public void onSuccess(String s) {
                // The local flag flips only after success. Focused true sends 0, success makes it
                // false and shows the unfollow toast; the response string is never read.
                model.focused = !model.focused;
                if (model.focused) {
                    ToastUtils.showShortToast("关注成功");
                } else {
                    ToastUtils.showShortToast("已取消关注");
                }
                hideActivityLoading();
                // Redraws the button directly, since binding the same model again in bindData
                // would return early.
                viewHolder.updateAttentionState();
            }
        });
    }

    //关注成功，取消关注
    @Subscribe
    public void onItemCollectChanged(FavoriteAuthorFocusEvent event) {
        if (event == null) {
            return;
        }
        //是否属于已关注
        for (int i = 0; i < ((FavoriteAuthorAdapter) adapter).getData2().size(); i++) {
            FavoriteAuthorModel authorModel = ((FavoriteAuthorAdapter) adapter).getData2().get(i);
            // A shown author is stashed once and removed on an unfollow event; a follow event for
            // a shown author changes nothing. An emptied list shows the empty view, then the
            // method returns.
            if (authorModel.id == event.getAuthorId()) {
                if (!event.isFocused()) {
                    // contains relies on FavoriteAuthorModel.equals, so repeated unfollow events
                    // keep one stash entry.
                    if (!unfavoritedAuthors.contains(authorModel)) {
                        unfavoritedAuthors.add(authorModel);
                    }
                    ((FavoriteAuthorAdapter) adapter).getData2().remove(i);
                    ((FavoriteAuthorAdapter) adapter).notifyDataSetChanged();
                }
                if (ArrayUtils.isEmptyList(((FavoriteAuthorAdapter) adapter).getData2())) {
                    showEmptyView(true);
                }
                return;
            }
        }
        //是否来自未关注
        for (int i = 0; i < unfavoritedAuthors.size(); i++) {
            // Only ids absent from the shown list reach here. A stashed author leaves the stash
            // and goes to index 0: shown [A, C], stashed [B] and a follow event for B give [B, A,
            // C]. Unknown ids are ignored.
            FavoriteAuthorModel authorModel = unfavoritedAuthors.get(i);
            if (authorModel.id == event.getAuthorId()) {
                unfavoritedAuthors.remove(i);
                ((FavoriteAuthorAdapter) adapter).getData2().add(0, authorModel);
                ((FavoriteAuthorAdapter) adapter).notifyDataSetChanged();
                return;
            }
        }
    }
}
