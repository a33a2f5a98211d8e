/*
 * Gathers the estate review block: overall score, tags, per-item scores, the first few reviews and
 * related notes. The page chooses between the score area and the empty prompt through dataCanUse,
 * which looks only at commentList. A non-zero houseScore or commentCnt on its own therefore does
 * not bring up the score area.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.module.house.comment.HouseCommentModel;
import com.dalretec.doctor.module.house.comment.HouseCommentTag;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

/**
 * 小区点评：总评分、标签、分项评分、前几条点评和相关笔记
 */
public class VillageScoreModel extends ObservableModel {

    // 总评分，满分 5
    public float houseScore;
    public String houseScoreDes;
    public int commentCnt;
    public List<HouseCommentTag> tagsDesc;
    public List<HouseCommentModel> commentList;
    public List<ScoreModel> itemScoreList;
    public List<HouseNote> articles;

    /**
     * 有点评时才展示评分区域，否则展示去点评的空布局
     */
    @Override
    public boolean dataCanUse() {
        // Both a null and an empty list give false; for example, three item scores with no
        // comments still shows the empty layout.
        return commentList != null && commentList.size() != 0;
    }

    /**
     * 分项评分，itemScore 为负数表示暂无评分
     */
    public static class ScoreModel extends ObservableModel {
        public String itemName;
        public float itemScore;
    }

    /**
     * 小区相关笔记
     */
    public static class HouseNote extends ObservableModel {

        private int id;
        private String title;
        private String publishDate;
        private String authorName;
        /**
         * browseCount is boxed and may be null, while id is a primitive and reads 0 when absent.
         */
        private Integer browseCount;
        private String picUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getAuthorName() {
            return authorName;
        }

        public Integer getBrowseCount() {
            return browseCount;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
