package com.dalretec.doctor.module.im.list;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.BaseFragment;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 消息列表
 */
public class MessageFragment extends BaseFragment {

    private boolean showBack;
    private String title;

    private ConversationListFragment conversationFragment;

    public static MessageFragment newInstance(boolean showBack) {
        MessageFragment fragment = new MessageFragment();
        fragment.showBack = showBack;
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup rootView) {
        View view = layoutInflater.inflate(R.layout.fragment_main_message, rootView, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        // bindViews runs from createContentView, so showBack must be set through newInstance
        // before the view is created.
        view.findViewById(R.id.iv_back).setVisibility(showBack ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.txt_title)).setText(TextUtils.isEmpty(title) ? "消息" : title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here, after createContentView, so fl_content is already in the view hierarchy when
        // the child transaction runs.
        addConversationList();
    }

    private void addConversationList() {
        conversationFragment = new ConversationListFragment();
        // The URI selects the library's conversation-list route and passes the PRIVATE
        // conversation type as a query parameter with the value "false".
        Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .build();
        conversationFragment.setUri(uri);

        // The child fragment manager ties the list to this fragment's lifecycle; replace keeps a
        // single list in fl_content.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, conversationFragment);
        transaction.commit();
    }
}
