/*
 * Reads and writes a small key/value string kept in the extra field of RongIM message contents.
 * getExtraJson joins entries with &, writing from with = and fromHouseId with !. getFrom and
 * getFromHouseId read them back through getExtraParams, which splits on & and then on the given
 * separator. extraOf reads extra from six content types; any other type is treated as having no
 * extra.
 */
package com.dalretec.doctor.im.manager;

import android.text.TextUtils;

import com.dalretec.doctor.im.message.HouseMessage;
import com.dalretec.doctor.im.message.VillageMessage;

import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class RongYunHelper {

    /**
     * 获取融云消息里来源参数<br/>
     * 示例：from=houseFeature
     */
    public static String getFrom(MessageContent content) {
        return getExtraParams(content, "from", "=");
    }

    /**
     * 获取融云消息里楼盘特色跳转楼盘标识<br/>
     * 示例：fromHouseId!385859
     */
    public static int getFromHouseId(MessageContent content) {
        // A missing, empty or non-numeric value gives 0, which getExtraJson also treats as no
        // house id. For example, from=houseFeature&fromHouseId!385859 gives 385859.
        String value = getExtraParams(content, "fromHouseId", "!");
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 从extra 字段中，获取对应key的value
     * @param content 融云消息实体
     * @param key 传入的key
     * @param separator 自定义分隔符，用于分隔key和value
     * @return 获取key对应的value值
     */
    public static String getExtraParams(MessageContent content, String key, String separator) {
        final String extra = extraOf(content);
        if (TextUtils.isEmpty(extra)) {
            return "";
        }
        // Entries are checked in order and the first one with a matching key wins.
        String[] params = extra.split("&");
        if (params == null || params.length == 0) {
            return "";
        }
        for (int i = 0; i < params.length; i++) {
            // 以separator分割key value
            String[] values = params[i].split(separator);
            if (values == null || values.length == 0) {
                continue;
            }

            // The key must match exactly, including case. An entry with no separator has only one
            // part and is skipped. If the separator appears again inside a value, only the text
            // before it is returned, so from=a=b gives a.
            if (TextUtils.equals(values[0], key)) {
                if (values.length >= 2) {
                    return values[1];
                }
            }
        }
        // When no entry matches, the result is an empty string rather than null.
        return "";
    }

    /**
     * 提取消息中的extra
     * @param content 融云消息实体
     * @return  获取融云消息中的extra
     */
    private static String extraOf(MessageContent content) {
        // Any content type not listed below, and a null content, keeps this empty default.
        String extra = "";
        if (content instanceof TextMessage) {
            extra = ((TextMessage) content).getExtra();
        } else if (content instanceof ImageMessage) {
            extra = ((ImageMessage) content).getExtra();
        } else if (content instanceof VoiceMessage) {
            extra = ((VoiceMessage) content).getExtra();
        } else if (content instanceof RichContentMessage) {
            extra = ((RichContentMessage) content).getExtra();
        } else if (content instanceof VillageMessage) {//小区
            extra = ((VillageMessage) content).getExtra();
        } else if (content instanceof HouseMessage) {//楼盘
            extra = ((HouseMessage) content).getExtra();
        }
        return extra;
    }

    /**
     * 拼接融云消息的extra参数
     * @param from 关联微聊参数，如：houseFeature
     * @param fromHouseId 关联楼盘id
     * @return 对应消息字符串：如：from=houseFeature&fromHouseId!385859
     */
    public static String getExtraJson(String from, int fromHouseId) {
        // With from houseFeature and id 385859 the result is from=houseFeature&fromHouseId!385859.
        // An empty from leaves only fromHouseId!385859, an id of 0 leaves only the from entry, and
        // both empty give an empty string.
        StringBuilder extra = new StringBuilder();
        if (!TextUtils.isEmpty(from)) {
            extra.append("from=").append(from);
        }
        if (fromHouseId != 0) {
            // & goes only between two entries, so the parser never meets an empty leading entry.
            if (extra.length() > 0) {
                extra.append("&");
            }
            extra.append("fromHouseId!").append(fromHouseId);
        }
        return extra.toString();
    }


}
