/*
 * Shows the member card purchase history as a paged list. The activity sets its layout and adds
 * CardHistoryFragment. That fragment pairs a data source, which requests pages from
 * MemberCardController, with an adapter whose holders bind each record through data binding. This
 * file supplies the page request, the empty-state message and the per-row binding;
 * BaseListRecyclerFragment combines them.
 */
package com.dalretec.doctor.module.card.history;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityCardHistoryBinding;
import com.dalretec.doctor.databinding.ItemCardHistoryBinding;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.net.controller.MemberCardController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.SubscribeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

/**
 * 会员卡购买记录：标题栏下放分页列表
 */
public class CardHistoryActivity extends BaseActivity {

    private ActivityCardHistoryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_card_history);

        // Must run after setContentView, because the fragment is placed into content_layout, which
        // exists only once the layout is set.
        onRetry();
    }

    /**
     * 重建时由 FragmentManager 恢复已有的列表，只在没有时添加
     */
    private void onRetry() {
        FragmentManager fm = getSupportFragmentManager();
        // This tag must match the one passed to replace below, or a restored fragment would not be
        // found and a second one would be added.
        Fragment fragment = fm.findFragmentByTag("CARD_HISTORY_TAG");
        if (fragment == null) {
            fm.beginTransaction()
                    .replace(R.id.content_layout, new CardHistoryFragment(), "CARD_HISTORY_TAG")
                    .commit();
        }
    }

    /**
     * Takes no extras, because the list needs no arguments.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, CardHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * 购买记录列表
     */
    public static class CardHistoryFragment extends BaseListRecyclerFragment<CardHistoryDataSource, CardHistoryAdapter> {

        @Override
        protected CardHistoryDataSource onCreateDataSource() {
            return new CardHistoryDataSource();
        }

        @Override
        protected CardHistoryAdapter onCreateAdapter() {
            // The adapter starts with an empty list.
            return new CardHistoryAdapter(activity, new ArrayList<CardHistoryListModel.CardHistoryModel>());
        }

        @Override
        protected void initEmptyView(RelativeLayout emptyView) {
            // The base setup runs first; a centred 14sp label is then added over whatever it
            // placed.
            super.initEmptyView(emptyView);
            TextView textView = new TextView(activity);
            textView.setTextSize(14);
            textView.setTextColor(MethodCompat.getColor(activity, R.color.color_474747));
            textView.setText("暂无购买记录");
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            emptyView.addView(textView, lp);
        }
    }

    /**
     * 按页请求购买记录，保留最后一次请求以便释放
     */
    static class CardHistoryDataSource extends BaseDataSource<CardHistoryListModel, CardHistoryListModel.CardHistoryModel> {

        private Subscription subscription;

        @Override
        protected void loadData(Observer<CardHistoryListModel> observer, boolean isLoadMore) {
            // Each call overwrites subscription, so release can cancel only the latest request.
            // The page index depends on whether this is a load-more.
            subscription = MemberCardController.getPurchaseHistory(getPageIndex(isLoadMore), getPageSize(),
                    CardHistoryListModel.class).subscribe(observer);
        }

        @Override
        protected boolean loadCache(Observer<CardHistoryListModel> observer) {
            // Returning false means no cached page is supplied.
            return false;
        }

        /**
         * Refreshed and appended pages need no extra handling in this source.
         */
        @Override
        protected void onDataRefreshed(List<CardHistoryListModel.CardHistoryModel> list, int position) {

        }

        @Override
        protected void onDataAppended(List<CardHistoryListModel.CardHistoryModel> list, int position) {

        }

        @Override
        public void release() {
            // Before the first load, subscription is null and release does nothing.
            if (subscription != null) {
                SubscribeUtils.unSubscribe(subscription);
            }
        }
    }

    static class CardHistoryAdapter extends BaseRecyclerAdapter<CardHistoryListModel.CardHistoryModel> {

        CardHistoryAdapter(Context context, List<CardHistoryListModel.CardHistoryModel> dataList) {
            super(context, dataList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToParent false, because RecyclerView attaches the row itself.
            ItemCardHistoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_card_history, parent, false);
            return new CardHistoryHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((CardHistoryHolder) holder).bindData(dataList.get(position));
        }
    }

    static class CardHistoryHolder extends RecyclerView.ViewHolder {

        private final ItemCardHistoryBinding binding;

        CardHistoryHolder(ItemCardHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindData(CardHistoryListModel.CardHistoryModel item) {
            binding.setCardHistory(item);
            // 卡图不在布局表达式里，按条目加载
            DRImageLoader.make(binding.iconImage, item.getImg())
                    .placeholder(R.mipmap.bg_card)
                    .error(R.mipmap.bg_card)
                    .load();
            // Applies the pending bindings at once, so the row shows this item's text before it is
            // drawn instead of a frame later with the previous item's data.
            binding.executePendingBindings();
        }
    }
}
