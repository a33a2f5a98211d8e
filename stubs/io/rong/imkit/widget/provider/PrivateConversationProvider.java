/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.widget.provider.PrivateConversationProvider): draws
   a private conversation's list row as a TextView with its title and latest content (the app's
   im/base/ConversationProvider extends it and replaces it). */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        ((TextView) view).setText(data.getUIConversationTitle() + "\n" + data.getConversationContent());
    }
}
