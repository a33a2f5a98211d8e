/*
 * Binds one article comment to a row showing the avatar, the author, the content, a month-day
 * hour:minute timestamp and a tappable like count with a like or unlike icon. Tapping the count
 * toggles the like state on the shared model at once, redraws, sends the toggle request and
 * notifies the like callback. A failed request toggles the state back locally without sending
 * another request. Users who are not logged in are sent to the login screen instead.
 */
package com.dalretec.doctor.module.dr.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.ItemClickCallback;
import com.dalretec.doctor.module.dr.bean.DrArticleCommentModel;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.net.controller.DrController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 评论
 */
public class DrArticleCommentLayout extends DRFrameLayout {

    /**
     * 头像
     */
    private DRImageView ivCommentAvatar;

    /**
     * 评论内容
     */
    private TextView tvCommentContent;

    /**
     * 评论名字
     */
    private TextView tvCommentName;

    /**
     * 评论时间
     */
    private TextView tvCommentTime;

    /**
     * 评论点赞数
     */
    private TextView tvCommentLikeCount;

    private View lineView;

    /**
     * The bound model; like toggles change its praise flag and count in place, so any other holder
     * of the same object sees those changes.
     */
    private DrArticleCommentModel mData;

    /**
     * Told the new like state right after a tap, before the server answers.
     */
    private ItemClickCallback<Boolean> likeCallback;

    public DrArticleCommentLayout(Context context) {
        super(context);
    }

    public DrArticleCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrArticleCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_dr_article_comment, this);
        initView();
    }

    private void initView() {
        ivCommentAvatar = (DRImageView) findViewById(R.id.iv_comment_avatar);
        tvCommentContent = (TextView) findViewById(R.id.tv_comment_content);
        tvCommentName = (TextView) findViewById(R.id.tv_comment_name);
        tvCommentTime = (TextView) findViewById(R.id.tv_comment_time);
        tvCommentLikeCount = (TextView) findViewById(R.id.tv_comment_like_count);
        lineView = findViewById(R.id.line);
    }

    /**
     * Rebinds only when given a different object; passing the same instance again does nothing, so
     * edits made to it elsewhere are not redrawn by this call.
     */
    public void setData(DrArticleCommentModel model) {
        if (mData != model){
            mData = model;

            DRImageLoader.loadUrl(ivCommentAvatar, mData.getAvatarUrl(), R.mipmap.default_avatar);
            tvCommentName.setText(mData.getAuthor());
            tvCommentContent.setText(mData.getContent());
            tvCommentTime.setText(getTime(mData.getGenerateTime()));

            setCommentLikeCount();

            // A fresh listener on each bind; it reads mData at click time, so it acts on the
            // current model.
            tvCommentLikeCount.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    clicLike();
                }
            });
        }
    }

    /**
     * Formats epoch milliseconds in the device's default time zone as month-day hour:minute, with
     * no year.
     */
    private String getTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(time);
        String timeStr = format.format(date);
        return timeStr;
    }

    public void setLineVisibility(boolean visibility) {
        lineView.setVisibility(visibility ? VISIBLE : GONE);
    }

    private void setCommentLikeCount() {
        tvCommentLikeCount.setText(String.valueOf(mData.getPraiseCount()));
        int res = mData.isPraise() ? R.mipmap.icon_article_comment_like : R.mipmap.icon_article_comment_unlike;
        Drawable drawable = new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(), res));
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to 12 dp square
        // here.
        drawable.setBounds(0, 0, DisplayUtils.dip2px(mContext, 12), DisplayUtils.dip2px(mContext, 12));
        tvCommentLikeCount.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 文章评论点赞
     */
    private void switchCommentLikeCount(final boolean isRequest) {
        // Without a login, shows a prompt and opens the login page, leaving the like state
        // untouched.
        if (!UserManager.getInstance().isUserLogin()){
            ToastUtils.showShortToast("请先登录");
            LoginActivity.goToPage(mContext);
        }else {
            // Flips the flag first, then moves the count one step in the new direction: liked at 5
            // becomes unliked at 4, and the next toggle brings it back to 5.
            mData.setPraise(!mData.isPraise());
            int count = mData.getPraiseCount();
            if (mData.isPraise()) {
                count++;
                mData.setPraiseCount(count);
            } else {
                count--;
                mData.setPraiseCount(count);
            }
            setCommentLikeCount();

            // Only user taps pass true; the failure path calls back with false, so reverting the
            // local state sends no second request and does not notify likeCallback again.
            if (isRequest){
                DrController.commentFabulous(mData.getId(), Boolean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DataCallback2<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                ToastUtils.showShortToast(msg);
                                switchCommentLikeCount(false);
                            }
                        });
                // Fires right after the request is subscribed, not when it completes, so a later
                // failure is not reported through this callback.
                if (likeCallback != null){
                    likeCallback.onItemClick(mData.isPraise());
                }
            }
        }
    }

    /**
     * Ignores taps until setData has supplied a model.
     */
    private void clicLike() {
        if (mData != null){
            switchCommentLikeCount(true);
        }
    }

    public void setClickLikeCallback(ItemClickCallback<Boolean> callback) {
        likeCallback = callback;
    }
}
