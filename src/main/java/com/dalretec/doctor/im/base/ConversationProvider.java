/*
 * Renders a row in the private conversation list with a custom layout. newView inflates the row
 * and caches its child views in a ViewHolder stored as the view's tag, and bindView reads that tag
 * back, so bindView works only on views made by newView. Each bind fills the title, sender,
 * formatted time and content. It then decides the read status icon, a sending or failed icon
 * beside the content, and the do-not-disturb icon. Mentions and drafts replace the normal content
 * with a coloured label prefix.
 */
package com.dalretec.doctor.im.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.im.ImResources;
import com.dalretec.doctor.im.manager.RongYunHelper;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * display conversation item
 */

@ConversationProviderTag(conversationType = "private", portraitPosition = 1)
public class ConversationProvider extends PrivateConversationProvider {

    private void bindContent(MessageContent content) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(ImResources.Layout.message_item_conversation, null);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(ImResources.Id.name);
        holder.from = (TextView) view.findViewById(ImResources.Id.from);
        holder.time = (TextView) view.findViewById(ImResources.Id.time);
        holder.content = (TextView) view.findViewById(ImResources.Id.rc_conversation_content);
        holder.blockIcon = (ImageView) view.findViewById(ImResources.Id.rc_conversation_msg_block);
        holder.statusIcon = (ImageView) view.findViewById(ImResources.Id.rc_conversation_status);

        // showFrom is read once per created view, so a row keeps its sender visibility across
        // rebinds; INVISIBLE still reserves the field's space in the layout.
        holder.from.setVisibility(showFrom() ? View.VISIBLE : View.INVISIBLE);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, UIConversation data) {

        ViewHolder viewHolder = (ViewHolder) v.getTag();

        // A null item clears the four texts but leaves the icons and compound drawables as the
        // previous bind set them.
        if (data == null) {
            viewHolder.title.setText((CharSequence) null);
            viewHolder.from.setText((CharSequence) null);
            viewHolder.time.setText((CharSequence) null);
            viewHolder.content.setText((CharSequence) null);
        } else {
            bindContent(data.getMessageContent());
            viewHolder.from.setText(RongYunHelper.getFrom(data.getMessageContent()));
            viewHolder.title.setText(data.getUIConversationTitle());

            String conversationListFormatDate = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
            viewHolder.time.setText(conversationListFormatDate);
            // Plain content is shown only when there is no draft and no mention; otherwise the
            // else branch builds a prefixed line.
            if (TextUtils.isEmpty(data.getDraft()) && !data.getMentionedFlag()) {

                boolean isShown = false;
                try {
                    // The read receipt switch comes from the kit's bool resource; if it is missing
                    // the error is logged, isShown stays false, and the status icon is left as it
                    // was.
                    isShown = v.getResources().getBoolean(io.rong.imkit.R.bool.rc_read_receipt);
                } catch (Resources.NotFoundException e) {
                    RLog.e("PrivateConversationProvider", "rc_read_receipt not configure in rc_config.xml");
                    e.printStackTrace();
                }
                if (isShown) {
                    // The read icon shows only for a READ conversation whose last sender is the
                    // current user.
                    if (data.getSentStatus() == Message.SentStatus.READ && data.getConversationSenderId().equals(RongIM.getInstance().getCurrentUserId())) {
                        viewHolder.statusIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.statusIcon.setVisibility(View.GONE);
                    }
                }

                viewHolder.content.setText(data.getConversationContent());
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // A mention takes precedence over a draft. The mention label is followed by the
                // conversation content, while the draft label is followed by the draft text; each
                // label is coloured over its full length.
                if (data.getMentionedFlag()) {
                    SpannableString spannableString = new SpannableString(v.getContext().getString(io.rong.imkit.R.string.rc_message_content_mentioned));
                    spannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(io.rong.imkit.R.color.rc_mentioned_color)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString).append(" ").append(data.getConversationContent());
                } else {
                    SpannableString spannableString = new SpannableString(v.getContext().getString(io.rong.imkit.R.string.rc_message_content_draft));
                    spannableString.setSpan(new ForegroundColorSpan(v.getContext().getResources().getColor(io.rong.imkit.R.color.rc_draft_color)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(spannableString).append(" ").append(data.getDraft());
                }

                // Emoji in the combined text are processed before display, and the status icon is
                // hidden for mentions and drafts.
                AndroidEmoji.ensure(builder);
                viewHolder.content.setText(builder);
                viewHolder.statusIcon.setVisibility(View.GONE);
            }

            // The provider tag is looked up by the last message's content class; it stays null
            // when the kit context or the content is missing, which keeps the warning icon off.
            ProviderTag tag = null;
            if (RongContext.getInstance() != null) {
                if (data.getMessageContent() != null) {
                    tag = RongContext.getInstance().getMessageProviderTag(data.getMessageContent().getClass());
                }
            }
            // The warning icon needs all of these: a FAILED or SENDING status, a tag whose
            // showWarning is true, and a sender equal to the current user.
            if (data.getSentStatus() != null && (data.getSentStatus() == Message.SentStatus.FAILED || data.getSentStatus() == Message.SentStatus.SENDING) && tag != null && tag.showWarning() && data.getConversationSenderId() != null && data.getConversationSenderId().equals(RongIM.getInstance().getCurrentUserId())) {

                Drawable drawable = null;

                // The kit's failure bitmap is decoded only to read its width, which becomes both
                // the width and height of whichever icon is shown.
                int picWidth = BitmapFactory.decodeResource(v.getResources(), io.rong.imkit.R.drawable.rc_conversation_list_msg_send_failure).getWidth();

                // With a non-empty draft neither icon is chosen, so drawable stays null and the
                // content's compound drawables are not changed.
                if (data.getSentStatus() == Message.SentStatus.FAILED && TextUtils.isEmpty(data.getDraft())) {
                    drawable = v.getContext().getResources().getDrawable(ImResources.Drawables.rc_conversation_list_msg_send_failure);
                } else if (data.getSentStatus() == Message.SentStatus.SENDING && TextUtils.isEmpty(data.getDraft())) {
                    drawable = v.getContext().getResources().getDrawable(ImResources.Drawables.rc_conversation_list_msg_sending);
                }

                if (drawable != null) {
                    drawable.setBounds(0, 0, picWidth, picWidth);
                    // The 10 is passed to the TextView as a pixel gap between the icon and the
                    // text.
                    viewHolder.content.setCompoundDrawablePadding(10);
                    viewHolder.content.setCompoundDrawables(drawable, null, null, null);
                }

            } else {
                viewHolder.content.setCompoundDrawables(null, null, null, null);
            }

            // Do-not-disturb status is read from the kit's cache by target id and type; a null
            // result hides the block icon.
            ConversationKey key = ConversationKey.obtain(data.getConversationTargetId(), data.getConversationType());
            Conversation.ConversationNotificationStatus notificationStatus = RongContext.getInstance().getConversationNotifyStatusFromCache(key);

            if (notificationStatus != null && notificationStatus.equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)) {
                viewHolder.blockIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.blockIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hook for subclasses; returning false hides the sender field on every row this provider
     * creates.
     */
    protected boolean showFrom() {
        return true;
    }

    /**
     * Holds the row's child views so that each bind avoids repeated findViewById lookups.
     */
    class ViewHolder {
        TextView title;
        TextView from;
        TextView time;
        TextView content;
        ImageView blockIcon;
        ImageView statusIcon;
    }
}
