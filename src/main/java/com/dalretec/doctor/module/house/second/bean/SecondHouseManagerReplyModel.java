/*
 * Shop-manager Q&A data: a total count, the list of superiors and the list of question-answer
 * pairs, with helpers that build display strings. The nested models are inner, non-static classes,
 * so each instance is tied to an enclosing instance.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.ObjectUtil;

import java.util.List;

/**
 * 店长问答
 */

public class SecondHouseManagerReplyModel extends DRModel {
    public int count;
    public List<SuperiorModel> superiors;
    public List<ReplyModel> questions;


    /**
     * True only when questions passes ObjectUtil.notNull and has at least one entry; an empty list
     * gives false.
     */
    public boolean hasQuestions() {
        return ObjectUtil.notNull(questions) && questions.size() != 0;
    }

    public String getTitle() {
        return "店长问答";
    }

    public String getCountInfo() {
        // A count of 0 shows the no-question text; otherwise the number comes first, e.g. 3 gives
        // "3个问题".
        return count == 0 ? "暂无提问" : count + "个问题";
    }

    public class SuperiorModel extends DRModel {
        public int superiorId;
        public String superiorUrl;
        public String superiorName;
        public String storeUrl;
        public String tag;
        public int cityId;
        public int storeId;
    }

    public class ReplyModel extends DRModel {
        public QuestionModel question;
        public AnswerModel answer;

        /**
         * Either half of a pair can be null, so check with these before reading question or
         * answer.
         */
        public boolean hasAnswer() {
            return answer != null;
        }

        public boolean hasQuestion() {
            return question != null;
        }

        public class QuestionModel extends DRModel {
            public int id;
            public int questionerId;
            public String questionerName;
            public int praiseCount;
            public boolean hasPraise;
            public String questionUrl;
            public String questionHeadUrl;
            public int commentCount;
            public String content;
            public String questionDateStr;

            /**
             * Built from praiseCount, e.g. 4 gives "同问·4"; getReplyCountInfo does the same with
             * commentCount.
             */
            public String getAskCountInfo() {
                return "同问·" + praiseCount;
            }

            public String getReplyCountInfo() {
                return "回复·" + commentCount;
            }
        }

        public class AnswerModel extends DRModel {
            public int id;
            public int answererId;
            public String answererName;
            public int praiseCount;
            public boolean hasPraise;
            public String answerHeadUrl;
            public String agentName;
            public String content;
            public String answerDateStr;
            public float score;
            public String scoreMeaning;
            public String storeName;
            public int storeId;


            public String getAnswererName() {
                return ObjectUtil.handleStringEmpty(answererName);
            }

            /**
             * Passes agentName and storeName together to ObjectUtil.handleStringEmpty, which
             * decides how the two are combined.
             */
            public String getStoreInfo() {
                return ObjectUtil.handleStringEmpty(agentName, storeName);
            }

            public String getAnswerDateStr() {
                return ObjectUtil.handleStringEmpty(answerDateStr);
            }
        }
    }
}
