/*
 * Shows a project's lead image with a photo count and a description that can be expanded. init
 * inflates the layout and sizes the image from the screen width. setData fills the image block and
 * the text, and wires the arrow to switchDescHeight. switchDescHeight flips isOpenDesc and swaps
 * the description between 4 and 100 max lines. Tapping the image opens ImageViewerActivity with
 * all URLs, starting at the first.
 */
package com.dalretec.doctor.module.house.first.widget;

import android.content.Context;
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
import com.dalretec.doctor.module.house.first.model.FirstHouseVillageModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.widget.ImageViewerActivity;

import java.util.List;

/**
 * Description : 一房一档基本信息
 */
public class FirstHouseBasicInfoLayout extends DRFrameLayout {

    private DRFrescoFitImageView ivImage;
    private FrameLayout flImage;
    private TextView tvImageCount;
    private TextView tvDesc;

    private ImageView ivArrow;

    /**
     * false means collapsed to 4 lines and true means expanded. Only switchDescHeight changes it.
     */
    private boolean isOpenDesc = false;

    public FirstHouseBasicInfoLayout(Context context) {
        super(context);
    }

    public FirstHouseBasicInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstHouseBasicInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_first_house_basic_info, this);
        ivImage = (DRFrescoFitImageView) findViewById(R.id.iv_image);
        flImage = (FrameLayout) findViewById(R.id.fl_image);
        tvImageCount = (TextView) findViewById(R.id.tv_image_count);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        // The image width is the screen width minus 30dp of side space. That width and the
        // constants 345 and 195 are given to setDefheight to fix the image height.
        int tmpWidth = DocRabApp.getScreenWidth() - DisplayUtils.dip2px(mContext, 30);
        ivImage.setDefheight(tmpWidth, 345, 195);
    }

    /**
     * 设置数据
     *
     * @param basicInfoModel 基本信息model
     */
    public void setData(FirstHouseVillageModel.BasicInfoModel basicInfoModel) {
        // A null model, or one that its own dataCanUse check rejects, hides the whole block.
        if (basicInfoModel == null || !basicInfoModel.dataCanUse()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            refreshImageUI(basicInfoModel.getImages());
            // The arrow is hidden only when there is no content. Otherwise its visibility stays as
            // it was, and the listener below is still attached.
            if (StringUtils.isEmpty(basicInfoModel.getContent())) {
                ivArrow.setVisibility(GONE);
            }
            tvDesc.setText(basicInfoModel.getContent());
            ivArrow.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    switchDescHeight();
                }
            });
        }
    }

    /**
     * 描述更多
     */
    private void switchDescHeight() {
        // Expanding allows up to 100 lines and collapsing returns to 4. The arrow turns 180° to
        // match, and the flag is flipped afterwards.
        if (!isOpenDesc) {
            ivArrow.setRotation(180f);
            tvDesc.setMaxLines(100);
        } else {
            ivArrow.setRotation(0f);
            tvDesc.setMaxLines(4);
        }
        isOpenDesc = !isOpenDesc;
    }

    /**
     * 刷新图片ui
     *
     * @param images 图片列表
     */
    private void refreshImageUI(final List<String> images) {
        // With no images the whole image frame is hidden, along with its counter and click target.
        if (ArrayUtils.isEmptyList(images)) {
            flImage.setVisibility(GONE);
        } else {
            flImage.setVisibility(VISIBLE);
            ivImage.setVisibility(VISIBLE);
            // Only the first URL is loaded, while the counter shows the total. Five URLs give the
            // text "5".
            DRImageLoader.loadUrl(ivImage, images.get(0), null);
            tvImageCount.setText(String.valueOf(images.size()));
            flImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The viewer receives every URL as an array and opens at index 0.
                    ImageViewerActivity.gotoPage(mContext, ArrayUtils.toStringArr(images), 0, "");
                }
            });
        }
    }
}
