/*
 * Identifiers that a BundleEvent carries to tell its kind apart.
 */
package com.dalretec.doctor.event;

public enum EventID {
    // 更新已选城市
    UPDATE_SELECT_CITY,

    // 更新融云未读消息数
    UPDATE_RONG_UNREAD_MESSAGE,

    SEARCH_HISTORY
}
