/*
 * Holds one house comment as received. Votes are stored as an int flag, with boolean accessors.
 */
package com.dalretec.doctor.module.house.comment;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

public class HouseCommentModel extends DRModel {
    public int id;
    public String comment;
    public int isVoted;
    public String headImg;
    public String name;
    public long time;
    public int voteCnt;
    public float score;
    public List<String> tagList;
    public List<String> imageList;

    public boolean isVoted() {
        // Only 1 counts as voted. Any other value reads as not voted.
        return isVoted == 1;
    }

    public void setIsVoted(boolean vote) {
        isVoted = vote ? 1 : 0;
    }
}
