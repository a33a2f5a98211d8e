/*
 * Shows a residential compound's header block: the first photo with a "1/N" counter that opens a
 * full-screen viewer, a star rating, and a description that two arrow buttons switch between a
 * two-line cap and a hundred-line cap. init inflates the layout and wires the arrow listeners
 * once. setData then fills or hides each part from the header model. It hides the whole widget
 * when the model or its header is null, or when none of the three parts has data.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.second.bean.VillageEvaluateInfoModel;
import com.dalretec.doctor.module.house.second.bean.VillageHeadInfoModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.widget.ImageViewerActivity;
import com.dalretec.doctor.widget.ratingstar.RatingStarView;

import java.util.HashMap;

/**
 * 小区描述
 */
public class VillageDescribeLayout extends DRFrameLayout {
    private int mHouseId;
    private View flPicture;
    private DRImageView ivPicture;
    private TextView tvPictureCount;
    private RatingStarView rbStar;
    private TextView tvDesc;
    private ImageView ivArrowUp;
    private ImageView ivArrowDown;

    public VillageDescribeLayout(Context context) {
        super(context);
    }

    public VillageDescribeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VillageDescribeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Inflates into this frame itself, so the findViewById calls in initView search the
        // inflated children; initView has to run after this line.
        LayoutInflater.from(context).inflate(R.layout.layout_village_descibe, this);
        initView();
    }

    private void initView() {
        flPicture = findViewById(R.id.fl_village_picture);
        ivPicture = findViewById(R.id.iv_village_picture);
        tvPictureCount = findViewById(R.id.tv_pic_count);
        rbStar = findViewById(R.id.rb_star);
        tvDesc = findViewById(R.id.tv_desc);
        ivArrowUp = findViewById(R.id.iv_arrow_up);
        ivArrowDown = findViewById(R.id.iv_arrow_down);

        // Expanding swaps which arrow is shown and raises the line cap on the description from 2
        // to 100.
        ivArrowDown.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                ivArrowUp.setVisibility(VISIBLE);
                ivArrowDown.setVisibility(GONE);
                tvDesc.setMaxLines(100);
            }
        });
        // Collapsing restores the two-line cap and brings back the down arrow, so after any click
        // only one of the two arrows is visible.
        ivArrowUp.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                ivArrowUp.setVisibility(GONE);
                ivArrowDown.setVisibility(VISIBLE);
                tvDesc.setMaxLines(2);
            }
        });
        // Arrow images come from the overridable getters below, so a subclass can supply other
        // images without touching the listeners.
        ivArrowDown.setImageResource(getArrowDownIcon());
        ivArrowUp.setImageResource(getArrowUpIcon());
    }

    /**
     * Each part that has data sets isVisible, and the widget stays visible only if at least one of
     * picture, stars or description was filled. houseId is also captured by the picture click
     * listener.
     */
    public void setData(VillageEvaluateInfoModel villageEvaluateInfoModel, int houseId) {
        if (villageEvaluateInfoModel != null && villageEvaluateInfoModel.headInfo != null) {
            mHouseId = houseId;
            setVisibility(VISIBLE);

            boolean isVisible = false;
            final VillageHeadInfoModel headInfo = villageEvaluateInfoModel.headInfo;
            // Only the first URL is loaded; the counter shows position 1 of the total, e.g. three
            // URLs give "1/3".
            if (headInfo.housePicUrl != null && headInfo.housePicUrl.length > 0) {
                isVisible = true;
                flPicture.setVisibility(VISIBLE);
                String url = headInfo.housePicUrl[0];
                int imgTotalSize = headInfo.housePicUrl.length;
                DRImageLoader.loadUrl(ivPicture, url, null);
                tvPictureCount.setText("1/" + imgTotalSize);
                // A click records tracking event 941 with houseId, then opens the viewer on the
                // whole URL array starting at index 0.
                ivPicture.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        //照片墙
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("houseId",houseId);
                        DRTrack.track(941,map);

                        ImageViewerActivity.gotoPage(mContext, headInfo.housePicUrl, 0, "");
                    }
                });
            } else {
                flPicture.setVisibility(GONE);
            }

            // stars is compared with null, so it is an object type: null hides the rating, and any
            // value, zero included, shows it.
            if (headInfo.stars == null) {
                rbStar.setVisibility(GONE);
            } else {
                isVisible = true;
                rbStar.setVisibility(VISIBLE);
                rbStar.setRating(headInfo.stars);
            }

            // A null or empty description hides both the text and the down arrow; a non-empty one
            // shows the text together with the down arrow so it can be expanded.
            if (TextUtils.isEmpty(headInfo.houseDesc)) {
                ivArrowDown.setVisibility(GONE);
                tvDesc.setVisibility(GONE);
            } else {
                isVisible = true;
                tvDesc.setVisibility(VISIBLE);
                tvDesc.setText(headInfo.houseDesc);
                ivArrowDown.setVisibility(VISIBLE);
            }
            if (!isVisible) {
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Resource for the expand arrow; this getter and getArrowUpIcon are protected so subclasses
     * can return other images.
     */
    protected int getArrowDownIcon(){
        return R.mipmap.icon_arrow_red_down;
    }

    protected int getArrowUpIcon(){
        return R.mipmap.icon_arrow_red_up;
    }

}
