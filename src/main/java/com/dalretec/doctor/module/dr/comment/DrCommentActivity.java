/*
 * Lists all comments of one article with paging and lets the user write a new one. The whole
 * layout is built in code: a title bar, a scrolling list that fills the remaining height, and a
 * write bar at the bottom. Comments load in pages of twenty numbered from 1, and the load-more
 * button requests the page after the last one that loaded. The input dialog is created once and
 * reused; on a successful post the new comment is inserted at the top locally with the current
 * user's name and avatar, without reloading the list.
 */
package com.dalretec.doctor.module.dr.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.dr.bean.DrArticleCommentModel;
import com.dalretec.doctor.module.dr.comment.write.DrCommentInputDialog;
import com.dalretec.doctor.module.dr.widget.DrArticleCommentLayout;
import com.dalretec.doctor.net.controller.DrController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.List;

/**
 * 文章的全部评论：分页列出评论，底部写评论，发表成功后新评论显示在最上面
 */
public class DrCommentActivity extends BaseActivity {
    /**
     * A page with fewer comments than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * From the "extra_id" extra; 0 if missing.
     */
    private int articleId;
    /**
     * 已加载的页码，从1开始
     */
    private int page = 0;

    private LinearLayout commentWrapLayout;
    private TextView emptyView;
    private TextView loadMoreView;

    private DrCommentInputDialog commentDialog;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        articleId = intent.getIntExtra("extra_id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        loadComments(1);
    }

    private View createContentView() {
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundResource(R.color.color_white);

        // 标题栏
        LinearLayout titleLayout = new LinearLayout(this);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView backView = createTextView("返回");
        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                clickBack(v);
            }
        });
        titleLayout.addView(backView);
        TextView titleView = createTextView("全部点评");
        titleView.setTextSize(17);
        titleLayout.addView(titleView);
        rootLayout.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 48)));

        // 评论列表
        ScrollView scrollView = new ScrollView(this);
        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        commentWrapLayout = new LinearLayout(this);
        commentWrapLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(commentWrapLayout);
        emptyView = createTextView("暂无评论");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        contentLayout.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreView = createTextView("加载更多");
        loadMoreView.setGravity(Gravity.CENTER);
        loadMoreView.setVisibility(View.GONE);
        loadMoreView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // page is set only after a successful load, so after page 2 loads this asks for 3,
                // and if that fails the next click asks for 3 again.
                loadComments(page + 1);
            }
        });
        contentLayout.addView(loadMoreView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(contentLayout);
        // Height 0 with weight 1 lets the scroll view take all space left between the title bar
        // and the bottom write bar.
        rootLayout.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // 底部写评论
        TextView writeCommentView = createTextView("写评论…");
        writeCommentView.setBackgroundResource(R.color.color_F6F6F6);
        writeCommentView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showCommentInput();
            }
        });
        rootLayout.addView(writeCommentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return rootLayout;
    }

    /**
     * Shared factory for every text view here: 12dp padding on all sides and the color_474747 text
     * color.
     */
    private TextView createTextView(String text) {
        TextView textView = new TextView(this);
        int padding = DisplayUtils.dip2px(this, 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(getResources().getColor(R.color.color_474747));
        textView.setText(text);
        return textView;
    }

    /**
     * 加载第pageIndex页，第1页会替换已显示的评论
     */
    private void loadComments(final int pageIndex) {
        showDefaultLoading();
        DrController.getArticleCommentList(articleId, pageIndex, PAGE_SIZE).subscribe(new DataCallback2<List<DrArticleCommentModel>>() {
            @Override
            public void onSuccess(List<DrArticleCommentModel> comments) {
                hideLoading();
                page = pageIndex;
                // Page 1 clears what is shown, so reloading from the start does not duplicate
                // comments.
                if (pageIndex == 1) {
                    commentWrapLayout.removeAllViews();
                }
                if (comments != null) {
                    for (DrArticleCommentModel comment : comments) {
                        // Appending at the current child count keeps server order below the
                        // comments already shown.
                        addCommentView(comment, commentWrapLayout.getChildCount());
                    }
                }
                // 本页满一页时可能还有更多
                loadMoreView.setVisibility(comments != null && comments.size() >= PAGE_SIZE ? View.VISIBLE : View.GONE);
                // The empty text depends on the total shown, not on this page, so an empty later
                // page keeps it hidden.
                emptyView.setVisibility(commentWrapLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message, int errorCode) {
                hideLoading();
                ToastUtils.showShortToast(message);
                // On failure the page number and list stay unchanged; the empty text appears only
                // if nothing has been shown.
                emptyView.setVisibility(commentWrapLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * index 0 puts the view at the top; the current child count appends it at the bottom.
     */
    private void addCommentView(DrArticleCommentModel comment, int index) {
        DrArticleCommentLayout commentLayout = new DrArticleCommentLayout(this);
        commentLayout.setData(comment);
        commentWrapLayout.addView(commentLayout, index);
    }

    private void showCommentInput() {
        // Created lazily once and reused, keeping the article id and listener across openings.
        if (commentDialog == null) {
            commentDialog = new DrCommentInputDialog();
            commentDialog.setArticleId(articleId);
            commentDialog.setListener(new DrCommentInputDialog.CommentSubmitListener() {
                @Override
                public void onSuccess(String response) {
                    showNewComment(response);
                }

                @Override
                public void onError(String message, int errorCode) {
                }
            });
        }
        // Guards against adding the same fragment twice when the write bar is tapped while the
        // dialog is already showing.
        if (!commentDialog.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.add(commentDialog, "commentInput");
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 新发表的评论以当前用户的名字和头像显示在最上面
     */
    private void showNewComment(String content) {
        // Built locally from the submitted text rather than from the server response.
        DrArticleCommentModel comment = new DrArticleCommentModel();
        DRUser user = UserManager.getInstance().getUser();
        // With no user object, author and avatar are left unset.
        if (user != null) {
            comment.setAuthor(user.getNickname());
            comment.setAvatarUrl(user.getAvatarUrl());
        }
        comment.setContent(content);
        // The current time in milliseconds stands as the post time.
        comment.setGenerateTime(System.currentTimeMillis());
        addCommentView(comment, 0);
        // The list is no longer empty, so the empty text is hidden even if it was showing.
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 文章的全部评论
     *
     * @param articleId 文章Id
     */
    public static void launchActivity(Context context, int articleId) {
        Intent intent = new Intent(context, DrCommentActivity.class);
        intent.putExtra("extra_id", articleId);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
