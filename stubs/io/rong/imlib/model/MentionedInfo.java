/* Stand-in for RongCloud IMLib 2.x (io.rong.imlib.model.MentionedInfo): the users an @-mention in a
   message names; carried in the message JSON ("mentionedInfo") and parcel. */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the public MentionedInfo, this stub keeps and parcels no mention type (all users or
 * some). It holds only the user id list and the mention text.
 */
public class MentionedInfo implements Parcelable {

    private List<String> mentionedUserIdList;
    private String mentionedContent;

    public MentionedInfo(List<String> mentionedUserIdList, String mentionedContent) {
        this.mentionedUserIdList = mentionedUserIdList;
        this.mentionedContent = mentionedContent;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mentionedUserIdList);
        dest.writeString(mentionedContent);
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel source) {
            List<String> ids = new ArrayList<>();
            source.readStringList(ids);
            return new MentionedInfo(ids, source.readString());
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
