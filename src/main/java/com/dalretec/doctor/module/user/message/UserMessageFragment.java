/*
 * Message list screen built on BaseListRecyclerFragment. The base class asks for its data source
 * and adapter through the onCreate hooks, which delegate to overridable factory methods returning
 * a UserMessageDataSource and an adapter over an empty list. It also lets the load-more footer
 * hide when the list does not scroll, ends the refresh state after a load-more completes, and adds
 * a centered text label to the empty view.
 */
package com.dalretec.doctor.module.user.message;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.widget.recycler.DRHeaderAndFooterRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.DRLoadMoreRecyclerView;
import com.dalretec.doctor.utils.MethodCompat;

import java.util.ArrayList;

/**
 * @description: 消息中心 Fragment
 *
 */
public class UserMessageFragment extends BaseListRecyclerFragment {
    @Override
    protected BaseDataSource onCreateDataSource() {
        return createMessageDataSource();
    }

    @Override
    protected BaseRecyclerAdapter onCreateAdapter() {
        return createMessageAdapter();
    }

    @Override
    protected void initRecyclerView(DRHeaderAndFooterRecyclerView view) {
        super.initRecyclerView(view);
        // Only DRLoadMoreRecyclerView instances get this setting; other recycler types keep the
        // base configuration.
        if (view instanceof DRLoadMoreRecyclerView) {
            ((DRLoadMoreRecyclerView) view).setHideLoadMoreIfNoScroll(true);
        }
    }

    protected UserMessageAdapter createMessageAdapter() {
        return new UserMessageAdapter(activity, new ArrayList<>());
    }

    protected UserMessageDataSource createMessageDataSource() {
        return new UserMessageDataSource();
    }

    @Override
    protected void loadOnStart() {
        super.loadOnStart();
    }

    @Override
    protected void onLoadComplete(boolean isLoadMore) {
        super.onLoadComplete(isLoadMore);
        // finishRefresh runs only after a load-more; completion of a plain refresh is left to the
        // base class.
        if (isLoadMore) {
            finishRefresh();
        }
    }

    @Override
    protected void initEmptyView(RelativeLayout parent) {
        super.initEmptyView(parent);
        // setTextSize(14) is in sp, TextView's default unit, and the label is centered in the
        // parent through CENTER_IN_PARENT.
        TextView emptyView = new TextView(activity);
        emptyView.setTextSize(14);
        emptyView.setTextColor(MethodCompat.getColor(activity, R.color.color_474747));
        emptyView.setText("没有消息内容");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        parent.addView(emptyView, lp);
    }
}
