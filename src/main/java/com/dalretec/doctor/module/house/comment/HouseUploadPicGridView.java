/*
 * Shows the pictures chosen for a comment as square thumbnails in a FlowLayout, four per row, with
 * a trailing add tile while fewer than nine are chosen. mPicList is the data the host activity
 * reads on submit. Every add and remove keeps it and the child views in step. When hosted by
 * HouseSendCommentActivity, the add tile calls selectPics, and removing the last picture calls
 * onRetry.
 */
package com.dalretec.doctor.module.house.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class HouseUploadPicGridView extends FlowLayout{
    private Context mContext;
    private LayoutInflater mInflater;
    private int mItemWidth;
    private int mItemMargin;
    private int mGridWidth;
    private View mUploadTagView;

    private List<HouseUploadPicModel> mPicList = new ArrayList<>();

    public HouseUploadPicGridView(Context context) {
        super(context);
        init(context);
    }

    public HouseUploadPicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HouseUploadPicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The grid width is the screen width minus 30dp.
        mGridWidth = DisplayUtils.getDisplayWidthPixels(context) - DisplayUtils.dip2px(context, 30);
        mItemMargin = DisplayUtils.dip2px(context, 5);
        mInflater = LayoutInflater.from(getContext());
        mUploadTagView = mInflater.inflate(R.layout.item_house_plus_pic, null);
        mUploadTagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof HouseSendCommentActivity) {
                    ((HouseSendCommentActivity) mContext).selectPics();
                }
            }
        });
        // Four tiles fit between three gaps. For example, on a 1080px screen at density 3, the
        // grid is 1080 - 90 = 990px and the margin is 15px. Each tile is then (990 - 45) / 4 =
        // 236px.
        mItemWidth = (mGridWidth - 3 * mItemMargin) / 4;
    }

    public void addPics(List<HouseUploadPicModel> pics) {
        if (pics != null && ! pics.isEmpty()) {
            // The add tile is removed first and re-added after the new pictures, so it always
            // stays the last child.
            removeUploadTagView();
            for (final HouseUploadPicModel model: pics) {
                mPicList.add(model);
                addPicItemView(model);
            }
            addUploadTagView();
        }
    }

    private void addPicItemView(final HouseUploadPicModel model) {
        final View itemView = mInflater.inflate(R.layout.item_house_upload_pic, null);
        itemView.setLayoutParams(buildItemLayoutParams());
        DRImageView picImg = (DRImageView)itemView.findViewById(R.id.iv_pic);
        String path = "file://" + model.localPicPath;
        DRImageLoader.loadUrl(picImg, path, null);
        itemView.findViewById(R.id.iv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removePicItemView(itemView, model);
            }
        });
        addView(itemView);
    }

    private void removePicItemView(View view, HouseUploadPicModel model) {
        removeView(view);
        mPicList.remove(model);
        // Once the list is empty, the host activity hides this grid and shows its own add tag
        // again.
        if (mPicList.isEmpty() && mContext instanceof HouseSendCommentActivity) {
            ((HouseSendCommentActivity) mContext).onRetry();
        }

        // indexOfChild returns -1 when the add tile is not shown. This happens after reaching nine
        // pictures, so removing one brings the tile back.
        int index = indexOfChild(mUploadTagView);
        if (mPicList.size() < 9 && index == -1) {
            addUploadTagView();
        }
    }

    private void addUploadTagView() {
        // At nine pictures the add tile is left out, which stops further selection from the grid.
        if (mPicList.size() < 9) {
            mUploadTagView.setLayoutParams(buildItemLayoutParams());
            addView(mUploadTagView);
        }
    }

    private void removeUploadTagView() {
        removeView(mUploadTagView);
    }

    private LayoutParams buildItemLayoutParams() {
        LayoutParams params = new LayoutParams(mItemWidth, mItemWidth);
        return params;
    }

    /**
     * Returns the live list itself. The activity reads it directly when submitting.
     */
    public List<HouseUploadPicModel> getPicList() {
        return mPicList;
    }

    public int getCurrentPicCount() {
        return mPicList.size();
    }
}
