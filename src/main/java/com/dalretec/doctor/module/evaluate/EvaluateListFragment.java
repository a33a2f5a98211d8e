/*
 * Shows the user's valuation entries as a pull-to-refresh list, with a footer button and an empty
 * view that both open the price-evaluation screen for the current city. It is registered on the
 * default EventBus from onCreate to onDestroy and reacts to publish, delete and login events.
 * lastItemCount and refreshPending carry state between load results, event handlers and visibility
 * changes. Together they decide when the list reloads and when the fragment jumps straight to the
 * evaluation screen because the list is empty.
 */
package com.dalretec.doctor.module.evaluate;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.event.LoginSuccessEvent;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.evaluate.event.EvaluateDeleteEvent;
import com.dalretec.doctor.module.evaluate.event.EvaluatePublishedEvent;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.DRLoadMoreRecyclerView;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.widget.ShapeTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 估价列表页
 */
public class EvaluateListFragment extends BaseListRecyclerFragment {
    /**
     * Read once in initTitleView, so it must be set before the title is built; later changes do
     * not update an existing title.
     */
    private int backVisibility = View.GONE;
    //上一次列表的item数，-1表示尚未加载过
    private int lastItemCount = -1;
    /**
     * Set by a login event and consumed the next time the fragment becomes visible.
     */
    private boolean refreshPending = false;


    @Override
    protected BaseDataSource onCreateDataSource() {
        return createDataModel();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; without that call the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().register(this);
        // Sends a tracking event each time the fragment is created.
        DRTrack.track(4801);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentView.setBackgroundResource(R.color.color_F0F0F0);
    }

    @Override
    protected void initTitleView(RelativeLayout titleContainer) {
        // The inflated title has no parent, and addView below supplies its layout params.
        View title = layoutInflater.inflate(R.layout.title_back_red_bg_lay, null);
        TextView title_txt = (TextView) title.findViewById(R.id.txt_title);
        title_txt.setText("房源估价");
        title.findViewById(R.id.iv_back).setVisibility(backVisibility);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.title_bar_height));
        titleContainer.addView(title, params);
    }

    @Override
    protected void initRecyclerView(DRHeaderAndFooterRecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Only the load-more variant supports hiding its load-more row when the list is too short
        // to scroll.
        if (recyclerView instanceof DRLoadMoreRecyclerView) {
            ((DRLoadMoreRecyclerView) recyclerView).setHideLoadMoreIfNoScroll(true);
        }
    }

    @Override
    protected void initFooterView(RelativeLayout footerContainer) {
        super.initFooterView(footerContainer);
        ShapeTextView textView = new ShapeTextView(activity);
        textView.setSolidColor(MethodCompat.getColor(activity, R.color.color_FD5056));
        textView.setTextColor(MethodCompat.getColor(activity, R.color.color_white));
        textView.setTextSize(16f);
        textView.setPadding(0, DisplayUtils.dip2px(activity, 12), 0, DisplayUtils.dip2px(activity, 12));
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setText("我要评估房价");
        textView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The city id is read at click time, so a city change after the view was built is
                // respected.
                EvaluatePriceActivity.launchActivity(activity, CityManager.getInstance().getCityId());
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtils.dip2px(activity, 20), DisplayUtils.dip2px(activity, 15),
                DisplayUtils.dip2px(activity, 20), DisplayUtils.dip2px(activity, 15));
        footerContainer.addView(textView, params);
        // The footer starts hidden and stays that way until a load completes.
        footerContainer.setVisibility(View.GONE);
    }

    @Override
    protected void initEmptyView(RelativeLayout emptyContainer) {
        super.initEmptyView(emptyContainer);
        View emptyView = layoutInflater.inflate(R.layout.layout_empty_evaluate, null);
        emptyView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                EvaluatePriceActivity.launchActivity(activity, CityManager.getInstance().getCityId());
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The empty view is centered, and a tap anywhere on it opens the evaluation screen.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyContainer.addView(emptyView, params);
    }

    protected EvaluateListAdapter createAdapter() {
        return new EvaluateListAdapter(getActivity(), new ArrayList<EvaluateItemModel>());
    }

    protected EvaluateListLoader createDataModel() {
        return new EvaluateListLoader();
    }

    @Override
    protected boolean isPullToRefreshEnabled() {
        return true;
    }

    @Override
    protected void requestData() {
        super.requestData();
    }

    @Override
    protected void onLoadComplete(boolean isLoadMore) {
        super.onLoadComplete(isLoadMore);
        // Auto-launches only when this is the first completed load (lastItemCount still -1) and it
        // came back empty. The count is updated afterwards so that this check can tell the first
        // load apart from later ones.
        launchEvaluateIfRequested(lastItemCount == -1 && isDataEmpty());
        lastItemCount = ((EvaluateListAdapter) adapter).getItemCount();
        // The evaluate button footer is hidden only after a refresh that found no data, and shown in
        // every other case.
        if (!isLoadMore && isDataEmpty()) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 如果第一次列表0条数据，直接跳转到我要评估页面.
     */
    private void launchEvaluateIfRequested(boolean needLaunch) {
        if (needLaunch) {
            EvaluatePriceActivity.launchActivity(activity, CityManager.getInstance().getCityId());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // After a login that happened while the fragment was hidden, showing it again triggers
            // exactly one refresh. Otherwise, once any load has finished, an empty last result
            // reopens the evaluation screen each time the fragment is shown.
            if (refreshPending) {
                refreshPending = false;
                refresh();


            } else {
                if (lastItemCount >= 0) {
                    launchEvaluateIfRequested(lastItemCount == 0);
                }
            }
        }
    }

    public void setBackVisibility(int backVisibility) {
        this.backVisibility = backVisibility;
    }

    public static EvaluateListFragment newInstance() {
        EvaluateListFragment fragment = new EvaluateListFragment();
        return fragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvaluatePublishedMsg(EvaluatePublishedEvent evaluatePublishedEvent) {
        // Snapshotting the count first moves it off -1, so the refresh that follows is not treated
        // as a first load and cannot auto-launch the evaluation screen.
        lastItemCount = ((EvaluateListAdapter) adapter).getItemCount();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvaluateDeleteMsg(EvaluateDeleteEvent evaluateDeleteEvent) {
        lastItemCount = ((EvaluateListAdapter) adapter).getItemCount();
        // Only a delete that leaves the list empty triggers a reload; other deletes do not reload.
        if (isDataEmpty()) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginSuccessMsg(LoginSuccessEvent loginSuccessEvent) {
        // The refresh is deferred until onHiddenChanged next reports the fragment visible, rather
        // than run now.
        refreshPending = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
