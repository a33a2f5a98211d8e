/*
 * Flattens one banner, a vote and a list of articles into a single typed item list. It uses the
 * same type codes as the news list: 101 for the banner, 102 for the vote and 103 for articles.
 */
package com.dalretec.doctor.module.dr.home.list.bean;

import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章收藏的房源
 */
public class FavHouseListModel extends DRListModel<DRModel> {
    public DrBannerModel topBanner;
    public DrVoteModel vote;
    public List<DrArticleModel> articleList;

    private List<DRModel> list = null;

    @Override
    public List<DRModel> findList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Each call appends to the lazily created list. The banner and the vote are added only when
     * their dataCanUse checks pass. Articles are added in order, with no extra rows and no item
     * counter.
     */
    public FavHouseListModel handleData() {
        List<DRModel> list = findList();

        if (topBanner != null && topBanner.dataCanUse()) {
            topBanner.adapterItemType = 101;
            list.add(topBanner);
        }

        if (vote != null && vote.dataCanUse()) {
            vote.adapterItemType = 102;
            list.add(vote);
        }

        if (articleList != null) {
            for (int i = 0; i < articleList.size(); i++) {
                DrArticleModel model = articleList.get(i);
                model.adapterItemType = 103;
                list.add(model);
            }
        }

        return this;
    }
}
