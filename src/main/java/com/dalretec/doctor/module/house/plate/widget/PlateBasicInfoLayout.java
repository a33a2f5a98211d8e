/*
 * Fills the basic-info section of a property page: a video cover block with duration and play
 * count, an advantage text that can be expanded or collapsed, and an embedded article row. init
 * inflates the layout and looks up the views. setData hides everything when the model is null or
 * not usable; otherwise it fills the video block and the text and wires the arrow toggle. Tapping
 * the cover either shows a tip dialog first or goes straight to the player, and the dialog is
 * created once and kept for later taps.
 */
package com.dalretec.doctor.module.house.plate.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRFrescoFitImageView;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.module.house.plate.play.VideoPlayActivity;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.NetUtil;

import java.util.HashMap;

/**
 * 楼盘详情-基本信息
 */
public class PlateBasicInfoLayout extends DRFrameLayout {
    private DRFrescoFitImageView ivViede;
    private TextView tvVideoTime;
    private FrameLayout flVideo;
    private TextView tvPlateDesc;
    private ImageView ivPlateDescArrow;
    private PlateArticleWrapLayout articleLayout;
    private TextView tvVideoPlateCount;

    /**
     * False means collapsed; switchDescHeight flips it after every tap.
     */
    private boolean isOpenDesc = false;

    public PlateBasicInfoLayout(Context context) {
        super(context);
    }

    public PlateBasicInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlateBasicInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_plate_basic_info, this);
        initView();
    }

    private void initView() {
        flVideo = (FrameLayout) findViewById(R.id.fl_video);
        ivViede = (DRFrescoFitImageView) findViewById(R.id.iv_video);
        tvVideoTime = (TextView) findViewById(R.id.tv_video_time);
        tvPlateDesc = (TextView) findViewById(R.id.tv_desc);
        tvVideoPlateCount = (TextView) findViewById(R.id.tv_play_count);
        ivPlateDescArrow = (ImageView) findViewById(R.id.iv_arrow);
        articleLayout = (PlateArticleWrapLayout) findViewById(R.id.layout_article);

        // The width handed over is the screen width less 30dp.
        ivViede.setDefheight(DocRabApp.getScreenWidth() - DisplayUtils.dip2px(mContext, 30), 345, 195);
    }

    public void setData(final PlateLifeModel.BasicInfoModel model) {
        if (model != null && model.dataCanUse()) {
            setVisibility(VISIBLE);

            setTimeData(model);
            tvPlateDesc.setText(model.getAdvantage()); // 楼盘优势描述
            // A new listener replaces the old one on each setData. isOpenDesc is not reset, so
            // after a data refresh the next tap continues from the current expanded or collapsed
            // state.
            ivPlateDescArrow.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    switchDescHeight();
                }
            });
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Created lazily on the first cover tap and reused afterwards, so its video URL is overwritten
     * on every tap with the current model's URL.
     */
    private VideoMobileTipDialog videoMobileTipDialog;

    private void setTimeData(final PlateLifeModel.BasicInfoModel model) {
        // The block is kept when either URL is present, so with only a cover image the cover still
        // shows and stays tappable.
        if (!checkTimeData(model.getVideoUrl(), model.getImgUrl())) {
            flVideo.setVisibility(GONE);
        } else {
            flVideo.setVisibility(VISIBLE);
            DRImageLoader.make(ivViede, model.getImgUrl()).load();
            tvVideoTime.setText(model.getVideoTime());
            // A count of 5 shows as 5次. A count of zero or less uses INVISIBLE rather than GONE,
            // so the count keeps its space in the layout.
            if (model.getVideoPlayCount() > 0) {
                tvVideoPlateCount.setText(model.getVideoPlayCount() + "次");
                tvVideoPlateCount.setVisibility(VISIBLE);
            } else {
                tvVideoPlateCount.setVisibility(INVISIBLE);
            }
            flVideo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (videoMobileTipDialog == null) {
                        videoMobileTipDialog = new VideoMobileTipDialog();
                    }
                    videoMobileTipDialog.setVideoUrl(model.getVideoUrl());
                    // The dialog route is taken only when the dialog is not already added and
                    // NetUtil.isMobileContected is true. Every other case logs event 1823 with the
                    // plate id and opens the player directly, including a tap while the dialog is
                    // still attached.
                    if (!videoMobileTipDialog.isAdded() && NetUtil.isMobileContected(mContext)) {
                        videoMobileTipDialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "videoMobileTipDialog");
                    } else {
                        HashMap<String, Object> trackEventParams = new HashMap<>();
                        trackEventParams.put("plateId", model.getPlateId());
                        DRTrack.track(1823, trackEventParams);
                        VideoPlayActivity.launchActivity(mContext, model.getVideoUrl(), "");
                    }
                }
            });

        }
    }

    /**
     * The first tap raises the limit to 100 lines and shows the up arrow. The next tap sets it
     * back to 3 lines with the down arrow, and later taps keep alternating.
     */
    private void switchDescHeight() {
        if (!isOpenDesc) {
            ivPlateDescArrow.setImageResource(R.mipmap.icon_arrow_cyan_up);
            tvPlateDesc.setMaxLines(100);
        } else {
            ivPlateDescArrow.setImageResource(R.mipmap.icon_arrow_cyan_down);
            tvPlateDesc.setMaxLines(3);
        }
        isOpenDesc = !isOpenDesc;
    }

    /**
     * Returns true unless both strings are null or empty, since TextUtils.isEmpty treats both
     * cases as empty.
     */
    private boolean checkTimeData(String videoUrl, String imgPath) {
        return !TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(imgPath);
    }
}
