/*
 * Shows hot topic banners, each with a title, subtitle and picture, and one layout for every item.
 * A tap opens the banner's targetUrl through DRRouterManager and then reports event 531 with the
 * topic id. Each holder keeps the model from its last bind, and its click handler reads that
 * model.
 */
package com.dalretec.doctor.module.dr.home.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.dr.home.list.bean.HotTopicBannerModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class HotTopicBannerAdapter extends BaseRecyclerAdapter<HotTopicBannerModel> {
    public HotTopicBannerAdapter(final Context context, final List<HotTopicBannerModel> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new HotTopicBannerHolder(this.context, parent, R.layout.item_hot_topic_banner);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((HotTopicBannerHolder) holder).bindData(this.dataList.get(position), position);
    }

    private class HotTopicBannerHolder extends BaseViewHolder<HotTopicBannerModel> implements BaseViewHolder.OnItemClickListener {

        private TextView titleView;
        private TextView subtitleView;
        private DRImageView pictureView;

        public HotTopicBannerHolder(final Context context, final ViewGroup parent, final int layoutResId) {
            super(context, parent, layoutResId);
        }

        @Override
        public void initView2(final View itemView) {
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.subtitleView = (TextView) itemView.findViewById(R.id.tv_subtitle);
            this.pictureView = (DRImageView) itemView.findViewById(R.id.iv_picture);

            // The holder handles its own taps using the model it last bound.
            setItemClickListener(this);
        }

        @Override
        public void bindData(final HotTopicBannerModel model, final int index) {
            // A null model leaves the views and the stored model unchanged from the last bind.
            if (model == null)
                return;
            this.model = model;

            this.titleView.setText(model.title);
            this.subtitleView.setText(model.subTitle);
            DRImageLoader.loadUrl(this.pictureView, model.picUrl, R.mipmap.default_article_item);
        }

        @Override
        public void onItemClick(final int position, final View view) {
            // A tap does nothing without a bound, usable model and a context, so no route opens
            // and nothing is tracked.
            if (this.model == null || !this.model.dataCanUse() || this.context == null) {
                return;
            }

            DRRouterManager.open(this.context, this.model.targetUrl);

            //打点
            final HashMap<String, Object> map = new HashMap<>();
            map.put("hotTopicId", this.model.id);
            DRTrack.track(531, map);
        }
    }
}
