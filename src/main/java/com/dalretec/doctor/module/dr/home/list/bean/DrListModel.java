/*
 * Flattens a news-list response into one typed item list for an adapter. handleData appends, in
 * order, a banner group, a vote, an optional section title, the articles and a hot-topic group,
 * tagging each with a type code and counting the non-article rows in extraItemCount. findList
 * lazily creates the backing list that handleData fills and that callers read afterward.
 */
package com.dalretec.doctor.module.dr.home.list.bean;

import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 资讯列表
 */
public class DrListModel extends DRListModel<DRModel> {
    public List<DrBannerModel> topBanners;
    public DrVoteModel vote;
    public List<DrArticleModel> articleList;
    public List<HotTopicBannerModel> hotTopicBanner;

    private List<DRModel> list = null;

    //banner、问卷、资讯标题、热门话题
    public int extraItemCount = 0;

    @Override
    public List<DRModel> findList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Appends to the existing list rather than replacing it. With refresh false, 2 banners, a
     * usable vote, 3 articles and 1 hot topic, the result is banner group, vote, title, article0,
     * article1, topic, article2, and extraItemCount grows by 4.
     */
    public DrListModel handleData(boolean refresh) {
        List<DRModel> list = findList();
        boolean hasHeader = false;
        if (topBanners != null && !ArrayUtils.isEmptyList(topBanners)) {
            TopBannerListModel topBanner = new TopBannerListModel();
            topBanner.adapterItemType = 101;
            topBanner.setList(topBanners);

            list.add(topBanner);
            extraItemCount++;
            hasHeader = true;
        }
        if (vote != null && vote.dataCanUse()) {
            vote.adapterItemType = 102;
            list.add(vote);
            extraItemCount++;
            hasHeader = true;
        }

        if (isShowArticleTitle(refresh)) {
            DRModel title = new DRModel();
            title.adapterItemType = 104;
            list.add(title);
            extraItemCount++;
        }

        // True while the hot-topic row still has to be placed. It is cleared once that row is
        // placed, so the row is added at most once.
        boolean position = hotTopicBanner != null && hotTopicBanner.size() > 0;

        HotTopicBannerListModel topic = new HotTopicBannerListModel(hotTopicBanner);
        topic.adapterItemType = 105;

        if (articleList != null) {
            for (int i = 0; i < articleList.size(); i++) {
                DrArticleModel model = articleList.get(i);
                // Articles are marked as recommended whenever a banner row or a vote row comes
                // before them.
                model.setRecommend(hasHeader);

                // On refresh every article's line flag is true. Otherwise the first article gets
                // false and the rest get true.
                model.setShowLine(refresh || i > 0);

                model.adapterItemType = 103;
                list.add(model);
                // 热门话题放在第二篇资讯之后，资讯不足时放在末尾
                if (position && i == 1) {
                    list.add(topic);
                    extraItemCount++;
                    position = false;
                }
            }
        }

        if (position) {
            list.add(topic);
            extraItemCount++;
        }

        return this;
    }

    /**
     * 判断是否显示"资讯"标题项
     */
    private boolean isShowArticleTitle(boolean refresh) {
        // The title row appears only when not refreshing and when articles, banners and a usable
        // vote are all present.
        if (refresh || articleList == null || articleList.size() == 0) return false;

        if (ArrayUtils.isEmptyList(topBanners)) {
            return false;
        }

        if (vote == null || !vote.dataCanUse()) {
            return false;
        }

        return true;
    }
}
