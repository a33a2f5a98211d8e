/*
 * Plays a frame-by-frame loading animation by swapping four images every 320 ms through a handler
 * message that reposts itself. The loop ends only once the finish flag is set and at least one
 * full pass over the frames is complete. Then, if the context is MainActivity, it calls
 * startRevealAnimation and stops reposting. Radius and centre getters expose the circle layout's
 * geometry.
 */
package com.dalretec.doctor.module.main.home.loading;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.WeakHandler;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.init.LaunchActivity;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeLoadingLayout extends DRFrameLayout {

    private final static int MSG_SWITCH_LOADING_IMAGE = 101;
    private static final long LOADING_TIME = 320;


    private View circleLayout;
    private ImageView ivCircle;
    private ImageView ivLoadingRabbit;
    private List<Integer> loadingImages;
    private int currentShowImageIndex = 0;
    private boolean isFinishFlag;
    private boolean isStartFinishAnimation;
    /**
     * Counts completed passes over the frame list; it rises each time the index wraps back to 0.
     */
    private int repeatCount = 0;

    public HomeLoadingLayout(Context context) {
        super(context);
    }

    public HomeLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void finishAnimation() {
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).startRevealAnimation();
        }
    }

    private boolean checkAnimationStatus() {
        // Requiring repeatCount >= 1 keeps the animation from ending before every frame has been
        // shown at least once, even if the finish flag is set early.
        return isFinishFlag && repeatCount >= 1;
    }

    private WeakHandler<HomeLoadingLayout> mHandle = new WeakHandler<HomeLoadingLayout>(this) {
        @Override
        public void onMessage(Message msg, HomeLoadingLayout layout) {
            switch (msg.what) {
                case MSG_SWITCH_LOADING_IMAGE: {
                    // 判断动画状态
                    if (checkAnimationStatus()) {
                        // No new message is posted on this branch, so the frame loop stops here.
                        finishAnimation();
                    } else {
                        int loadingImageId = getNextImage();
                        setLoadingImage(loadingImageId);
                        // Each tick schedules the next one, which keeps the 320 ms cycle going
                        // until the finish check passes or the pending messages are removed.
                        mHandle.sendEmptyMessageDelayed(MSG_SWITCH_LOADING_IMAGE, LOADING_TIME);
                    }
                    break;
                }
            }
        }
    };


    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.fragment_home_loading, this, true);
        // The list must exist before initView runs, since initLoadingImages adds the frames to it.
        loadingImages = new ArrayList<>();
        initView();
    }

    private void initView() {
        ivLoadingRabbit = (ImageView) findViewById(R.id.iv_loading_rabbit);
        ivCircle = (ImageView) findViewById(R.id.iv_circle);
        circleLayout = findViewById(R.id.circle_layout);
        initLoadingImages();
        initAppIcons();
    }

    private void initAppIcons() {
        DRImageView brandIcon = (DRImageView) findViewById(R.id.icon_channel_brand);
        View rabbitIcon = findViewById(R.id.icon_tuboshi_middle);
        View defaultIcon = findViewById(R.id.icon_tuboshi_bottom);
        // When the channel logo has loaded, the brand and middle icons show and the bottom default
        // icon is hidden; otherwise the reverse.
        if (LaunchActivity.channelLogoLoaded) {
            DRImageLoader.loadUrl(brandIcon, LaunchActivity.channelLogoUrl, null);
            brandIcon.setVisibility(VISIBLE);
            rabbitIcon.setVisibility(VISIBLE);
            defaultIcon.setVisibility(GONE);
        } else {
            brandIcon.setVisibility(GONE);
            rabbitIcon.setVisibility(GONE);
            defaultIcon.setVisibility(VISIBLE);
        }
    }

    private void initLoadingImages() {
        loadingImages.add(R.mipmap.icon_launch_first_rabbit);
        loadingImages.add(R.mipmap.icon_launch_second_rabbit);
        loadingImages.add(R.mipmap.icon_launch_three_rabbit);
        loadingImages.add(R.mipmap.icon_launch_four_rabbit);

    }

    public void startLoadingAnimation() {
        // The first frame switch comes after one 320 ms delay. Each call starts its own posting
        // chain, so call this once per run.
        mHandle.sendEmptyMessageDelayed(MSG_SWITCH_LOADING_IMAGE, LOADING_TIME);
    }

    public void stopLoadingAnimation() {
        mHandle.removeCallbacksAndMessages(null);
    }

    public float getStartRadius() {
        // 100 dp converted to pixels by DisplayUtils.
        return DisplayUtils.dip2px(mContext, 100);
    }

    public int getCenterX() {
        // Half the width, measured in the circle layout's own coordinates.
        return circleLayout.getWidth() / 2;
    }

    public int getCenterY() {
        // getY is the layout's top within its parent, so this is the vertical centre in parent
        // coordinates.
        return (int) (circleLayout.getY() + circleLayout.getHeight() / 2);
    }

    public boolean canFinishAnimation() {
        // True once the frame index has wrapped at least once.
        if (repeatCount == 0) {
            return false;
        } else {
            return true;
        }
    }

    public void setFinishFlag(boolean isFinishFlag) {
        this.isFinishFlag = isFinishFlag;
    }

    private void setLoadingImage(int resId) {
        ivLoadingRabbit.setImageResource(resId);
    }

    private int getNextImage() {
        currentShowImageIndex++;
        // Example: at index 3 the increment gives 4, which equals the size of the four-frame list.
        // The index wraps to 0 and repeatCount rises, so the first wrap happens on the fourth
        // tick, about 1280 ms after start.
        if (currentShowImageIndex >= loadingImages.size()) {
            currentShowImageIndex = 0;
            repeatCount++;
        } else if (currentShowImageIndex < 0) {
            currentShowImageIndex = 0;
        }
        return loadingImages.get(currentShowImageIndex);
    }

    public boolean isStartFinishAnimation() {
        return isStartFinishAnimation;
    }

    public void setStartFinishAnimation(boolean startFinishAnimation) {
        isStartFinishAnimation = startFinishAnimation;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending frame switches so none run after the view leaves the window.
        mHandle.removeCallbacksAndMessages(null);
    }
}
