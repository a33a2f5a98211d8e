/*
 * Feeds a mixed list of DRModel items to a RecyclerView, each item choosing its holder through its
 * adapterItemType. Only article rows get a long-click tracker. It reports event 519 for every
 * article and one extra event for each of the first three recommended articles, counted from
 * recommendOffset.
 */
package com.dalretec.doctor.module.dr.home.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.ItemClickCallback;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.module.dr.home.list.holder.DrArticleHolder;
import com.dalretec.doctor.module.dr.home.list.holder.ArticleTitleHolder;
import com.dalretec.doctor.module.dr.home.list.holder.DrListBannerHolder;
import com.dalretec.doctor.module.dr.home.list.holder.DrVoteHolder;
import com.dalretec.doctor.module.dr.widget.HotTopicBannerViewHolder;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.ui.widget.recycler.holder.PlaceholderHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrListAdapter extends BaseRecyclerAdapter<DRModel> {
    /**
     * Position of the first recommended article, set by DrListFragment after each refresh; it is
     * zero until then.
     */
    private int recommendOffset;

    public DrListAdapter(final Context context, final List<DRModel> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemViewType(final int position) {
        // Whatever type the model carries is passed on to onCreateViewHolder.
        return ((DRModel) this.dataList.get(position)).adapterItemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        BaseViewHolder holder = null;
        // Types 101 to 105 each map to a dedicated holder; any other value gets a
        // PlaceholderHolder, so an unknown type never yields a null holder.
        switch (viewType) {
            case 101:
                holder = new DrListBannerHolder(this.context, parent);
                break;
            case 102:
                holder = new DrVoteHolder(this.context, parent);
                break;
            case 103:
                final DrArticleHolder drArticleHolder = new DrArticleHolder(this.context, parent);
                // Only article holders get the source page and the long-click tracker.
                drArticleHolder.setSourcePage(1);
                drArticleHolder.setItemLongClickListener(createArticleTracker());
                holder = drArticleHolder;
                break;
            case 104:
                holder = new ArticleTitleHolder(this.context, parent);
                break;
            case 105:
                holder = new HotTopicBannerViewHolder(this.context, parent);
                break;
            default:
                holder = new PlaceholderHolder(this.context, parent);
        }

        return holder;
    }

    private ItemClickCallback<DrArticleModel> createArticleTracker() {
        return new ItemClickCallback<DrArticleModel>() {
            @Override
            public void onItemClick(final DrArticleModel param) {
                if (param != null) {
                    final Map<String, Object> maps = new HashMap<>();
                    maps.put("articleId", param.getId());
                    DRTrack.track(519, maps);
                    if (param.isRecommend()) {
                        // Subtracting the offset turns a list position into a rank among
                        // recommended items: with an offset of 2, position 3 gives 1 and sends
                        // event 521, while positions beyond 4 send only 519.
                        switch (param.getPosition() - DrListAdapter.this.recommendOffset) {
                            case 0:
                                DRTrack.track(520, maps);
                                break;
                            case 1:
                                DRTrack.track(521, maps);
                                break;
                            case 2:
                                DRTrack.track(522, maps);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders that are not BaseViewHolder are left unbound.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).bindData(this.dataList.get(position), position);
        }
    }

    public void setRecommendOffset(final int recommendOffset) {
        this.recommendOffset = recommendOffset;
    }
}
