/*
 * A full-screen pager of zoomable images, opened by gotoPage with a URL array, a start page and a
 * caller tag. onRetry builds the pager from the fields that handleIntent fills, so it relies on
 * handleIntent having run first. Each page loads one URL, and a tap anywhere closes the screen. On
 * every pause it posts a ViewingStatusEvent with the current page and the caller tag, so the
 * screen that opened it can move to the same image.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.event.BundleEvent;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRPhotoView;
import com.dalretec.doctor.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class ImageViewerActivity extends BaseActivity {
    private static final String EXTRA_URLS = "ImageViewerActivity.EXTRA_URLS";
    private static final String EXTRA_CALLER_TAG = "ImageViewerActivity.EXTRA_CALLER_TAG";
    private static final String EXTRA_INITIAL_PAGE = "ImageViewerActivity.EXTRA_INITIAL_PAGE";

    private ViewPager viewPager;
    private TextView titleView;
    private String callerTag;
    private View titleBar;

    private String[] imageUrls;

    private int initialPage;
    private boolean canGoBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        onRetry();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        imageUrls = intent.getStringArrayExtra(EXTRA_URLS);
        callerTag = intent.getStringExtra(EXTRA_CALLER_TAG);
        initialPage = intent.getIntExtra(EXTRA_INITIAL_PAGE, 0);

        // Resets an out-of-range start page to 0; e.g. page 7 of 5 images becomes page 0.
        if (imageUrls == null || imageUrls.length == 0) {
            initialPage = 0;
        } else if (initialPage < 0 || initialPage >= imageUrls.length) {
            initialPage = 0;
        }
    }

    private void onRetry() {
        titleView = (TextView) findViewById(R.id.tv_title);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        titleBar = findViewById(R.id.layout_title_bar);

        // The adapter must be set before setCurrentItem, or there are no pages to move to.
        viewPager.setAdapter(new PhotoViewsAdapter());
        if (imageUrls != null && imageUrls.length > 0) {
            viewPager.setCurrentItem(initialPage);
            // With no images, the title keeps whatever text the layout gives it.
            titleView.setText((initialPage + 1) + "/" + imageUrls.length);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only runs once a page exists, so imageUrls is non-null here.
                titleView.setText((position + 1) + "/" + imageUrls.length);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        ViewingStatusEvent event = new ViewingStatusEvent();
        // onPause also runs when the app goes to the background, so the event can be posted more
        // than once per visit.
        event.position = viewPager.getCurrentItem();
        event.tag = callerTag;
        EventBus.getDefault().post(event);
    }

    @Override
    public void clickBack(View view) {
        if (canGoBack) {
            super.clickBack(view);
        }
    }

    /**
     * The intent has no new-task flag, so context should be an Activity.
     */
    public static void gotoPage(Context context,String[] images,int initialPage,String callerTag){
        Intent intent = new Intent(context,ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.EXTRA_URLS, images);
        intent.putExtra(ImageViewerActivity.EXTRA_INITIAL_PAGE, initialPage);
        intent.putExtra(ImageViewerActivity.EXTRA_CALLER_TAG, callerTag);
        context.startActivity(intent);
    }


    class PhotoViewsAdapter extends PagerAdapter {
        private PhotoViewsAdapter() {}

        @Override
        public int getCount() {
            // A null array gives an empty pager rather than a crash.
            return imageUrls == null ? 0 : imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is its view, so identity is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Builds a fresh view per page; destroyItem removes pages the pager no longer keeps.
            final DRPhotoView imageView = new DRPhotoView(ImageViewerActivity.this);
            imageView.setOnPhotoTapListener((view, v, v1) -> onPhotoTap(view, v, v1));
            DRImageLoader.loadUrl(imageView,imageUrls[position], null);
            container.addView(imageView);
            return imageView;
        }

        /**
         * 点击屏幕，关闭本页
         */
        void onPhotoTap(View view, float v, float v1) {
            // Any tap on the photo closes the viewer, which in turn fires onPause and posts the
            // position.
            finish();
        }
    }


    /**
     * The outer activity sets tag and position directly, and subscribers read them through the
     * getters.
     */
    public static class ViewingStatusEvent extends BundleEvent {
        private String tag;
        private int position;

        public ViewingStatusEvent(){
            super(null,null);
        }

        public String getTag() {
            return tag;
        }

        public int getPosition() {
            return position;
        }
    }
}
