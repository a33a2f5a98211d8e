/*
 * Shows server-supplied advertisements as a swipeable image banner whose height follows the
 * measured width divided by layoutRatio. getData hides the view and requests the list through
 * ADController. On success, refreshUI fills the ConvenientBanner with one BannerHolder page per
 * model and shows the view, or keeps it hidden when the list is null or dataCanUse is false. The
 * optional load callback hears every outcome afterwards. A tapped page reports its model to the
 * click callback and then opens the model's click URL through DRRouterManager.
 */
package com.dalretec.doctor.module.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.module.ad.model.AdvertisementListModel;
import com.dalretec.doctor.module.base.ItemClickCallback;
import com.dalretec.doctor.module.bean.DRAdvertisementModel;
import com.dalretec.doctor.net.controller.ADController;
import com.dalretec.doctor.net.controller.bean.AdRequest;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.LogUtils;

public class DRAdvertisementLayout extends DRFrameLayout {

    private ConvenientBanner<DRAdvertisementModel> bannerLayout;
    /**
     * Width divided by height of the banner; with the default 3, a layout measured 900px wide
     * gives a 300px tall banner.
     */
    private float layoutRatio = 3;

    private DataCallback2<AdvertisementListModel> loadCallback;
    private ItemClickCallback<DRAdvertisementModel> clickCallback;

    public DRAdvertisementLayout(Context context) {
        super(context);
    }

    public DRAdvertisementLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DRAdvertisementLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout must be inflated before initView, since initView looks up banner_layout among
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_advertisement, this);
        initView();
    }

    private void initView() {
        bannerLayout = (ConvenientBanner) findViewById(R.id.banner_layout);
        // Indicator images for the dots under the pages; refreshUI shows the dots only when there
        // is more than one ad.
        bannerLayout.setPageIndicator(new int[]{
                R.mipmap.ic_page_indicator,
                R.mipmap.ic_page_indicator_focused
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass supplies the width that the banner height is derived from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 按宽高比设置轮播高度后重新测量
        int newHeightSpec = (int) (getMeasuredWidth() / layoutRatio);
        bannerLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeightSpec));
        // Measured again so the banner child is sized with its new height; without this second
        // pass the old layout params would still apply.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Uses the width from the last measure, which is 0 before the first layout, so the height set
     * here can be 0 until onMeasure recomputes it with the new ratio. Pages bound after this call
     * also load their images at the new ratio.
     */
    public void setLayoutRatio(float radio) {
        this.layoutRatio = radio;
        int newHeightSpec = (int) (getMeasuredWidth() / layoutRatio);
        bannerLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeightSpec));
    }

    public void getData(AdRequest request) {
        // Kept hidden while loading and after any failure; only refreshUI can make the view
        // visible again.
        setVisibility(View.GONE);
        ADController.getAdvertisementList(request,AdvertisementListModel.class).subscribe(new DataCallback2<AdvertisementListModel>(){

            @Override
            public void onError(String errMsg,int errCode) {
                LogUtils.d("Advertisement-------获取广告失败：" + errMsg);
                if(loadCallback != null){
                    loadCallback.onError(errMsg, errCode);
                }
            }

            @Override
            public void onSuccess(AdvertisementListModel listModel) {
                // The banner is updated before the outside callback runs, so that callback already
                // sees the refreshed view.
                refreshUI(listModel);
                if (loadCallback != null) {
                    loadCallback.onSuccess(listModel);
                }
            }
        });
    }

    private void refreshUI(AdvertisementListModel listModel) {
        // A null response or one that fails dataCanUse hides the whole layout instead of showing
        // an empty banner.
        if (listModel != null && listModel.dataCanUse()) {
            setVisibility(View.VISIBLE);
            bannerLayout.setPages(new CBViewHolderCreator(){

                @Override
                public Object createHolder() {
                    return new BannerHolder();
                }
            }, listModel.findList());
            // One ad gives no dots; two or more show them.
            bannerLayout.setPointViewVisible(listModel.findList().size() > 1);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setLoadCallBack(DataCallback2<AdvertisementListModel> callBack) {
        loadCallback = callBack;
    }

    public void setClickCallback(ItemClickCallback<DRAdvertisementModel> itemClick) {
        clickCallback = itemClick;
    }

    /**
     * A non-static holder, so each bind reads the enclosing layout's current layoutRatio and
     * clickCallback.
     */
    private class BannerHolder implements Holder<DRAdvertisementModel> {

        private DRImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new DRImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final DRAdvertisementModel model) {
            // The image uses the same ratio as the banner, so it fills the page height computed in
            // onMeasure.
            DRImageLoader.make(imageView, model.getImgUrl())
                    .aspectRatio(layoutRatio)
                    .load();
            // The listener is set again on every bind, so a tap acts on the model this view
            // currently shows.
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (clickCallback != null) {
                        // The click callback runs before navigation, and navigation happens
                        // whether or not a callback is set.
                        clickCallback.onItemClick(model);
                    }
                    DRRouterManager.open(mContext,model.getClickUrl());
                }
            });
        }
    }
}
