/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.fragment.ConversationListFragment): the
   conversation list as a plain ListView of RongIM.getConversationList(), the rows drawn by the
   conversation provider registered for their type (the app's PrivateConversationProvider2). The
   URI (rong://<package>/conversationlist?private=false) names the types shown. A tap asks the
   ConversationListBehaviorListener, then opens the conversation. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {

    private Uri uri;
    private final List<UIConversation> conversations = new ArrayList<>();

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public UIConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each row is rebuilt on every getView call, unlike the
            // kit's list adapter, which reuses recycled rows.
            UIConversation conversation = conversations.get(position);
            IContainerItemProvider.ConversationProvider provider = RongContext.getInstance().getConversationTemplate(conversation.getConversationType().getName());
            View view = provider.newView(parent.getContext(), parent);
            provider.bindView(view, position, conversation);
            return view;
        }
    };

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            conversations.clear();
            for (UIConversation conversation : RongIM.getInstance().getConversationList()) {
                // Only the presence of a type's query parameter is checked. In the kit, a value of
                // true folds that type's conversations into one aggregated row; here true lists
                // them one by one, just like false.
                if (uri == null || uri.getQueryParameter(conversation.getConversationType().getName()) != null) {
                    conversations.add(conversation);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation conversation = conversations.get(position);
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(getContext(), view, conversation)) {
                    RongIM.getInstance().startConversation(getContext(), conversation.getConversationType(),
                            conversation.getConversationTargetId(), conversation.getUIConversationTitle());
                }
            }
        });
        RongIM.getInstance().addOnDataChangedListener(refresh);
        refresh.run();
        return listView;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeOnDataChangedListener(refresh);
        super.onDestroyView();
    }
}
