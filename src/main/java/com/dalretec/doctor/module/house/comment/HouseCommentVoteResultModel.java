/*
 * Holds the server reply to a like request. onClickLike reads only voteCnt.
 */
package com.dalretec.doctor.module.house.comment;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class HouseCommentVoteResultModel extends ObservableModel {
    public int commentId;
    public int voteCnt;
}
