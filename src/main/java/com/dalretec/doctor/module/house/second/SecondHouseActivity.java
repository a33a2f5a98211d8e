/*
 * Shows the detail screen for one second-hand housing estate: a header, a five-page tab pager, a
 * bottom action bar and a title bar with collect and share buttons. The estate and city ids come
 * from the intent and are passed to every request, fragment and tracking event. loadInitialData
 * has SecondHousePresenter fetch the data; on success it either redirects to FirstHouseActivity or
 * fills the header and hands house info to the fragments. A card-consume router reports access for
 * the purchase-guide page through consumeListener, which updates the fragments and the bottom bar.
 * Collecting toggles a subscription and posts an EventBus event, and sharing uses a cached or
 * freshly fetched ShareModel.
 */
package com.dalretec.doctor.module.house.second;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.NetRequestErrorLayout;
import com.dalretec.doctor.module.card.consume.CardConsumeRouter;
import com.dalretec.doctor.module.card.consume.CardConsumeRouterBuilder;
import com.dalretec.doctor.module.evaluate.EvaluatePriceActivity;
import com.dalretec.doctor.module.favorite.community.bean.FavoriteCommunityCollectEvent;
import com.dalretec.doctor.module.house.filter.house.SecondHouseFilterActivity;
import com.dalretec.doctor.module.house.first.FirstHouseActivity;
import com.dalretec.doctor.module.house.second.bean.SecondHouseInfoModel;
import com.dalretec.doctor.module.house.second.dialog.HouseSelectUserRoleDialog;
import com.dalretec.doctor.module.house.second.guide.HousePurchaseGuideFragment;
import com.dalretec.doctor.module.house.second.price.SecondPriceFragment;
import com.dalretec.doctor.module.house.second.record.HouseRecordFragment;
import com.dalretec.doctor.module.house.second.transaction.SecondTransactionFragment;
import com.dalretec.doctor.module.house.second.village.SecondVillageFragment;
import com.dalretec.doctor.module.house.second.widget.SecondHouseTopLayout;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.share.ShareModel;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.net.controller.ShareController;
import com.dalretec.doctor.net.controller.SubscribeController;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.BaseTopViewPagerActivity;
import com.dalretec.doctor.ui.base.BaseWithViewPagerFragment;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.call.CallPhoneDialog;
import com.dalretec.doctor.widget.tab.SlidingTabLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 二手房详情
 */

public class SecondHouseActivity extends BaseTopViewPagerActivity {
  /**
   * Read from intent extras and 0 when absent; sent with every request and most tracking events.
   */
  private int houseId;
  private int cityId;
  /**
   * Tab to select after the first successful load; refreshHouseViews resets it to 0, so it applies
   * only once.
   */
  private int initialPage;
  /**
   * Filled by the silent prefetch in onCreate and stays null until that request succeeds.
   */
  private ShareModel shareModel;
  /**
   * Set from outside through setHasListing; the look-more button only opens the listing filter
   * when it is true.
   */
  private boolean hasListing;
  private TextView titleView;
  private ImageView collectView;
  private ImageView shareView;
  private SecondHouseTopLayout topLayout;
  /**
   * Created lazily by initDataLoader; its houseInfo, hasCollected and trend fields are read and
   * written directly by this activity.
   */
  private SecondHousePresenter dataLoader;
  private SlidingTabLayout tabLayout;
  /**
   * Created on the first collect click and reused afterwards, so its role listener is set only
   * once.
   */
  private HouseSelectUserRoleDialog userRoleDialog;
  private RelativeLayout bottomLayout2;
  /**
   * Set by consumeListener; onPageSelected reads it to decide whether the bottom bar shows on page
   * 2.
   */
  private boolean isConsumed;
  private CardConsumeRouter consumeRouter;
  /**
   * Index matches pager position, and the count matches getPageCount; trackSharePlatform also uses
   * the current title as the tracked page name.
   */
  private String[] tabTitles = {"小区挂牌", "成交", "购房指南", "档案", "评论"};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // tabLayout, used by setupViewPager, is only assigned in createIndicatorView, so that hook
    // must already have run inside super.onCreate.
    rootLayout.setBackgroundResource(R.color.color_white);
    initCardConsume();
    setupViewPager();
    // Passing false makes this a silent prefetch: failures are ignored and success only caches
    // shareModel.
    loadShareInfo(false);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so returning from a child screen records the view again.
    trackHouseView();
  }

  private void initCardConsume() {
    // Built without ids; toggleEmptyLayout later attaches a builder that carries the ids and the
    // callback.
    consumeRouter = new CardConsumeRouterBuilder(this).build();
  }

  /**
   * Selects page 2 and scrolls the sticky layout so the tab strip is pinned at the top.
   */
  public void initStickyLayout() {
    tabLayout.setCurrentTab(2);
    stickyNavLayout.scrollToNav();
  }

  /**
   * Each call makes a fresh builder with the ids, consumeListener and the interactive flag, then
   * attaches it to the single router from initCardConsume. onPageSelected calls it with false
   * whenever the purchase-guide page is shown.
   */
  public void toggleEmptyLayout(boolean interactive) {
    CardConsumeRouterBuilder builder = new CardConsumeRouterBuilder(this);
    builder.setIds(houseId, cityId);
    builder.setCallback(consumeListener);
    builder.setInteractive(interactive);
    builder.attach(consumeRouter);
  }

  /**
   * The casts depend on createFragment's order: position 1 is SecondTransactionFragment and
   * position 2 is HousePurchaseGuideFragment. The null checks cover pages that have not been
   * created yet.
   */
  private CardConsumeRouterBuilder.ConsumeCallback consumeListener =
      new CardConsumeRouterBuilder.ConsumeCallback() {
        @Override
        public void onPermitted() {
          isConsumed = true;
          BaseFragment fragment1 = fragments.get(1);
          if (fragment1 != null)
            ((SecondTransactionFragment) fragment1).setVip(isConsumed);
          BaseFragment fragment2 = fragments.get(2);
          if (fragment2 != null)
            ((HousePurchaseGuideFragment) fragment2).hideSeeMore();
          // onFailed does not touch the bottom bar; hiding it on page 2 is left to onPageSelected.
          if (bottomLayout2 != null)
            bottomLayout2.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailed() {
          isConsumed = false;
          BaseFragment fragment1 = fragments.get(1);
          if (fragment1 != null)
            ((SecondTransactionFragment) fragment1).setVip(isConsumed);
          BaseFragment fragment2 = fragments.get(2);
          if (fragment2 != null)
            ((HousePurchaseGuideFragment) fragment2).showSeeMore();
        }
      };

  /**
   * Always fetches a fresh share model for the purchase guide, unlike the house share, which is
   * cached.
   */
  private void sharePurchaseGuide() {
    showDefaultLoading();
    ShareController
        .housePurchaseGuideShareInfo(houseId, cityId, ShareModel.class)
        .subscribe(new DataCallback2<ShareModel>() {
          @Override
          public void onFailure(String error, int code) {
            hideLoading();
            ToastUtils.showShortToast("请点击重试");
          }

          @Override
          public void onSuccess(ShareModel data) {
            hideLoading();
            shareHouse(data);
          }
        });
  }

  /**
   * With isLoading true (a user-triggered share), it shows the loader, toasts on failure and opens
   * the share screen on success. With false, it only caches the model. For example, tapping share
   * before the prefetch finishes calls this with true.
   */
  private void loadShareInfo(final boolean isLoading) {
    if (isLoading) {
      showDefaultLoading();
    }
    ShareController
        .houseDetailShareInfo(houseId, cityId, true, ShareModel.class)
        .subscribe(new DataCallback2<ShareModel>() {
          @Override
          public void onFailure(String error, int code) {
            if (isLoading) {
              hideLoading();
              ToastUtils.showShortToast("请点击重试");
            }
          }

          @Override
          public void onSuccess(ShareModel data) {
            // Cached in both modes, so later share taps on pages other than 2 skip the request.
            shareModel = data;
            if (isLoading) {
              hideLoading();
              shareHouse(data);
            }
          }
        });
  }

  private void trackHouseView() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("houseId", houseId);
    DRTrack.track(900, params);
  }

  /**
   * Missing extras become 0, which then flows into every request.
   */
  @Override
  protected void parseIntent(Intent intent) {
    super.parseIntent(intent);
    houseId = intent.getIntExtra("extra_house_id", 0);
    cityId = intent.getIntExtra("extra_city_id", 0);
    initialPage = intent.getIntExtra("extra_page", 0);
  }

  private void setupViewPager() {
    tabLayout.setViewPager(viewPager, tabTitles);
  }

  @Override
  protected View createTitleView() {
    // Inflated without a parent, so explicit layout params are set to make it full width.
    View titleView = layoutInflater.inflate(R.layout.title_house_layout, null);
    titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    this.titleView = (TextView) titleView.findViewById(R.id.tv_title);
    this.collectView = (ImageView) titleView.findViewById(R.id.iv_collection);
    this.shareView = (ImageView) titleView.findViewById(R.id.iv_share);
    // Debounced listeners keep a double tap from starting two share or collect flows.
    shareView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        onShareClick();
      }
    });
    collectView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
        onCollectClick();
      }
    });
    return titleView;
  }

  private void onCollectClick() {
    // Clicks do nothing until the presenter has loaded houseInfo.
    if (dataLoader.houseInfo != null) {
      HashMap<String, Object> trackParams = new HashMap<>();
      trackParams.put("houseId", dataLoader.houseInfo.getHouseId());
      // Tracked before the login check, so every click is counted, even ones that only lead to
      // login.
      DRTrack.track(906, trackParams);
      if (UserManager.getInstance().isUserLogin() == false) {
        LoginActivity.goToPage(SecondHouseActivity.this);
        ToastUtils.showShortToast("请先登录");
      } else {
        // A collected estate is unsubscribed directly; otherwise the user first picks a role in
        // the dialog, which leads to subscribe.
        if (dataLoader.hasCollected) {
          cancelSubscribe();
        } else {
          if (userRoleDialog == null) {
            userRoleDialog = new HouseSelectUserRoleDialog();
            userRoleDialog.setRoleListener(this::onRoleSelected);
          }
          // The isAdded check stops a second tap from showing the same dialog fragment twice.
          if (!userRoleDialog.isAdded()) {
            FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            userRoleDialog.show(transaction, "houseCollectSelectUserRole");
          }
        }
      }
    }
  }

  /**
   * Listener for the role dialog; subscribe turns isAgent into role code 1 for agents and 2
   * otherwise.
   */
  void onRoleSelected(boolean isAgent) {
    subscribe(isAgent);
  }

  private void cancelSubscribe() {
    // Results are observed on the main thread because success updates views and presenter state.
    showDefaultLoading();
    SubscribeController.setSubsCancel(this.getHouseId(),
        UserManager.getInstance().getUserId2())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DataCallback2<Integer>() {
          @Override
          public void onFailure(String error, int code) {
            ToastUtils.showShortToast(error);
            hideLoading();
          }

          @Override
          public void onSuccess(Integer data) {
            // Success flips the flag, lowers the follower count by one (for example, 12 to 11),
            // swaps the icon and posts an event with false so other screens can update. Failure
            // changes nothing.
            dataLoader.hasCollected = false;
            if (dataLoader.houseInfo != null) {
              dataLoader.houseInfo.setPcount(dataLoader.houseInfo.getPcount() - 1);
              topLayout.updateFollowTxt();
            }
            collectView.setImageResource(R.mipmap.icon_collect_unselect_white);
            ToastUtils.showShortToast("退订成功");
            hideLoading();
            EventBus.getDefault().post(
                new FavoriteCommunityCollectEvent(cityId, houseId, false));
          }
        });
  }

  /**
   * The user's mobile is read from getUser, so this assumes a logged-in user, which
   * onCollectClick checks first.
   */
  private void subscribe(boolean isAgent) {
    // Mirrors cancelSubscribe: on success the count rises by one (for example, 12 to 13), the icon
    // turns to selected and the event carries true.
    showDefaultLoading();
    SubscribeController
        .setCustomerSub(this.getCityId(), this.getHouseId(),
            UserManager.getInstance().getUserId2(), isAgent ? 1 : 2, 1,
            UserManager.getInstance().getUser().getMobile())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DataCallback2<Object>() {
          @Override
          public void onFailure(String error, int code) {
            ToastUtils.showShortToast(error);
            hideLoading();
          }

          @Override
          public void onSuccess(Object data) {
            dataLoader.hasCollected = true;
            if (dataLoader.houseInfo != null) {
              dataLoader.houseInfo.setPcount(dataLoader.houseInfo.getPcount() + 1);
              topLayout.updateFollowTxt();
            }
            collectView.setImageResource(R.mipmap.icon_collect_select_white);
            ToastUtils.showShortToast("订阅成功");
            hideLoading();
            EventBus.getDefault().post(
                new FavoriteCommunityCollectEvent(cityId, houseId, true));
          }
        });
  }

  private void onShareClick() {
    // Page 2 always shares the purchase guide; other pages use the cached house model or fetch it
    // with a visible loader.
    if (tabLayout.getCurrentTab() == 2) {
      sharePurchaseGuide();
    } else {
      if (shareModel != null) {
        shareHouse(shareModel);
      } else {
        loadShareInfo(true);
      }
    }
  }

  private void shareHouse(ShareModel model) {
    // The check matters because this is also reached from async callbacks after the screen may be
    // closing. Request code 10000 is matched in onActivityResult.
    if (!isFinishing()) {
      ShareActivity.goToPage(SecondHouseActivity.this, model, 10000);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10000:
        // A null result intent is skipped, so nothing is tracked for it.
        if(data != null) {
          trackSharePlatform(data.getIntExtra("sharePlatform", 0));
        }
        break;
    }
  }

  private void trackSharePlatform(int sharePlatform) {
    String shareToMarker = null;
    // Only 1, 2 and 3 map to markers; any other value, including the default 0, leaves the marker
    // null and no event is sent.
    switch (sharePlatform) {
      case 1:
        shareToMarker = "wechat";
        break;
      case 2:
        shareToMarker = "moments";
        break;
      case 3:
        shareToMarker = "QQ";
        break;
      default:
        break;
    }
    if(!TextUtils.isEmpty(shareToMarker)) {
      HashMap<String, Object> data = new HashMap<String, Object>();
      data.put("shareToMarker", shareToMarker);
      // For example, sharing while on page 1 records the second title as the page name.
      data.put("pageName", tabTitles[tabLayout.getCurrentTab()]);
      DRTrack.track(909, data);
    }
  }

  @Override
  protected View createHeaderView() {
    // Inflated without a parent, so width and height are set explicitly.
    topLayout = (SecondHouseTopLayout) layoutInflater
        .inflate(R.layout.layout_second_house_top, null);
    topLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return topLayout;
  }

  @Override
  protected View createBottomView() {
    View bottomView = layoutInflater.inflate(R.layout.layout_second_house_bottom, null);
    // Looked up on the activity's own view hierarchy, not on the freshly inflated bottomView.
    bottomLayout2=(RelativeLayout)findViewById(R.id.my_bottom);
    // The bar height is 45dp converted to pixels for the current screen density.
    bottomView.setLayoutParams(new FlowLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        DisplayUtils.dip2px(this,45)));
    bottomView.findViewById(R.id.tv_evaluate).setOnClickListener(new DebouncedClickListener() {
      @Override public void onSingleClick(View v) {
        // The evaluation page needs the estate name, so the tap is ignored until houseInfo has
        // loaded.
        if(dataLoader != null && dataLoader.houseInfo != null) {
          String title = dataLoader.houseInfo.getHouseName();
          EvaluatePriceActivity.launchActivity(SecondHouseActivity.this, cityId, houseId, title);
          DRTrack.track(938);
        }
      }
    });
    bottomView.findViewById(R.id.tv_bottom_look_more).setOnClickListener(
        new DebouncedClickListener() {
          @Override
          public void onSingleClick(View view) {
            if(getHasListing()) {
              // Falls back to an empty title when the presenter or its houseInfo is not available.
              String title = (ObjectUtil.notNull(dataLoader) && ObjectUtil.notNull(dataLoader.houseInfo))
                  ? dataLoader.houseInfo.getHouseName() : "";
              SecondHouseFilterActivity.launchActivity(SecondHouseActivity.this, cityId, houseId,
                  title);
            } else {
              ToastUtils.showShortToast("暂无挂牌房源");
            }
            // Tracked whether or not a listing exists, so taps that only show the toast are
            // counted too.
            HashMap<String, Object> trackParams = new HashMap<>();
            trackParams.put("houseId",houseId);
            DRTrack.track(939,trackParams);


          }
        });
    return bottomView;
  }

  @Override
  protected View createIndicatorView() {
    View titleView = layoutInflater.inflate(R.layout.layout_second_house_tab, null);
    tabLayout = (SlidingTabLayout)titleView.findViewById(R.id.slid_tab_lay);
    // The tab strip height is 50dp converted to pixels.
    titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        DisplayUtils.dip2px(this, 50)));
    tabLayout.setOnTabSelectListener(new SlidingTabLayout.TabSelectListener() {
      @Override public void onTabSelect(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        // Each page has its own tracking event; position 0 is sent without the houseId parameter.
        switch (position) {
          case 0:
            DRTrack.track(910);
            break;
          case 1:
            DRTrack.track(911, params);
            break;
          case 2:
            DRTrack.track(972, params);
            break;
          case 3:
            DRTrack.track(971, params);
            break;
          case 4:
            DRTrack.track(912, params);
            break;
        }
      }

      @Override public void onTabReselect(int position) {

      }
    });
    return titleView;
  }

  @Override
  protected void loadInitialData() {
    initDataLoader();
    dataLoader.loadData(new DataCallback2<Boolean>() {
      @Override public void onFailure(String error, int code) {
        if (!isFinishing()) {
          ToastUtils.showShortToast(error);
          new NetRequestErrorLayout.Builder(SecondHouseActivity.this, this::retryLoad, true)
              .show(SecondHouseActivity.this);
        }
      }

      void retryLoad() {
        loadInitialData();
      }

      @Override
      public void onSuccess(Boolean success) {
        if (!isFinishing()) {
          // A successful call that still has no houseInfo closes the screen after a toast.
          if (dataLoader.houseInfo == null) {
            ToastUtils.showShortToast("数据获取失败");
            finish();
          } else {
            // An estate that is not second-hand reopens in FirstHouseActivity with no transition
            // animation, and this screen finishes.
            if (!dataLoader.houseInfo.isSecond()) {
              FirstHouseActivity.launchActivity(SecondHouseActivity.this, houseId, cityId);
              overridePendingTransition(0, 0);
              finish();
              return;
            }
            if (dataLoader.topAreaTrend != null && dataLoader.houseInfo != null) {
              // The bargain count in houseInfo is replaced by the top area trend's value before
              // the header is drawn.
              dataLoader.houseInfo.setBargainCount(dataLoader.topAreaTrend.getBargainnumber());
            }
            refreshHouseViews();
            updateFragments(dataLoader.houseInfo);
            switchState(0);
          }
        }
      }
    });
  }

  /**
   * Only the price, transaction and village fragments take house info; the guide and record
   * fragments work from ids alone. Null entries fail every instanceof check and are skipped.
   */
  private void updateFragments(SecondHouseInfoModel model) {
    for (int i = 0; i < fragments.size(); i++) {
      BaseFragment fragment = fragments.get(i);
      if (fragment instanceof SecondPriceFragment) {
        ((SecondPriceFragment) fragment).setHouseInfo(model);
      } else if (fragment instanceof SecondTransactionFragment) {
        ((SecondTransactionFragment) fragment).setHouseInfo(model);
      } else if (fragment instanceof SecondVillageFragment) {
        ((SecondVillageFragment) fragment).setHouseInfo(model);
      }
    }
  }

  /**
   * Needs houseInfo to be non-null; its only caller checks this first.
   */
  private void refreshHouseViews() {
    collectView.setImageResource(dataLoader.hasCollected
        ? R.mipmap.icon_collect_select_white : R.mipmap.icon_collect_unselect_white);
    titleView.setText(dataLoader.houseInfo.getHouseName());
    topLayout.setData(dataLoader.houseInfo, dataLoader.topAreaTrend,
                      dataLoader.priceTrend, dataLoader.futureTrend);
    tabLayout.setCurrentTab(initialPage);
    initialPage = 0;
  }

  private void initDataLoader() {

    // Creates the presenter only once, so retries reuse the same instance.
    if (dataLoader == null) {
      dataLoader = new SecondHousePresenter(houseId, cityId);
    }
  }

  @Override
  public void finish() {
    // Runs on every finish path, including the redirect and the empty-data exit, before the base
    // class finishes.
    if (dataLoader != null) {
      dataLoader.invalidateFreeCard();
    }
    super.finish();
  }

  @Override
  protected BaseFragment createFragment(int position) {
    BaseWithViewPagerFragment fragment = null;
    switch (position) {
      case 0: {
        SecondPriceFragment priceFragment = SecondPriceFragment.newInstance(houseId, cityId);
        fragment = priceFragment;
        if (dataLoader != null) {
          priceFragment.setHouseInfo(dataLoader.houseInfo);
        }
        break;
      }
      case 1: {
        SecondTransactionFragment transactionFragment =
            SecondTransactionFragment.newInstance(houseId, cityId);
        fragment = transactionFragment;
        if (dataLoader != null) {
          transactionFragment.setHouseInfo(dataLoader.houseInfo);
        }
        break;
      }
      case 2: {
        fragment = HousePurchaseGuideFragment.newInstance(houseId, cityId);
        break;
      }
      case 3: {
        fragment = HouseRecordFragment.newInstance(houseId, cityId);
        break;
      }
      case 4: {
        SecondVillageFragment villageFragment = SecondVillageFragment.newInstance(houseId, cityId);
        fragment = villageFragment;
        if (dataLoader != null) {
          villageFragment.setHouseInfo(dataLoader.houseInfo);
        }
        break;
      }
    }
    return fragment;
  }

  /**
   * Returns 5, the same as the page count.
   */
  @Override protected int getOffscreenPageLimit() {
    return 5;
  }

  @Override
  protected int getPageCount() {
    return 5;
  }

  @Override
  protected boolean hasCachedData() {
    return false;
  }

  @Override
  public void onPageSelected(int position) {
    super.onPageSelected(position);
    if (pagerAdapter != null) {
      // On page 2 the bottom bar shows only when access is consumed; otherwise it is hidden and
      // the tab strip is scrolled to the top. Every other page shows it.
      if(position == 2){
        if(isConsumed){
          bottomLayout2.setVisibility(View.VISIBLE);
        }else{
          stickyNavLayout.scrollToNav();
          bottomLayout2.setVisibility(View.GONE);

        }
      }else{
        bottomLayout2.setVisibility(View.VISIBLE);

      }
      // If the header is still visible, the selected fragment refreshes; if it is hidden, the
      // sticky layout gives up scroll control instead.
      BaseFragment fragment = getFragment(position);
      if (fragment instanceof SecondVillageFragment) {
        if (!stickyNavLayout.isTopHidden()) {
          ((SecondVillageFragment)fragment).refresh();
        } else {
          stickyNavLayout.setIsInControl(false);
        }
      } else if (fragment instanceof SecondTransactionFragment) {
        if (!stickyNavLayout.isTopHidden()) {
          ((SecondTransactionFragment)fragment).refresh();
        } else {
          stickyNavLayout.setIsInControl(false);
        }
      } else if (fragment instanceof SecondPriceFragment) {
        if (!stickyNavLayout.isTopHidden()) {
          ((SecondPriceFragment)fragment).refresh();
        } else {
          stickyNavLayout.setIsInControl(false);
        }
      } else if (fragment instanceof HousePurchaseGuideFragment) {
        if (!stickyNavLayout.isTopHidden()) {
          ((HousePurchaseGuideFragment)fragment).refresh();
        } else {
          stickyNavLayout.setIsInControl(false);
        }
        // This runs a non-interactive access check each time the guide is selected. If it is
        // permitted, onPermitted shows the bar that was hidden above.
        toggleEmptyLayout(false);
      } else if (fragment instanceof HouseRecordFragment) {
        if (!stickyNavLayout.isTopHidden()) {
          ((HouseRecordFragment)fragment).refresh();
        } else {
          stickyNavLayout.setIsInControl(false);
        }
      }

    }
  }

  public int getHouseId() {
    return houseId;
  }
  public int getCityId() {
    return cityId;
  }
  /**
   * Only set through setHasListing; it stays false until some caller sets it.
   */
  public boolean getHasListing() {
    return hasListing;
  }

  public void setHasListing(boolean hasListing) {
    this.hasListing = hasListing;
  }



  public void showCallDialog(String callTel, CallPhoneDialog.OnCallListener callListener) {
    // Does nothing unless there is a phone number and houseInfo has loaded. The builder gets the
    // number as doctorId, house as sceneId, city as sourceId and estate name as patientId.
    if(!TextUtils.isEmpty(callTel) && dataLoader.houseInfo != null) {
      CallPhoneDialog.CallConfigBuilder builder = new CallPhoneDialog.CallConfigBuilder(this);
      builder.setDoctorId(callTel);
      builder.setCallType(1);
      builder.setSceneId(houseId);
      builder.setSourceId(cityId);
      builder.setPatientId(dataLoader.houseInfo.getHouseName());
      builder.setCallListener(callListener);
      builder.show();
    }
  }

  public static void goToPage(Context context, int houseId, int cityId) {
    // Opens on the first page.
    goToPage(context, houseId, cityId, 0);
  }

  public static void goToPage(Context context, int houseId, int cityId, int initialPage) {
    Intent intent = new Intent(context, SecondHouseActivity.class);
    intent.putExtra("extra_house_id", houseId);
    intent.putExtra("extra_city_id", cityId);
    // Android needs FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is not an
    // Activity.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra("extra_page", initialPage);
    context.startActivity(intent);
  }

}
