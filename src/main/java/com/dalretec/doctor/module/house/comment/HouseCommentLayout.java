/*
 * A reusable card for one house comment. It shows the avatar, name, text, time, star score, like
 * count, tags and an image grid. setData binds a HouseCommentModel and stores the city and house
 * ids. Those ids are later used by the like request and by image taps. setSimpleShow and
 * setImageClickable switch between the short list form and the full detail form, and both should
 * be set before setData. A like updates mData in place, redraws the counter and posts a
 * CommentVoteStateEvent so that other views can sync.
 */
package com.dalretec.doctor.module.house.comment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.house.second.village.CommentVoteStateEvent;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.DateUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.ImageViewerActivity;
import com.dalretec.doctor.widget.ratingstar.RatingStarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class HouseCommentLayout extends DRFrameLayout {
    private HouseCommentModel mData;
    /**
     * When true, image taps open the image viewer. Otherwise they open HouseCommentDetailActivity
     * for this comment.
     */
    private boolean imageClickable;
    private boolean mIsSimpleShow = true;//是否是精简显示

    private FlowLayout flTags;
    private DRImageView ivCommentAvatar;
    private TextView tvCommentContent;
    private TextView tvCommentName;
    private TextView tvCommentTime;
    private TextView tvCommentLikeCount;
    private View lineView;
    private RatingStarView rsvScore;
    private RecyclerView rvImgList;

    private int cityId;
    private int houseId;
    /**
     * Holds the full image url list handed to the image viewer. It is rebuilt on each setData.
     */
    private String[] imgUrls;

    public HouseCommentLayout(Context context) {
        super(context);
    }

    public HouseCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HouseCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_house_comment, this);
        initView();
    }

    private void initView() {
        flTags = (FlowLayout) findViewById(R.id.layout_tags);
        ivCommentAvatar = (DRImageView) findViewById(R.id.iv_comment_avatar);
        tvCommentContent = (TextView) findViewById(R.id.tv_comment_content);
        tvCommentName = (TextView) findViewById(R.id.tv_comment_name);
        tvCommentTime = (TextView) findViewById(R.id.tv_comment_time);
        tvCommentLikeCount = (TextView) findViewById(R.id.tv_comment_like_count);
        lineView = findViewById(R.id.line);
        rsvScore = (RatingStarView) findViewById(R.id.rsv_score);
        rvImgList = (RecyclerView) findViewById(R.id.rv_img_list);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the grid does not scroll by itself inside a scrolling parent.
            rvImgList.setNestedScrollingEnabled(false);
        }
        // The images are laid out in three columns. This matches the divide-by-3 sizing in
        // ImageAdapter.
        rvImgList.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
    }

    public HouseCommentModel getData() {
        return mData;
    }

    /**
     * Copies the voted flag and count from another copy of the same comment, then redraws the
     * counter. It needs setData to have stored a non-null mData first.
     */
    public void updateVoteState(HouseCommentModel resultModel) {
        mData.setIsVoted(resultModel.isVoted());
        mData.voteCnt = resultModel.voteCnt;
        setCommentLikeCount();
    }

    public void setData(HouseCommentModel data, int cityId, int houseId) {
        // A null comment hides the card. The earlier mData and ids stay in place.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.cityId = cityId;
        this.houseId = houseId;
        mData = data;
        // imgUrls copies every url, including empty ones, for the viewer. The grid list below is
        // built separately.
        int imageCount = mData.imageList == null ? 0 : mData.imageList.size();
        if (imageCount > 0) {
            imgUrls = new String[imageCount];
            mData.imageList.toArray(imgUrls);
        } else {
            imgUrls = null;
        }
        DRImageLoader.make(ivCommentAvatar, mData.headImg)
                .placeholder(R.mipmap.default_avatar)
                .circle(true)
                .load();
        tvCommentName.setText(mData.name);
        tvCommentContent.setText(mData.comment);
        tvCommentTime.setText(getTime(mData.time));
        setCommentLikeCount();
        rsvScore.setRating(mData.score);

        List<ImageModel> imgList = new ArrayList<>();
        if (mData.imageList != null && mData.imageList.size() > 0) {
            int size = mData.imageList.size();
            // In simple show, only the first three images get a cell, so five images give three
            // cells. The detail screen turns simple show off and shows all five.
            if (size >= 3 && mIsSimpleShow) {
                size = 3;
            }
            for (int i = 0; i < size; i++) {
                if (!StringUtils.isEmpty(mData.imageList.get(i))) {
                    imgList.add(new ImageModel(mData.imageList.get(i)));
                }
            }
        }

        rvImgList.setAdapter(new ImageAdapter(mContext, imgList));

        // The click listener is replaced on every setData. DebouncedClickListener's onSingleClick
        // receives the tap.
        tvCommentLikeCount.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onClickLike();
            }
        });

        createTagsUI();
    }

    /**
     * Rebuilds the tag row from mData.tagList, one grey chip per non-empty tag. The old chips are
     * removed first, so binding again does not leave duplicates.
     */
    private void createTagsUI() {
        flTags.removeAllViews();
        final List<String> tagList = mData.tagList;
        if (tagList == null || tagList.size() == 0) {
            // A null or empty list hides the row with INVISIBLE, so it still takes up space.
            flTags.setVisibility(INVISIBLE);
            return;
        } else {
            flTags.setVisibility(VISIBLE);
        }
        for (String tag : tagList) {
            if (StringUtils.isEmpty(tag)) {
                continue;
            }
            TextView tvTag = new TextView(mContext);
            final int padding = DisplayUtils.dip2px(mContext, 4);
            tvTag.setPadding(padding, 0, padding, 0);
            tvTag.setBackgroundColor(mContext.getResources().getColor(R.color.color_F0F0F0));
            tvTag.setTextColor(mContext.getResources().getColor(R.color.color_8E8E8E));
            tvTag.setTextSize(11);
            tvTag.setText(tag);
            flTags.addView(tvTag);
        }
    }

    /**
     * @param isSimpleShow 简短显示
     */
    public void setSimpleShow(boolean isSimpleShow) {
        mIsSimpleShow = isSimpleShow;
        if (mIsSimpleShow) {
            tvCommentContent.setMaxLines(3);
        } else {
            tvCommentContent.setMaxLines(Integer.MAX_VALUE);
        }
    }

    public void setImageClickable(boolean imageClickable) {
        this.imageClickable = imageClickable;
    }

    /**
     * time is in milliseconds, and it is divided by 1000 for DateUtils.isThisYear. Dates in the
     * current year use getMonthDayTime5, and older ones use getSimpleFormatDate.
     */
    private String getTime(final long time) {
        if (DateUtils.isThisYear((int) (time / 1000))) {
            return DateUtils.getMonthDayTime5(time);
        } else {
            return DateUtils.getSimpleFormatDate(time);
        }
    }


    public void setLineVisibility(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Wraps one image url as an item for BaseRecyclerAdapter.
     */
    private static class ImageModel extends ObservableModel {
        public String imgUrl;

        public ImageModel(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    public class ImageAdapter extends BaseRecyclerAdapter<ImageModel> {
        private int itemSize;

        public ImageAdapter(Context context, List<ImageModel> dataList) {
            super(context, dataList);

            final int displayWidthPixels = DisplayUtils.getDisplayWidthPixels(context);
            // Cell side length: the display width minus dip2px of 107dp, split into three. If the
            // width is 1080px and dip2px returns 321, each cell is (1080 - 321) / 3 = 253px.
            itemSize = (displayWidthPixels - DisplayUtils.dip2px(context, 53.5f * 2)) / 3;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a DRImageView built in code as an itemSize square, with a 6.7dp top
            // margin between rows.
            final DRImageView drImageView = new DRImageView(context);
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemSize, itemSize);
            layoutParams.topMargin = DisplayUtils.dip2px(context, 6.7f);
            drImageView.setLayoutParams(layoutParams);
            return new ImageViewHolder(context, parent, drImageView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageViewHolder) holder).bindData(dataList.get(position), position);
        }

        private class ImageViewHolder extends BaseViewHolder<ImageModel> implements BaseViewHolder.OnItemClickListener {
            private DRImageView imageView;

            public ImageViewHolder(Context context, ViewGroup parent, View itemView) {
                super(context, parent, itemView);
            }

            @Override
            public void initView2(View itemView) {
                imageView = (DRImageView) itemView;
                setItemClickListener(this);
            }

            @Override
            public void bindData(ImageModel model, int position) {
                // A null item leaves the holder bound to its previous image.
                if (model == null) {
                    return;
                }
                this.model = model;
                DRImageLoader.make(imageView, model.imgUrl)
                        .placeholder(R.mipmap.default_room_pic)
                        .load();
            }

            @Override
            public void onItemClick(int position, View view) {
                // position is the adapter position. It is passed as the starting index into
                // imgUrls, the list shown in the viewer.
                if (imageClickable) {
                    ImageViewerActivity.gotoPage(context, imgUrls, position, "HouseCommentLayout");
                } else {
                    HouseCommentDetailActivity.gotoPage(context, cityId, houseId, mData.id);
                }
            }
        }
    }

    /**
     * Writes voteCnt and picks the liked or unliked icon from isVoted. setCompoundDrawables uses
     * the drawable's own bounds, which is why the 12dp square bounds are set on the line before.
     */
    private void setCommentLikeCount() {
        tvCommentLikeCount.setText(String.valueOf(mData.voteCnt));

        int resID;
        if (mData.isVoted()) {
            resID = R.mipmap.icon_article_comment_like;
        } else {
            resID = R.mipmap.icon_article_comment_unlike;
        }
        Drawable drawable = new BitmapDrawable(mContext.getResources(),
                BitmapFactory.decodeResource(this.mContext.getResources(), resID));
        drawable.setBounds(0, 0, DisplayUtils.dip2px(mContext, 12), DisplayUtils.dip2px(mContext, 12));
        tvCommentLikeCount.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Flips the local voted flag and takes the count from the server instead of adding or
     * subtracting one locally.
     */
    private void switchCommentLikeCount(int count) {
        mData.setIsVoted(!mData.isVoted());
        mData.voteCnt = count;
        setCommentLikeCount();
    }

    private void onClickLike() {
        if (mData == null) {
            return;
        }
        // A signed-out user is sent to the login screen, and no request is made.
        if (!UserManager.getInstance().isUserLogin()) {
            LoginActivity.goToPage(mContext);
        } else {
            // The request asks for the opposite of the current state. A like is sent when the
            // comment is not yet voted, and the like is removed when it is.
            final boolean vote = !mData.isVoted(); //true为点赞
            final boolean finalVote = vote;
            EstateController.updateCommentVoteCnt(vote, UserManager.getInstance().getUserId2(), UserManager.getInstance().getCustomerId(), cityId, houseId, mData.id)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DataCallback2<HouseCommentVoteResultModel>() {
                        @Override
                        public void onFailure(String errMsg, int errorCode) {
                            ToastUtils.showShortToast(errMsg);
                        }

                        @Override
                        public void onSuccess(HouseCommentVoteResultModel result) {
                            // Local state changes only on success. The posted event carries the
                            // comment id, the server count and the vote direction.
                            switchCommentLikeCount(result.voteCnt);
                            EventBus.getDefault().post(new CommentVoteStateEvent(mData.id, result.voteCnt, finalVote));
                        }
                    });
        }
    }

}
