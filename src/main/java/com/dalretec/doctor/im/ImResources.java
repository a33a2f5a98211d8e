/*
 * Gathers the app's R layout, id, color, dimen, drawable and mipmap values used by the messaging
 * code into nested classes, one per resource kind, so that code names them all through one class.
 */
package com.dalretec.doctor.im;

import com.dalretec.doctor.R;

/**
 * 消息模块用到的资源：各字段即应用 R 中的同名资源。
 */
public final class ImResources {

    /**
     * Every nested class is static and holds only final ints, so no instance of ImResources or its
     * groups is ever needed.
     */
    public static final class Layout {
        public static final int message_house_lay = R.layout.message_house_lay;
        public static final int message_item_conversation = R.layout.message_item_conversation;
        public static final int message_village_lay = R.layout.message_village_lay;
    }

    /**
     * Each value equals the R.id of the same name, so findViewById gives the same view with
     * either.
     */
    public static final class Id {
        public static final int from = R.id.from;
        public static final int name = R.id.name;
        public static final int rc_conversation_content = R.id.rc_conversation_content;
        public static final int rc_conversation_msg_block = R.id.rc_conversation_msg_block;
        public static final int rc_conversation_status = R.id.rc_conversation_status;
        public static final int time = R.id.time;
        public static final int txt_look = R.id.txt_look;
        public static final int txt_name = R.id.txt_name;
        public static final int txt_num = R.id.txt_num;
        public static final int txt_room = R.id.txt_room;
        public static final int txt_total_price = R.id.txt_total_price;
        public static final int txt_unit_price = R.id.txt_unit_price;
    }

    /**
     * These are color resource ids, not colour values; a resource lookup turns them into the
     * colour itself.
     */
    public static final class Color2 {
        public static final int color_C1EBE8 = R.color.color_C1EBE8;
        public static final int color_FD5056 = R.color.color_FD5056;
        public static final int color_FDDEDE = R.color.color_FDDEDE;
        public static final int color_WHITE = R.color.color_WHITE;
    }

    /**
     * A dimension resource id; the size itself comes from a resource lookup.
     */
    public static final class Dimen {
        public static final int size_message_radiu = R.dimen.size_message_radiu;
    }

    public static final class Drawables {
        public static final int rc_conversation_list_msg_send_failure = R.drawable.rc_conversation_list_msg_send_failure;
        public static final int rc_conversation_list_msg_sending = R.drawable.rc_conversation_list_msg_sending;
    }

    public static final class Mipmaps {
        public static final int ic_im_camera = R.mipmap.ic_im_camera;
    }
}
