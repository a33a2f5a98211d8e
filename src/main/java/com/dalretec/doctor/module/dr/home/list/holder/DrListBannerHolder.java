/*
 * Shows the top banner group as an auto-scrolling carousel. initView2 sizes the carousel from the
 * screen width. bindData rebuilds the pages only when a group with a different banner list
 * arrives, then restarts auto-scrolling. Tapping a page records a tracking event with the banner
 * id and opens the banner link through the router.
 */
package com.dalretec.doctor.module.dr.home.list.holder;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.dr.home.list.bean.DrBannerModel;
import com.dalretec.doctor.module.dr.home.list.bean.TopBannerListModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 列表轮播图
 */
public class DrListBannerHolder extends BaseViewHolder<TopBannerListModel> {

    private ConvenientBanner<DrBannerModel> banner;
    private TopBannerListModel bannerModel;
    private boolean firstBind;

    public DrListBannerHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_dr_list_banner);
    }

    @Override
    public void initView2(View view) {
        banner = view.findViewById(R.id.banner_layout);
        //根据图片宽高比设置banner高度
        int screenWidth = DocRabApp.getScreenWidth() - DisplayUtils.dip2px(context, 30.0F);
        // Keeps a 690:230 width-to-height ratio, using the screen width less 30dp. For a 1080px
        // screen at 3x density, 1080 - 90 = 990, and 990 * 230 / 690 = 330px.
        banner.getLayoutParams().height = screenWidth * 230 / 690;
        banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
    }

    @Override
    public void bindData(TopBannerListModel data, int position) {
        // firstBind is true only until the first group has been kept.
        firstBind = bannerModel == null;
        // Uses TopBannerListModel.equals, so rebinding an equal list leaves the current pages and
        // scroll position alone.
        if (!data.equals(bannerModel)) {
            bannerModel = data;
            banner.setPages(this::createHolder, data.getList());
            banner.stopTurning();
            // The first bind starts turning at once, while later changes wait 5000 ms before
            // restarting. The Handler is tied to the looper of the thread doing the bind.
            new Handler().postDelayed(this::startAutoTurn, firstBind ? 0 : 5000);
        }
    }

    Object createHolder() {
        return new BannerItemHolder();
    }

    void startAutoTurn() {
        // Once started, the pages advance every 5000 ms.
        banner.startTurning(5000);
    }

    private class BannerItemHolder implements com.bigkoo.convenientbanner.holder.Holder<DrBannerModel> {

        private DRImageView imageView;

        @Override
        public View createView(Context context) {
            // Each page holder keeps the view it creates so that UpdateUI can load the image into
            // it.
            imageView = new DRImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final DrBannerModel model) {
            DRImageLoader.make(imageView, model.getImage()).radius(3.0F).display();
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    trackAd(model.getId());
                    DRRouterManager.open(DrListBannerHolder.this.context, model.getUrl());
                }
            });
        }
    }

    /**
     * Sends tracking event 537 with the banner id under the key adId.
     */
    private void trackAd(int adId) {
        Map<String, Object> params = new HashMap<>();
        params.put("adId", adId);
        DRTrack.track(537, params);
    }
}
