/*
 * A RongIM message content with no fields, registered as 2boss:empty with flag NONE. It encodes to
 * a zero-length array, ignores any bytes or parcel it is built from, and writes nothing to a
 * parcel, so all instances are equivalent.
 */
package com.dalretec.doctor.im.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * @description 占位消息，不携带任何内容
 */
@MessageTag(value = "2boss:empty", flag = MessageTag.NONE)
public class BuildEmptyMessage extends MessageContent {
    /**
     * {@link BuildEmptyMessage} 的构造函数
     * @param data 消息实例数据
     */
    public BuildEmptyMessage(byte[] data) {

    }

    /**
     * {@link BuildEmptyMessage} 的构造函数
     */
    public BuildEmptyMessage() {

    }

    @Override
    public byte[] encode() {
        return new byte[0];
    }

    //序列化
    public static final Creator<BuildEmptyMessage> CREATOR = new Creator() {
        @Override
        public BuildEmptyMessage createFromParcel(Parcel source) {
            return new BuildEmptyMessage(source);
        }

        @Override
        public BuildEmptyMessage[] newArray(int size) {
            return new BuildEmptyMessage[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    public BuildEmptyMessage(Parcel in) {

    }
}
