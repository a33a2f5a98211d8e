/*
 * Shows a paged list of manager questions and answers for the place described by a QuestionParams.
 * The activity reads the params from its intent and hands them to a ManagerReplyListFragment
 * through its arguments. The fragment then builds a ManagerReplyListAccessor from them. The title
 * is filled in later, when a ReplyTotalEvent arrives on the EventBus; the activity stays
 * registered from onCreate until onDestroy.
 */
package com.dalretec.doctor.module.question;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.event.ReplyTotalEvent;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.base.recycler.BaseListRecyclerFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店长问答列表：小区（type 1）或板块（type 2）的全部问答
 */
public class ManagerReplyListActivity extends BaseActivity {

    private static final String EXTRA_QUERY = "extra_query";
    private static final String FRAGMENT_TAG = "MANAGER_REPLY_TAG";

    private QuestionParams query;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // May be null if the activity was started without the extra; it is only forwarded to the
        // fragment.
        query = (QuestionParams) intent.getSerializableExtra(EXTRA_QUERY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_manager_reply_list);
        // Registered before the fragment is added, so a title event produced while the list loads
        // can reach onReplyTotal.
        EventBus.getDefault().register(this);

        // After recreation the fragment manager restores the list, so it is added only once.
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fm.beginTransaction()
                    .replace(R.id.fl_content, ManagerReplyListFragment.newInstance(query), FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 首页数据带回小区或板块名，作为标题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyTotal(ReplyTotalEvent event) {
        ((TextView) findViewById(R.id.txt_title)).setText(event.name);
    }

    /**
     * The query travels as a Serializable extra under EXTRA_QUERY, which handleIntent reads back.
     */
    public static void launchActivity(Context context, QuestionParams query) {
        Intent intent = new Intent(context, ManagerReplyListActivity.class);
        intent.putExtra(EXTRA_QUERY, query);
        context.startActivity(intent);
    }

    /**
     * 问答列表，分页由 ManagerReplyListAccessor 按服务端返回的 end 继续请求
     */
    public static class ManagerReplyListFragment extends BaseListRecyclerFragment<ManagerReplyListAccessor, ManagerReplyAdapter> {

        public static ManagerReplyListFragment newInstance(QuestionParams query) {
            ManagerReplyListFragment fragment = new ManagerReplyListFragment();
            Bundle args = new Bundle();
            args.putSerializable(EXTRA_QUERY, query);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected ManagerReplyListAccessor onCreateDataSource() {
            // Reads the params from its own arguments rather than from the activity, so a restored
            // fragment rebuilds its data source from the same query.
            return new ManagerReplyListAccessor((QuestionParams) getArguments().getSerializable(EXTRA_QUERY));
        }

        @Override
        protected ManagerReplyAdapter onCreateAdapter() {
            // Starts with an empty list; rows are added from the data source.
            return new ManagerReplyAdapter(getActivity(), new ArrayList<>());
        }
    }
}
