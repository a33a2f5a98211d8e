/* Stand-in for RongCloud IMLib 2.x (io.rong.message.VoiceMessage): a voice message (audio URI,
   extra string). The stand-in records no voice; the app only reads these fields. */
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
 * Unlike the public VoiceMessage, this stub has no duration, obtain, byte[] constructor or
 * CREATOR, and nothing sets uri, so encode never writes "uri".
 */
@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {

    private Uri uri;
    private String extra;

    public Uri getUri() {
        return uri;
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
            if (uri != null) {
                json.put("uri", uri.toString());
            }
            if (!TextUtils.isEmpty(extra)) {
                json.put("extra", extra);
            }
            json.putOpt("user", getJSONUserInfo());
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
        dest.writeParcelable(uri, 0);
        dest.writeString(extra);
        dest.writeParcelable(getUserInfo(), 0);
    }
}
