/*
 * Hosts the four tabs as fragments that are added on first visit and afterwards only shown or
 * hidden, with each switch done in one transaction committed by commitNow. onCreate starts the
 * loading animation and builds the home tab first. HomeFragment later calls onRetry, the loading
 * layout finishes its turn and calls startRevealAnimation, and onRevealFinished removes the cover
 * and sets loadingFinished. Unread counts arrive through EventBus into a static field, and
 * onActivityResult forwards picker results to the find-house fragment, found by its tag.
 */
package com.dalretec.doctor.module.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.event.ClearUnreadEvent;
import com.dalretec.doctor.event.UnreadCountEvent;
import com.dalretec.doctor.module.find.FindHouseFragment;
import com.dalretec.doctor.module.im.list.MessageFragment;
import com.dalretec.doctor.module.main.home.HomeFragment;
import com.dalretec.doctor.module.main.home.loading.HomeLoadingLayout;
import com.dalretec.doctor.module.moments.momentlist.view.MomentFragment;
import com.dalretec.doctor.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：首页、发现、消息、找房四个 tab。启动时先盖着加载页，首页数据加载结束后以圆形展开露出主界面。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 消息未读数，发现页打开时用来显示角标
     */
    public static int unreadCount;

    /**
     * Shared by goToPage, which writes the tab index, and handleIntent, which reads it back.
     */
    private static final String EXTRA_TAB_INDEX = "extra_tab_index";
    // 顺序即路由里的 tabIndex：0 首页，1 发现(discover)，2 消息，3 找房(findHouse)；
    // 找房的 tag 另取，"findHouse" 是 FindHouseFragment 放进本页的列表 Fragment 用的
    private static final String[] TAB_TAGS = {"home", "discover", "message", "findHouseTab"};

    private int tabIndex;
    /**
     * Starts at -1 so that the first selectTab call, even for tab 0, is not skipped by the
     * same-tab check.
     */
    private int currentTab = -1;
    private TextView[] tabViews;
    private View dotView;
    private View mainLayout;
    private HomeLoadingLayout loadingLayout;
    /**
     * Becomes true only in onRevealFinished, after the loading cover is gone.
     */
    private boolean loadingFinished;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Defaults to 0, so an intent without the extra opens the home tab.
        tabIndex = intent.getIntExtra(EXTRA_TAB_INDEX, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = findViewById(R.id.main_layout);
        loadingLayout = (HomeLoadingLayout) findViewById(R.id.loading_layout);
        dotView = findViewById(R.id.tab_discover_dot);
        tabViews = new TextView[]{(TextView) findViewById(R.id.tab_home), (TextView) findViewById(R.id.tab_discover),
                (TextView) findViewById(R.id.tab_message), (TextView) findViewById(R.id.tab_find_house)};
        for (TextView tabView : tabViews) {
            tabView.setOnClickListener(this);
        }
        EventBus.getDefault().register(this);

        loadingLayout.startLoadingAnimation();
        // 加载页等的是首页的数据，所以首页总是先建出来
        selectTab(0);
        // When tabIndex is 0, this call returns early because currentTab is already 0.
        selectTab(tabIndex);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls see the new extras.
        setIntent(intent);
        handleIntent(intent);
        // An out-of-range index is ignored by selectTab, so the current tab stays.
        selectTab(tabIndex);
    }

    /**
     * 找房 tab 的通勤(111)、区域(112)选择页由本页启动，结果转给找房 tab
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is null if the find-house tab has never been opened; the instanceof check
        // then fails and the result is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[3]);
        if (data != null && fragment instanceof FindHouseFragment) {
            // The branch is chosen by resultCode, not requestCode; a null data, such as after
            // backing out of the picker, skips both branches.
            if (resultCode == 111) {
                ((FindHouseFragment) fragment).onCommutingResult(data.getStringExtra("commuting_msg_key"));
            } else if (resultCode == 112) {
                ((FindHouseFragment) fragment).onDistrictResult(data.getStringExtra("district_data_key"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Matches by reference against the four tab views; a click on anything else changes
        // nothing.
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                selectTab(i);
            }
        }
    }

    /**
     * 显示第 index 个 tab，第一次显示时才创建它的 Fragment，其余已建的隐藏
     */
    private void selectTab(int index) {
        // Rejects indexes outside 0 to 3 and repeat taps on the current tab, so the transaction
        // below never runs for them.
        if (index < 0 || index >= TAB_TAGS.length || index == currentTab) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            // Runs for every tag: the chosen tab is added or shown, and every other tab that
            // already exists is hidden, keeping exactly one visible.
            Fragment fragment = fragmentManager.findFragmentByTag(TAB_TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.main_content, createTabFragment(i), TAB_TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabViews[i].setSelected(i == index);
            // The chosen tab text turns red and all others grey in the same pass.
            tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.color_FD5056 : R.color.color_474747));
        }
        // 立即执行，紧接着的 selectTab 才能按 tag 找到刚加的 Fragment
        transaction.commitNow();
        // currentTab is updated only after the commit succeeds.
        currentTab = index;
    }

    private Fragment createTabFragment(int index) {
        // The default branch covers index 0 and any other value, returning the home fragment.
        switch (index) {
            case 1:
                return new MomentFragment();
            case 2:
                return MessageFragment.newInstance(false);
            case 3:
                return new FindHouseFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 发现 tab 上的红点
     */
    public void setDotVisibility(int visibility) {
        dotView.setVisibility(visibility);
    }

    /**
     * 首页数据加载结束（成功或失败）时由 HomeFragment 调用，加载动画转完当前一圈后收起
     */
    public void onRetry() {
        // This only raises the flag; the layout itself calls startRevealAnimation once the current
        // turn completes.
        loadingLayout.setFinishFlag(true);
    }

    public boolean isLoadingFinished() {
        return loadingFinished;
    }

    /**
     * 加载动画结束时由 HomeLoadingLayout 调用：以加载圈为圆心展开主界面，展开完成后移除加载页
     */
    public void startRevealAnimation() {
        // Guards against repeated calls, so the reveal runs at most once per loading cover.
        if (loadingLayout.isStartFinishAnimation()) {
            return;
        }
        loadingLayout.setStartFinishAnimation(true);
        loadingLayout.stopLoadingAnimation();
        mainLayout.setVisibility(View.VISIBLE);
        // Circular reveal exists only from Lollipop on; older devices skip straight to removing
        // the cover.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This is the layout's diagonal, which covers the whole view from any centre inside
            // it; for example, 1080×1920 gives about 2203 px.
            float endRadius = (float) Math.hypot(mainLayout.getWidth(), mainLayout.getHeight());
            Animator animator = ViewAnimationUtils.createCircularReveal(mainLayout,
                    loadingLayout.getCenterX(), loadingLayout.getCenterY(), loadingLayout.getStartRadius(), endRadius);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onRevealFinished();
                }
            });
            animator.start();
        } else {
            onRevealFinished();
        }
    }

    private void onRevealFinished() {
        loadingLayout.setVisibility(View.GONE);
        loadingFinished = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadCountEvent(UnreadCountEvent event) {
        // The static field is written on the main thread and read by the discover tab to draw its
        // badge.
        unreadCount = event.count;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearUnreadEvent(ClearUnreadEvent event) {
        unreadCount = 0;
    }

    public static void goToPage(Context context) {
        // Opens the home tab, index 0.
        goToPage(context, 0);
    }

    public static void goToPage(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB_INDEX, tabIndex);
        // 已有主界面时回到它并关掉其上的页面，由 onNewIntent 切换 tab
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires a new task, or Android
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
