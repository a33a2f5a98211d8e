/*
 * Shows an author's home page: a profile header, follow and unfollow actions, sharing, and the
 * author's articles in pages of ten. onCreate builds a scrolling container in code, then starts
 * the profile request and the first article request without waiting for either. The header stays
 * hidden until the profile arrives, and follow actions do nothing before then because they need
 * profileModel. Articles are appended as item views, and the load-more button asks for the next
 * page using the number of views already shown as the offset. A successful follow change updates
 * the observable header model and posts an event on the default EventBus.
 */
package com.dalretec.doctor.module.dr.bigcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityBigCastListBinding;
import com.dalretec.doctor.databinding.LayoutUserProfileBinding;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.module.dr.widget.DrArticleItemLayout;
import com.dalretec.doctor.module.favorite.author.bean.FavoriteAuthorFocusEvent;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.share.ShareModel;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.net.controller.DrController;
import com.dalretec.doctor.net.controller.ShareController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 大咖主页：大咖信息、关注/取消关注、分享、大咖的文章列表
 */
public class BigCastListActivity extends BaseActivity {
    /**
     * Page size for article requests; a page that comes back with fewer items than this hides the
     * load-more button.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Set from the "extra_id" extra; 0 if the extra is missing.
     */
    private int authorId;

    private ActivityBigCastListBinding binding;
    private LayoutUserProfileBinding profileBinding;
    /**
     * Null until the profile request succeeds; subscribeAuthor returns early while it is null.
     */
    private BigCastProfileModel2 profileModel;

    private LinearLayout articleWrapLayout;
    private TextView loadMoreView;

    /**
     * Cached after the first successful share-info request, so later share clicks open the share
     * page without another request.
     */
    private ShareModel shareModel;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        authorId = intent.getIntExtra("extra_id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_big_cast_list);
        binding.executePendingBindings();
        // The views must exist before either request starts, since both callbacks write into them.
        initContent();
        loadProfile();
        loadArticles(0);
    }

    private void initContent() {
        ScrollView scrollView = new ScrollView(this);
        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // Inflated straight into contentLayout (attachToRoot true) so the header sits above the
        // article list; it stays hidden until bindProfile runs.
        profileBinding = LayoutUserProfileBinding.inflate(layoutInflater, contentLayout, true);
        profileBinding.root.setVisibility(View.GONE);
        // 未关注时显示“+ 关注”，已关注时显示“已关注”
        profileBinding.specialtyText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                subscribeAuthor(true);
            }
        });
        // The title text is wired to unfollow, while the specialty text above is wired to follow.
        profileBinding.titleText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                subscribeAuthor(false);
            }
        });

        articleWrapLayout = new LinearLayout(this);
        articleWrapLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(articleWrapLayout);

        loadMoreView = new TextView(this);
        int padding = DisplayUtils.dip2px(this, 12);
        loadMoreView.setPadding(padding, padding, padding, padding);
        loadMoreView.setGravity(Gravity.CENTER);
        loadMoreView.setText("加载更多");
        loadMoreView.setVisibility(View.GONE);
        loadMoreView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The offset is the count of articles already shown, e.g. 10 after one full page,
                // so the next request starts at the eleventh article.
                loadArticles(articleWrapLayout.getChildCount());
            }
        });
        contentLayout.addView(loadMoreView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        scrollView.addView(contentLayout);
        binding.flContent.addView(scrollView);
    }

    private void loadProfile() {
        DrController.getBigCastProfileData(authorId).subscribe(new DataCallback2<List<BigCastProfileModel>>() {
            @Override
            public void onSuccess(List<BigCastProfileModel> profiles) {
                // Only the first profile in the list is used; when ArrayUtils reports the list
                // empty the header stays hidden.
                if (!ArrayUtils.isEmptyList(profiles)) {
                    bindProfile(profiles.get(0));
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                ToastUtils.showShortToast(message);
            }
        });
    }

    private void bindProfile(BigCastProfileModel profile) {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(profile.getName());
        // Wrapped in an observable model so a later setSubscribed call refreshes the bound follow
        // state without rebinding.
        profileModel = new BigCastProfileModel2(profile);
        profileBinding.setDoctorInfo(profileModel);
        profileBinding.executePendingBindings();
        profileBinding.root.setVisibility(View.VISIBLE);
    }

    /**
     * @param start 已加载的文章数，从这之后取一页
     */
    private void loadArticles(final int start) {
        showDefaultLoading();
        DrController.getBigCastList(CityManager.getInstance().getCityId(), authorId, start, PAGE_SIZE)
                .subscribe(new DataCallback2<List<DrArticleModel>>() {
                    @Override
                    public void onSuccess(List<DrArticleModel> articles) {
                        hideLoading();
                        // An offset of 0 means a fresh first page, so articles already shown are
                        // dropped before the new ones are added.
                        if (start == 0) {
                            articleWrapLayout.removeAllViews();
                        }
                        if (articles != null) {
                            for (DrArticleModel article : articles) {
                                // 除第一篇外显示分割线
                                article.setShowLine(articleWrapLayout.getChildCount() > 0);
                                DrArticleItemLayout itemLayout = new DrArticleItemLayout(BigCastListActivity.this);
                                itemLayout.setData(article);
                                articleWrapLayout.addView(itemLayout);
                            }
                        }
                        // Visible only when this page was full: 10 items shows it, while 4 items
                        // or a null list hides it.
                        loadMoreView.setVisibility(articles != null && articles.size() >= PAGE_SIZE ? View.VISIBLE : View.GONE);
                    }

                    // On failure the shown articles and the load-more button are left as they
                    // were.
                    @Override
                    public void onError(String message, int errorCode) {
                        hideLoading();
                        ToastUtils.showShortToast(message);
                    }
                });
    }

    /**
     * @param subscribe true 关注，false 取消关注
     */
    private void subscribeAuthor(final boolean subscribe) {
        // Before the profile has loaded there is no header state to update, so the click is
        // ignored.
        if (profileModel == null) {
            return;
        }
        // Users who are not logged in are sent to the login page and no request is made.
        if (!UserManager.getInstance().isUserLogin()) {
            ToastUtils.showShortToast("请先登录");
            LoginActivity.goToPage(this);
            return;
        }
        showDefaultLoading();
        // The request passes 1 to follow and 0 to unfollow.
        DrController.subscribeAuthor(authorId, subscribe ? 1 : 0, String.class).subscribe(new DataCallback2<String>() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Local state changes only after the server confirms; on error the header keeps
                // its old follow state.
                profileModel.setSubscribed(subscribe);
                ToastUtils.showShortToast(subscribe ? "关注成功" : "已取消关注");
                // 通知关注作者列表
                EventBus.getDefault().post(new FavoriteAuthorFocusEvent(authorId, subscribe));
            }

            @Override
            public void onError(String message, int errorCode) {
                hideLoading();
                ToastUtils.showShortToast(message);
            }
        });
    }

    /**
     * 标题栏分享按钮（layout_title_share）
     */
    public void clickShare(View view) {
        // Reuses the cached share data if an earlier request succeeded.
        if (shareModel != null) {
            ShareActivity.goToPage(this, shareModel, 10000);
            return;
        }
        showDefaultLoading();
        ShareController.authorIdShareInfo(authorId, ShareModel.class).subscribe(new DataCallback2<ShareModel>() {
            @Override
            public void onSuccess(ShareModel response) {
                hideLoading();
                shareModel = response;
                ShareActivity.goToPage(BigCastListActivity.this, shareModel, 10000);
            }

            @Override
            public void onError(String message, int errorCode) {
                hideLoading();
                // A fixed retry hint is shown instead of the server message; shareModel stays
                // null, so the next click requests again.
                ToastUtils.showShortToast("请点击重试");
            }
        });
    }

    /**
     * 大咖主页
     *
     * @param authorId 大咖id
     */
    public static void launchActivity(Context context, int authorId) {
        Intent intent = new Intent(context, BigCastListActivity.class);
        intent.putExtra("extra_id", authorId);
        // Starting an activity from a non-Activity context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
