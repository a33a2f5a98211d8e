/*
 * A two-answer vote item that reports itself usable only when both the pros and the con answer are
 * present. List code checks this before adding the vote, and the vote holder then reads both
 * answers directly.
 */
package com.dalretec.doctor.module.dr.home.list.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * Description : 投票
 */
public class DrVoteModel extends DRModel {

    public int id;
    public String question;
    public Answer pros;
    public Answer con;

    @Override
    public boolean dataCanUse() {
        return pros != null && con != null;
    }

    public class Answer extends ObservableModel {
        public String answerContent;
        public int answerId;
        public int answerCount;
    }
}
