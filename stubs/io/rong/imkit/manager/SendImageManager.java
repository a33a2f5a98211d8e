/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.manager.SendImageManager): sends picked images to a
   conversation one ImageMessage each, through RongIM.sendImageMessage. Nothing is compressed here,
   so isFull (send the original) changes nothing. */
package io.rong.imkit.manager;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.List;

public class SendImageManager {

    private static final SendImageManager instance = new SendImageManager();

    public static SendImageManager getInstance() {
        return instance;
    }

    public void sendImages(Conversation.ConversationType conversationType, String targetId, List<Uri> imageList, boolean isFull) {
        if (imageList == null) {
            return;
        }
        for (Uri uri : imageList) {
            Message message = Message.obtain(targetId, conversationType, ImageMessage.obtain(uri, uri));
            RongIM.getInstance().sendImageMessage(message, null, null, null);
        }
    }
}
