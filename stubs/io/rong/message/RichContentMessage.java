/* Stand-in for RongCloud IMLib 2.x (io.rong.message.RichContentMessage): a picture-and-text message
   (content, extra string). The app only reads these fields. */
package io.rong.message;

import android.os.Parcel;
import android.text.TextUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the public RichContentMessage, this stub has no title, image URL, byte[] constructor or
 * CREATOR, and nothing here sets content, so content stays null.
 */
@MessageTag(value = "RC:ImgTextMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class RichContentMessage extends MessageContent {

    private String content;
    private String extra;

    public String getContent() {
        return content;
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
            json.putOpt("content", content);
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
        dest.writeString(content);
        dest.writeString(extra);
        dest.writeParcelable(getUserInfo(), 0);
    }
}
