/* Stand-in for RongCloud IMLib 2.x (io.rong.message.ImageMessage): an image message (thumbnail and
   local image URI, extra string). There is no RongCloud file server: when RongIM sends it, the
   remote URI becomes the local image URI, where the image stays. */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the public ImageMessage, this stub has no byte[] constructor or CREATOR, so it can never
 * be decoded or unparcelled. Its encode writes no base64 thumbnail "content", so remoteUri is the
 * only image field it encodes.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {

    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private String extra;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (remoteUri != null) {
                json.put("imageUri", remoteUri.toString());
            }
            if (!TextUtils.isEmpty(extra)) {
                json.put("extra", extra);
            }
            json.putOpt("user", getJSONUserInfo());
            json.putOpt("mentionedInfo", getJsonMentionInfo());
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(thumUri, 0);
        dest.writeParcelable(localUri, 0);
        dest.writeParcelable(remoteUri, 0);
        dest.writeString(extra);
        dest.writeParcelable(getUserInfo(), 0);
        dest.writeParcelable(getMentionedInfo(), 0);
    }
}
