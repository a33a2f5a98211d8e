/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.fragment.ConversationFragment): the conversation
   screen's content, placed by the app's activity_conversation layout. It reads the conversation
   from its activity's rong://<package>/conversation/<type>?targetId=... URI and shows a plain
   ListView of RongIM.getHistoryMessages, each drawn by the message provider registered for its type
   (sent ones to the right; a type without provider as its object name), with the provider's
   onItemClick/onItemLongClick, above the input bar (RongExtension). While shown, the
   conversation's unread count is cleared. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<UIMessage> messages = new ArrayList<>();

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public UIMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessage().getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every row and its provider view are built anew on each
            // getView call, whereas the kit's message adapter reuses recycled rows.
            final UIMessage message = messages.get(position);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
            final IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
            if (provider == null) {
                TextView text = new TextView(parent.getContext());
                text.setText("[" + message.getMessage().getObjectName() + "]");
                row.addView(text);
                return row;
            }
            final View view = provider.newView(parent.getContext(), row);
            provider.bindView(view, position, message);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.onItemClick(view, position, message.getContent(), message);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    provider.onItemLongClick(view, position, message.getContent(), message);
                    return true;
                }
            });
            row.addView(view);
            return row;
        }
    };

    /**
     * Each data change reloads the conversation's whole history in one call and rebuilds every
     * row. The kit's fragment instead loads history a page at a time as the list scrolls up, and
     * adds new messages to the rows already shown.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            messages.clear();
            for (Message message : RongIM.getInstance().getHistoryMessages(conversationType, targetId)) {
                messages.add(UIMessage.obtain(message));
            }
            adapter.notifyDataSetChanged();
            if (isResumed()) {
                RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        targetId = uri.getQueryParameter("targetId");
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(uri.getLastPathSegment())) {
                conversationType = type;
            }
        }

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        RongExtension extension = new RongExtension(getContext());
        extension.setConversation(this, conversationType, targetId);
        root.addView(extension);

        RongIM.getInstance().addOnDataChangedListener(refresh);
        refresh.run();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeOnDataChangedListener(refresh);
        super.onDestroyView();
    }
}
