/*
 * Carries the house id, city id and new vote state after a comment's vote changes;
 * SecondVillageFragment receives it through EventBus and forwards all three values to its score
 * section.
 */
package com.dalretec.doctor.module.house.second.village;

import com.dalretec.doctor.event.BaseEvent;

/**
 * Description:（评论的点赞状态发生变化事件）
 */

public class CommentVoteStateEvent implements BaseEvent {
    public final int houseId;
    public final int cityId;
    public final boolean voted;

    /**
     * @param houseId 楼盘id
     * @param cityId  城市id
     * @param voted   当前是否被点赞，true是，false否
     */
    public CommentVoteStateEvent(int houseId, int cityId, boolean voted) {
        this.houseId = houseId;
        this.cityId = cityId;
        this.voted = voted;
    }
}
