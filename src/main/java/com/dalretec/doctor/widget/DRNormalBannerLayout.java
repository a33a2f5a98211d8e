/*
 * Shows an image banner with an "n/total" page indicator, and a tap on an image opens
 * ImageViewerActivity at the current page. Each instance builds its own tag and passes it to the
 * viewer. While attached, the banner listens on the default EventBus. When the viewer posts a
 * ViewingStatusEvent carrying this tag, the banner jumps to the last page viewed there. setData
 * does all rendering and hides the view when no URLs are given.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DRNormalBannerLayout extends DRFrameLayout {
    private ConvenientBanner banner;
    private TextView tvIndicator;
    private String[] imgUrls;
    /**
     * Tells banners apart, so only the banner that opened the viewer follows its reported page.
     */
    private String selfTag;


    private View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Passes the same URL array the banner shows, so the viewer's page indices match the
            // banner's items.
            ImageViewerActivity.gotoPage(getContext(), imgUrls, banner.getCurrentItem(), selfTag);
        }
    };

    public DRNormalBannerLayout(Context context) {
        super(context);
    }

    public DRNormalBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DRNormalBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_head_banner, this, true);
        // Built once per view; the hash code makes tags differ between instances unless codes
        // collide.
        selfTag = DRNormalBannerLayout.class.getSimpleName() + hashCode();
        initViews();
    }

    private void initViews(){
        banner = ((ConvenientBanner) findViewById(R.id.banner));
        tvIndicator = ((TextView) findViewById(R.id.tv_indicator));
    }

    public void setData(String[] urls){
        this.imgUrls = urls;
        setBannerUI();
    }

    private void setBannerUI(){
        // A null or empty array hides the whole layout and skips banner setup, leaving any earlier
        // pages in place.
        if(imgUrls == null || imgUrls.length == 0){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<String> imageList = Arrays.asList(imgUrls);
        // A new listener is set on every setData call. The indicator text changes only when a page
        // is selected; setData writes no initial text.
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndicator.setText((position + 1) + "/" + imageList.size());
            }
        });
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return newHolder();
            }

            public BannerImageHolder newHolder() {
                return new BannerImageHolder();
            }

        }, imageList);
        // Looping is off for a single image, so it cannot swipe round to itself.
        banner.setCanLoop(imgUrls.length <= 1 ? false : true);
    }

    private class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private DRImageView imageView;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the layout's root view must be a DRImageView or the cast
            // fails.
            imageView = (DRImageView) LayoutInflater.from(context).inflate(R.layout.layout_banner_img, null, false);
            imageView.setOnClickListener(bannerClickListener);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String s) {
            // Shows the placeholder while loading and the failure image if loading fails.
            DRImageLoader.make(imageView, s)
                    .placeholder(R.mipmap.default_article_item)
                    .failureImage(R.mipmap.icon_house_room_collecting)
                    .load();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleImagesViewingStatusMsg(ImageViewerActivity.ViewingStatusEvent event) {
        // Ignores events whose tag does not match, and events that arrive before the banner has a
        // pager; the jump is not animated.
        if (banner.getViewPager() != null && selfTag.equals(event.getTag())) {
            banner.getViewPager().setCurrentItem(event.getPosition(), false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps detached banners from receiving
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
