/*
 * Builds the profile screen from BaseTopViewPagerActivity hooks: a header with user info and entry
 * items, a tab strip, and four favorite-list pages. The login state seen when the page is prepared
 * is remembered. Each onResume compares it with the current state and recreates the page if it
 * changed; otherwise it rebinds the local user info and requests counts. The counts update the red
 * dots, the estimate note, the question entry and the first tab title, and are also broadcast as
 * UserInfoEvent.
 */
package com.dalretec.doctor.module.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.event.UserInfoEvent;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.evaluate.EvaluateListActivity;
import com.dalretec.doctor.module.favorite.article.FavoriteArticleFragment;
import com.dalretec.doctor.module.favorite.author.FavoriteAuthorFragment;
import com.dalretec.doctor.module.favorite.community.FavoriteCommunityFragment;
import com.dalretec.doctor.module.favorite.house.FavoriteHouseFragment;
import com.dalretec.doctor.module.user.appoint.AppointListActivity;
import com.dalretec.doctor.module.user.feedback.FeedbackActivity;
import com.dalretec.doctor.module.user.info.UserInfoActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.module.user.message.UserMessageActivity;
import com.dalretec.doctor.module.user.model.UserCountModel;
import com.dalretec.doctor.module.user.widget.UserItemLay;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.BaseTopViewPagerActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.widget.tab.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的：上方是用户信息和各统计入口（消息、问答、估价、预约、反馈），下方是关注的房源、小区、大咖和收藏的文章
 */
public class UserActivity extends BaseTopViewPagerActivity {

    private TextView userNameText;
    private TextView userHintText;
    private UserItemLay messageItem;
    private UserItemLay questionItem;
    private UserItemLay evaluateItem;
    private SlidingTabLayout tabLayout;

    /**
     * Filled by bindUserCount from the server's question info and opened when the question item is
     * tapped; it stays null until a usable count arrives.
     */
    private String questionUrl;
    /**
     * 关注列表按打开页面时的登录状态加载，登录状态变了就重建页面
     */
    private boolean loginWhenCreated;

    @Override
    protected void onPrepareViews() {
        // Captured once per page instance; recreate builds a new instance that captures the new
        // state.
        loginWhenCreated = UserManager.getInstance().isUserLogin();
    }

    @Override
    protected View createHeaderView() {
        View header = layoutInflater.inflate(R.layout.layout_user_header, null);
        userNameText = (TextView) header.findViewById(R.id.txt_user_name);
        userHintText = (TextView) header.findViewById(R.id.txt_user_hint);
        messageItem = (UserItemLay) header.findViewById(R.id.item_message);
        questionItem = (UserItemLay) header.findViewById(R.id.item_question);
        evaluateItem = (UserItemLay) header.findViewById(R.id.item_evaluate);

        // One shared listener routes every header tap to onItemClick, which dispatches by view id.
        DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onItemClick(v);
            }
        };
        header.findViewById(R.id.layout_user).setOnClickListener(clickListener);
        messageItem.setOnClickListener(clickListener);
        questionItem.setOnClickListener(clickListener);
        evaluateItem.setOnClickListener(clickListener);
        header.findViewById(R.id.item_appoint).setOnClickListener(clickListener);
        header.findViewById(R.id.item_feedback).setOnClickListener(clickListener);
        return header;
    }

    private void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.layout_user:
                if (UserManager.getInstance().isUserLogin()) {
                    UserInfoActivity.goToPage(this);
                } else {
                    LoginActivity.goToPage(this);
                }
                break;
            case R.id.item_message:
                // 消息中心是账号的消息（如未绑定手机的提醒），未登录先登录
                if (UserManager.getInstance().isUserLogin()) {
                    UserMessageActivity.launchActivity(this);
                } else {
                    LoginActivity.goToPage(this);
                }
                break;
            case R.id.item_question:
                // Opens the address taken from the latest count response.
                DRWebActivity.goToPage(this, questionUrl);
                break;
            case R.id.item_evaluate:
                EvaluateListActivity.launchActivity(this);
                break;
            case R.id.item_appoint:
                AppointListActivity.launchActivity(this);
                break;
            case R.id.item_feedback:
                FeedbackActivity.goToPage(this);
                break;
        }
    }

    @Override
    protected View createIndicatorView() {
        tabLayout = new SlidingTabLayout(this);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
        // The strip is 44dp high, converted to pixels.
        tabLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 44)));
        return tabLayout;
    }

    @Override
    protected void onViewPagerReady() {
        // Titles are set before any counts arrive, so the house tab starts without a number.
        setTabTitles(0);
    }

    /**
     * 标签顺序与 createFragment 一致；关注的房源数放在第一个标签上
     */
    private void setTabTitles(int estateCount) {
        // Example: an estateCount of 3 gives 房源(3), and 0 or a negative count gives plain 房源.
        tabLayout.setViewPager(viewPager, new String[]{estateCount > 0 ? "房源(" + estateCount + ")" : "房源", "小区", "大咖", "文章"});
    }

    @Override
    protected BaseFragment createFragment(int position) {
        switch (position) {
            case 1:
                return FavoriteCommunityFragment.newInstance();
            case 2:
                return FavoriteAuthorFragment.newInstance();
            case 3:
                return FavoriteArticleFragment.newInstance();
            // Position 0 and any out-of-range position fall back to the followed-houses page.
            default:
                return FavoriteHouseFragment.newInstance();
        }
    }

    @Override
    protected int getPageCount() {
        // Must match the four titles passed to the tab strip.
        return 4;
    }

    @Override
    protected void loadInitialData() {
        // 头部是本地的用户信息，统计数在 onResume 里请求
        switchState(STATE_NORMAL);
    }

    @Override
    protected boolean hasCachedData() {
        // Pairs with loadInitialData, which goes straight to the normal state without a request.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从登录页或个人资料页（退出登录）回来
        if (loginWhenCreated != UserManager.getInstance().isUserLogin()) {
            // The return skips binding the views of a page that is about to be rebuilt.
            recreate();
            return;
        }
        bindUser();
        loadUserCount();
    }

    private void bindUser() {
        DRUser user = UserManager.getInstance().getUser();
        if (UserManager.getInstance().isUserLogin()) {
            // Example: a user with id 42 and no nickname is shown as 兔友42, and without a mobile
            // number the hint says it is unbound.
            userNameText.setText(TextUtils.isEmpty(user.getNickname()) ? "兔友" + user.getUserId() : user.getNickname());
            userHintText.setText(TextUtils.isEmpty(user.getMobile()) ? "未绑定手机号" : user.getMobile());
        } else {
            userNameText.setText("登录/注册");
            userHintText.setText("登录后查看关注和消息");
        }
    }

    /**
     * 未登录不请求，各入口不显示数量
     */
    private void loadUserCount() {
        if (!UserManager.getInstance().isUserLogin()) {
            // Binding a fresh model instead of returning early resets the header through the same
            // path as a real response.
            bindUserCount(new UserCountModel());
            return;
        }
        new UnreadCountRequest().requestUserCount(new DataCallback2<UserCountModel>() {
            // Failures are ignored, so the header keeps whatever counts it showed before.
            @Override
            public void onFailure(String message, int code) {
            }

            @Override
            public void onSuccess(UserCountModel model) {
                bindUserCount(model);
                // 首页的消息角标随之更新
                EventBus.getDefault().post(new UserInfoEvent(model));
            }
        });
    }

    private void bindUserCount(UserCountModel model) {
        messageItem.setRedDotCount(model.getMessageCount());
        // A zero count passes null; for example, 2 estimates show 2 and 0 shows no note.
        evaluateItem.setNoteDesc(model.getEstimateCount() > 0 ? String.valueOf(model.getEstimateCount()) : null);
        // 问答入口由服务端给出地址，没有地址时不显示
        if (model.getQuestionInfo() != null && model.getQuestionInfo().dataCanUse()) {
            questionUrl = model.getQuestionInfo().targetUrl;
            questionItem.setRedDotCount(model.getQuestionInfo().unReadMsgCount);
            questionItem.setVisibility(View.VISIBLE);
        } else {
            questionItem.setVisibility(View.GONE);
        }
        // Rebinds the tab strip so the house tab picks up the new count.
        setTabTitles(model.getEstateCount());
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, UserActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires the new-task
            // flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
