/*
 * Shows one article: it reads the article id and source page from the launching intent, loads the
 * article's detail through DrDetailLoader, fills the header, author and collect views, and hosts
 * the article body in a DRWebFragment. Comments, keyword tabs with their related articles, the
 * evaluate banner and the ad only appear two seconds after the web page finishes loading, and only
 * from the detailModel cached by bindDetail. Follow, collect, comment and share actions go through
 * controller calls or dialogs and then patch detailModel and the bound views in place, so the page
 * is never reloaded. Share info is fetched once in the background and reused on later share taps.
 */
package com.dalretec.doctor.module.dr.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRFrescoFitImageView;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.lib.hybrid.AbstractWebFragment;
import com.dalretec.doctor.lib.hybrid.webview.WebViewListener;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.NetRequestErrorLayout;
import com.dalretec.doctor.module.dr.bean.DrArticleCommentModel;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.module.dr.bigcast.BigCastListActivity;
import com.dalretec.doctor.module.dr.comment.DrCommentActivity;
import com.dalretec.doctor.module.dr.comment.write.DrCommentInputDialog;
import com.dalretec.doctor.module.dr.detail.bean.DrDetailArticleListModel;
import com.dalretec.doctor.module.dr.detail.bean.DrDetailModel;
import com.dalretec.doctor.module.dr.widget.DrArticleCommentLayout;
import com.dalretec.doctor.module.dr.widget.DrArticleItemLayout;
import com.dalretec.doctor.module.evaluate.EvaluatePriceActivity;
import com.dalretec.doctor.module.favorite.article.FavoriteArticleEvent;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.share.ShareModel;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.module.web.DRWebFragment;
import com.dalretec.doctor.net.controller.DrController;
import com.dalretec.doctor.net.controller.ShareController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.utils.ShareUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.ShapeTextView;
import com.dalretec.doctor.widget.parallax.ParallaxScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Extends BaseActivity, so the same onClick handles the author row, comment, evaluate-banner,
 * collect and share taps by view id.
 */
public class DrDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 相关文章条目的来源页
	 */
	private static final int SOURCE_PAGE = 13;
	
	private LinearLayout contentLayout;
	
	private View titleBgView;
	private TextView titleView;
	private ImageView collectionImage;
	
	private ParallaxScrollView scrollView;

	private DRFrescoFitImageView bannerImage;
	private DRImageView avatarImage;
	private TextView authorNameView;
	private ShapeTextView followButton;

	private FrameLayout webContent;
	private FlowLayout authorTagLayout;
	
	private LinearLayout commentLayout;
	private LinearLayout commentWrapLayout;
	private TextView writeCommentView;
	private TextView allCommentView;
	
	
	private LinearLayout otherArticleLayout;
	private LinearLayout articleKeysLayout;
	/**
	 * The keyword tab currently highlighted; null until bindKeywords selects the first tab, which
	 * setKeywordSelected tolerates.
	 */
	private TextView selectedKeywordView;
	private LinearLayout otherArticleWrapLayout;
	
	private FrameLayout bottomLayout;
	private TextView bottomWriteCommentView;
	private TextView bottomCollectView;
	private TextView bottomMessageView;

	private ImageView loadingImage;
	
	/**
	 * 底部广告
	 */
	private View adBannerLayout;
	private DRImageView bottomAdBanner;
	private DRImageView evaluateBanner;
	
	/**
	 * Created lazily by ensurePresenter with the current articleId and reused for the detail
	 * request, its retries and every related-article request.
	 */
	private DrDetailLoader presenter;
	
	private int articleId;
	/**
	 * Zero when the intent carried no source page, in which case onRetry leaves it out of the
	 * tracked properties.
	 */
	private int sourcePage;
	/**
	 * Set only by bindDetail on a successful load; the follow, collect and comment-count handlers
	 * skip their work while it is still null.
	 */
	private DrDetailModel detailModel;
	/**
	 * Filled by the background shareArticle(false) call in loadData; clickShare reuses it instead
	 * of fetching again.
	 */
	private ShareModel shareModel;
	private boolean titleVisible = true;
	
	/**
	 * Built on the first comment tap and kept, so its article id and submit listener are set only
	 * once.
	 */
	private DrCommentInputDialog commentDialog;
	
	private DRWebFragment webFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are looked up before loadData, because the detail callbacks and the scroll
		// listener write to these fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dr_detail);
		initViews();
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from another screen sends another view event for the
		// same article.
		onRetry();
	}

	private void onRetry() {
		Map<String, Object> properties = new HashMap<>();
		properties.put("articleId", articleId);
		if (sourcePage != 0) {
			properties.put("sourcePage", sourcePage);
		}
		// The event always carries articleId; sourcePage is added only when the intent supplied a
		// non-zero one.
		DRTrack.track(4100, properties);
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// Both extras default to 0 when missing; articleId must be set before loadData, because
		// ensurePresenter builds the loader from it.
		articleId = intent.getIntExtra("extra_id", 0);
		sourcePage = intent.getIntExtra("extra_source_page", 0);
	}

	private void initViews() {
		contentLayout = findViewById(R.id.ll_content);
		
	    titleBgView   = findViewById(R.id.view_title_bg);
	    titleView     = findViewById(R.id.tv_title);
	    collectionImage = findViewById(R.id.iv_collection);
	    
	    scrollView = findViewById(R.id.scroll_content);

		bannerImage = findViewById(R.id.iv_banner);
		avatarImage = findViewById(R.id.iv_avatar);
		authorNameView = findViewById(R.id.tv_author_name);
		authorTagLayout = findViewById(R.id.author_tag_layout);
		followButton = findViewById(R.id.tv_follow);
	    webContent = findViewById(R.id.web_content);
	    commentLayout = findViewById(R.id.ll_comment);
	    commentWrapLayout = findViewById(R.id.ll_wrap_comment);
	    writeCommentView = findViewById(R.id.tv_write_comment);
	    allCommentView = findViewById(R.id.tv_all_comment);
	    otherArticleLayout = findViewById(R.id.ll_other_article);
	    articleKeysLayout = findViewById(R.id.ll_article_keys);
	    otherArticleWrapLayout = findViewById(R.id.ll_other_article_wrap);
	    
	    bottomLayout = findViewById(R.id.fl_bottom);
	    bottomWriteCommentView = findViewById(R.id.tv_bottom_wirte_comment);
	    bottomCollectView = findViewById(R.id.tv_bottom_collect);
	    bottomMessageView = findViewById(R.id.tv_bottom_message);
	    loadingImage = findViewById(R.id.iv_loading);
	    int screenWidth = DocRabApp.getScreenWidth();
	    // Passes the screen width with 750 and 500, the same pair the scroll listener uses to
	    // derive the banner height.
	    bannerImage.setDefheight(screenWidth, 750, 500);
	    
	    // The title bar background starts fully transparent and only fades in as the scroll
	    // listener raises its alpha.
	    titleBgView.setAlpha(0f);
	    
	    adBannerLayout = findViewById(R.id.layout_ad_banner);
		bottomAdBanner = findViewById(R.id.iv_bottom_ad_banner);
	    evaluateBanner = findViewById(R.id.iv_evaluate_banner);

		bindListeners();
	}

	private void bindListeners() {
		scrollView.setOnScrollChangeMyListener(new ParallaxScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt) {
				// The banner height is screenWidth*500/750, for example 720 px on a 1080 px
				// screen; the background reaches full opacity after half that scroll.
				int screenWidth = DocRabApp.getScreenWidth();
				int maxHeight = screenWidth * 500 / 750;
				int alphaTop = Math.min(t, maxHeight / 2);

				// Tracing the 1080 px case: half height is 360, so t = 180 gives alpha 0.5 and any
				// t of 360 or more stays at 1.0.
				float titleAlpha = (alphaTop * 1.0f) / (maxHeight/2);
				titleBgView.setAlpha(titleAlpha);
				int offset = -t;
				// The title rides at the banner's bottom edge and moves up as the page scrolls: t
				// = 0 puts it 720 px down, t = 300 at 420, and from t = 720 on it stays at 0.
				titleView.setTranslationY(Math.max(0, maxHeight + offset));
			}
		});

		allCommentView.setOnClickListener(this);
		bottomMessageView.setOnClickListener(this);
		writeCommentView.setOnClickListener(this);
		bottomWriteCommentView.setOnClickListener(this);
		// The author row has no field of its own and is looked up here only to route its taps to
		// onClick.
		findViewById(R.id.rl_author).setOnClickListener(this);
		evaluateBanner.setOnClickListener(this);
	}

	private void ensurePresenter() {
		if (presenter == null) {
			presenter = new DrDetailLoader(articleId);
		}
	}

	private void loadData() {
		ensurePresenter();
		// The content stays hidden until onSuccess, so no half-bound page shows behind the loading
		// indicator.
		scrollView.setVisibility(View.GONE);
		showDefaultLoading();
		presenter.loadDetail(new DataCallback2<DrDetailModel>() {
			@Override
			public void onFailure(String message, int errorCode) {
				ToastUtils.showShortToast(message);
				hideLoading();
				// On failure the error layout's retry calls loadData again; the loader kept by
				// ensurePresenter is reused rather than rebuilt.
				new NetRequestErrorLayout.Builder(DrDetailActivity.this, new NetRequestErrorLayout.RetryListener() {
					@Override
					public void onRefresh() {
						loadData();
					}
				}, false).show(DrDetailActivity.this);
			}

			@Override
			public void onSuccess(DrDetailModel response) {
				scrollView.setVisibility(View.VISIBLE);
				bindDetail(response);
				hideLoading();
			}
		});
		// Prefetches share info quietly alongside the detail request, so a later share tap can
		// open the share page at once.
		shareArticle(false);
	}

	private void bindDetail(DrDetailModel response) {
		// Cached before anything else is bound, since bindExtras, followAuthor, collectArticle and
		// increaseEvaluationCount all read this model later.
		this.detailModel = response;
		DRImageLoader.loadUrl(bannerImage, response.getBkImgUrl(), null);
		DRImageLoader.loadUrl(avatarImage, response.getAuthorPortrait(), R.mipmap.default_avatar);
		authorNameView.setText(response.getAuthor());
		bindAuthorLabels(response.getAuthorLabelName());
		bindFollowState(response.isState());
	    
		titleView.setText(response.getAuthor());
		// Starts the title at a fixed 31 dp offset; the scroll listener overwrites it on the first
		// scroll change.
		titleView.setTranslationY(getTitleOffset());
		bindCollectState(response.isCollectStatus(), response.getCollectCount());

		bottomMessageView.setText(String.valueOf(response.getEvaluationCount()));
		
		String url = response.getUrl();
		// Video links ending in mp4 are rewritten before the web fragment is created, so the
		// fragment receives the rewritten address.
		url = resolveVideoUrl(url);

		// A new fragment is built on each successful load; the replace below swaps out any earlier
		// one in the same container.
		webFragment = DRWebFragment.newInstance(new AbstractWebFragment.Builder().setUrl(url).setHideTitleBar(true).setHideProgress(true));
		webFragment.addListener(new WebViewListener() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loadingImage.setVisibility(View.VISIBLE);
				webContent.setVisibility(View.GONE);
				// Stops the scroll view's children from taking focus while the page loads;
				// onPageFinished restores normal focus handling.
				scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				loadingImage.setVisibility(View.GONE);
				webContent.setVisibility(View.VISIBLE);
				scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
				// 网页加载完成后再展示评论、关键词和广告
				webContent.postDelayed(new Runnable() {
					@Override
					public void run() {
						bindExtras();
					}
				}, 2000);
			}

			@Override
			public void onReceivedError(WebView view, String url) {

			}
		});
	    // commitAllowingStateLoss lets the transaction go through even if the callback lands after
	    // the activity state was saved, at the cost of that change not being restored.
	    getSupportFragmentManager().beginTransaction().replace(R.id.web_content, webFragment).commitAllowingStateLoss();
	}

	private void bindAdvertisement(final DrDetailModel model) {
		// The ad block is shown only when an advertisement exists and reports its data usable;
		// otherwise the whole layout is hidden.
		if (model.advertisement != null && model.advertisement.dataCanUse()) {
			adBannerLayout.setVisibility(View.VISIBLE);
			DRImageLoader.loadUrl(bottomAdBanner, model.advertisement.getImgUrl(), R.mipmap.default_article_item);
			bottomAdBanner.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onSingleClick(View v) {
					// The captured model's click URL is handed to the router, which picks the
					// destination screen.
					DRRouterManager.open(DrDetailActivity.this, model.advertisement.getClickUrl());
				}
			});
		} else {
			adBannerLayout.setVisibility(View.GONE);
		}
	}

	private String resolveVideoUrl(String url) {
		// Expects a non-null url; any address ending in mp4 is passed through
		// ShareUtils.getVideoUrl, any other is returned unchanged.
		if (url.endsWith("mp4")) {
			url = ShareUtils.getVideoUrl(url);
		}
		return url;
	}

	private void bindAuthorLabels(List<DrDetailModel.AuthorLabelModel> authorLabels) {
		// An empty or missing label list hides the tag row instead of leaving an empty gap.
		if (ArrayUtils.isEmptyList(authorLabels)) {
			authorTagLayout.setVisibility(View.GONE);
		} else {
			authorTagLayout.setVisibility(View.VISIBLE);
			// Old tags are cleared first so a second bind does not append duplicates.
			authorTagLayout.removeAllViews();
			for(int i = 0; i < authorLabels.size(); i++) {
				DrDetailModel.AuthorLabelModel labelModel = authorLabels.get(i);
				TextView textView = new TextView(this);
				textView.setBackgroundResource(R.color.color_F0F0F0);
				textView.setTextColor(MethodCompat.getColor(this, R.color.color_8E8E8E));
				textView.setTextSize(12);
				textView.setPadding(DisplayUtils.dip2px(this, 10), 0, DisplayUtils.dip2px(this, 10), DisplayUtils.dip2px(this, 1));
				textView.setText(labelModel.getName());
				authorTagLayout.addView(textView);
			}
		}
	}

	private int getTitleOffset() {
		return DisplayUtils.dip2px(this, 31);
	}

	private void bindFollowState(boolean isState) {
		// A true state means the user already follows the author: the button turns grey with the
		// followed text; false shows the red follow prompt.
		if (isState) {
			followButton.setTextColor(MethodCompat.getColor(this, R.color.color_8E8E8E));
			followButton.setStrokeColor(MethodCompat.getColor(this, R.color.color_8E8E8E));
			followButton.setText("已关注");
		} else {
			followButton.setTextColor(MethodCompat.getColor(this, R.color.color_FD5056));
			followButton.setStrokeColor(MethodCompat.getColor(this, R.color.color_FD5056));
			followButton.setText("+ 关注");
		}
	}
	
	private void bindCollectState(boolean isCollected, int collectCount) {
		if (isCollected) {
			// Compound drawables need explicit bounds, so the icon is forced to 20 by 20 dp before
			// being placed to the left of the count.
			BitmapDrawable drawable = new BitmapDrawable(getResources(),BitmapFactory.decodeResource(getResources(), R.mipmap.icon_collect_select_red)); 
			drawable.setBounds(0, 0, DisplayUtils.dip2px(this, 20), DisplayUtils.dip2px(this, 20));
			bottomCollectView.setCompoundDrawables(drawable, null, null, null);
			collectionImage.setImageResource(R.mipmap.icon_collect_select_white);
		} else {
			BitmapDrawable drawable = new BitmapDrawable(getResources(),BitmapFactory.decodeResource(getResources(), R.mipmap.icon_collect_unselect_red)); 
			drawable.setBounds(0, 0, DisplayUtils.dip2px(this, 20), DisplayUtils.dip2px(this, 20));
			bottomCollectView.setCompoundDrawables(drawable, null, null, null);
			collectionImage.setImageResource(R.mipmap.icon_collect_unselect_white);
		}
		// The count is shown as given, so callers must pass the already adjusted value after a
		// collect toggle.
		bottomCollectView.setText(String.valueOf(collectCount));
	}

	private void bindExtras() {
		// Guards against the delayed call firing without a loaded model; it also makes the
		// evaluate banner visible, which stays hidden until this point.
		if (detailModel != null) {
			bindHotComments(detailModel.getHotEvaluationList(), detailModel.getEvaluationCount());
			bindKeywords(detailModel.getKeywords());
			evaluateBanner.setVisibility(View.VISIBLE);
			bindAdvertisement(detailModel);
		}
	}
	
	private void bindHotComments(List<DrArticleCommentModel> hotComments, int commentCount) {
		// A null or empty list hides the whole comment section, including the view-all link.
		if (hotComments == null || hotComments.size() == 0) {
			commentLayout.setVisibility(View.GONE);
		} else {
			commentLayout.setVisibility(View.VISIBLE);
			commentWrapLayout.removeAllViews();
			for (int i = 0; i < hotComments.size(); i++) {
				DrArticleCommentModel commentModel = hotComments.get(i);
				DrArticleCommentLayout commentLayout = new DrArticleCommentLayout(this);
				// Every comment except the last draws a divider: with three comments, indexes 0
				// and 1 get one and index 2 does not.
				commentLayout.setLineVisibility(i < hotComments.size() - 1);
				commentLayout.setData(commentModel);
				commentWrapLayout.addView(commentLayout);
			}
			// The link shows the article's total evaluation count, which can exceed the number of
			// hot comments listed above.
			allCommentView.setText("查看全部点评（" + commentCount + "）");
		}
	}

	private void bindKeywords(List<DrDetailModel.KeywordsModel> keywords) {
		if (keywords == null || keywords.size() == 0) {
			otherArticleLayout.setVisibility(View.GONE);
		} else {
			otherArticleLayout.setVisibility(View.VISIBLE);
			// Existing tabs are removed before rebuilding so repeated binds do not stack tabs.
			articleKeysLayout.removeAllViews();
			for (int i = 0; i < keywords.size(); i++) {
				final DrDetailModel.KeywordsModel keyword = keywords.get(i);
				View view = createKeywordView(keyword);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(this, 25));
				params.setMargins(DisplayUtils.dip2px(this, 10), 0, 0, 0);
				articleKeysLayout.addView(view, params);
			}
			// Always selects the first tab, which also starts the first related-article request
			// for that keyword's label id.
			selectKeyword((TextView) articleKeysLayout.getChildAt(0), keywords.get(0).getLabelId());
		}
	}

	private View createKeywordView(final DrDetailModel.KeywordsModel keyword) {
		final TextView textView = new TextView(this);
		textView.setTextSize(14);
		setKeywordSelected(textView, false);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setText(keyword.getLabelName());
		textView.setPadding(DisplayUtils.dip2px(this, 13), 0, DisplayUtils.dip2px(this, 13), 0);
		textView.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onSingleClick(View v) {
				// Each tab captures its own keyword, so tapping it reloads related articles for
				// that label.
				selectKeyword(textView, keyword.getLabelId());
			}
		});
		return textView;
	}
	
	private void selectKeyword(TextView textView, int labelId) {
		// The previous tab is un-highlighted first; on the very first call it is null and
		// setKeywordSelected does nothing for it.
		setKeywordSelected(selectedKeywordView, false);
		selectedKeywordView = textView;
		setKeywordSelected(selectedKeywordView, true);
		loadRelatedArticles(labelId);
	} 

	private void setKeywordSelected(TextView textView, boolean isSelected) {
		if (textView != null) {
			if (isSelected) {
				MethodCompat.setBackgroundResource(textView, R.color.color_FD5056);
				textView.setTextColor(MethodCompat.getColor(this, R.color.color_white));
			} else {
				MethodCompat.setBackgroundResource(textView, R.color.color_EFEFEF);
				textView.setTextColor(MethodCompat.getColor(this, R.color.color_474747));
			}
		}
	}

	private void loadRelatedArticles(int labelId) {
		// The loading indicator appears only when switching tabs with articles already listed; the
		// first fill after page load shows none.
		if (otherArticleWrapLayout.getChildCount() > 0) {
			showDefaultLoading();
		}
		presenter.loadListByLabel(labelId, new DataCallback2<DrDetailArticleListModel>() {
			@Override
			public void onFailure(String message, int errorCode) {
				ToastUtils.showShortToast(message);
				hideLoading();
			}

			@Override
			public void onSuccess(DrDetailArticleListModel response) {
				// The list is rebuilt from scratch on every success, replacing the previous
				// keyword's articles.
				bindRelatedArticles(response.getArticleList());
				hideLoading();
			}
		});
	}

	private void bindRelatedArticles(List<DrArticleModel> articleModels) {
		// Cleared before the empty check, so an empty result leaves the section blank and shows a
		// toast instead of stale items.
		otherArticleWrapLayout.removeAllViews();
		if (articleModels == null || articleModels.size() == 0) {
			ToastUtils.showShortToast("暂无相关文章");
		} else {
			for (int i = 0; i < articleModels.size(); i++) {
				DrArticleModel itemModel = articleModels.get(i);
				// Unlike the comment list, the divider goes on every item except the first: with
				// three articles, indexes 1 and 2 get one.
				itemModel.setShowLine(i > 0);
				DrArticleItemLayout itemLayout = new DrArticleItemLayout(this);
				itemLayout.setData(itemModel);
				itemLayout.setSourcePage(SOURCE_PAGE);
				otherArticleWrapLayout.addView(itemLayout);
			}
		}
	}

	@Instrumented
	@Override
	public void onClick(View v) {
		// The analytics agent is notified of every click before the id switch runs.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.rl_author: {
				// Reads detailModel without a null check, so this branch depends on the detail
				// having loaded.
				BigCastListActivity.launchActivity(this, detailModel.getAuthorId());
				break;
			}
			case R.id.tv_follow: {
				followAuthor();
				break;
			}
			case R.id.tv_write_comment:
				showCommentInput();
				break;
			case R.id.tv_all_comment:
			// The view-all link and the bottom message count both open the full comment list and
			// send the same event.
			case R.id.tv_bottom_message:
				openCommentList();
				DRTrack.track(4107);
				break;
			case R.id.iv_evaluate_banner:
				EvaluatePriceActivity.launchActivity(this, CityManager.getInstance().getCityId());
				break;
			case R.id.iv_collection:
				// The top collect icon and the bottom collect button share collectArticle but pass
				// different event ids.
				collectArticle(4103);
				break;
			case R.id.iv_share:
				clickShare();
				break;
			case R.id.tv_bottom_wirte_comment:
				showCommentInput();
				DRTrack.track(4104);
				break;
			case R.id.tv_bottom_collect:
				collectArticle(4106);
				break;
		}
	}

	@Override
	public void clickBack(View v) {
		// The parent handles leaving the screen; this override only adds the back event.
		super.clickBack(v);
		DRTrack.track(4101);
	}

	private void clickShare() {
		// When the prefetch failed or has not returned, the info is fetched again with a visible
		// loading state and the share page opens once it arrives.
		if (shareModel == null) {
			shareArticle(true);
		} else {
			// Request code 10000 ties the share page's result back to onActivityResult.
			ShareActivity.goToPage(this, shareModel, 10000);
		}
	}
	
	private void shareArticle(final boolean showShare) {
		if (showShare) {
			showDefaultLoading();
		}

		ShareController.articleShareInfo(articleId, ShareModel.class).subscribe(new DataCallback2<ShareModel>() {
			@Override
			public void onFailure(String message, int errorCode) {
				// The silent prefetch ignores failures; only a user-started share shows the retry
				// toast.
				if (showShare) {
					ToastUtils.showShortToast("请点击重试");
					hideLoading();
				}
			}

			@Override
			public void onSuccess(ShareModel response) {
				// The result is cached even when prefetched, so the next share tap skips the
				// request.
				shareModel = response;
				if (showShare) {
					hideLoading();
					ShareActivity.goToPage(DrDetailActivity.this, shareModel, 10000);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 10000:
				// Only results for request code 10000 that carry data are tracked; a share page
				// closed without data records nothing.
				if (data != null) {
					int sharePlatform = data.getIntExtra("sharePlatform", 0);
					trackShareResult(sharePlatform);
				}
				break;
		}
	}

	private void trackShareResult(int sharePlatform) {
		String shareToMarker = "";
		// Only platform codes 1, 2 and 3 map to a marker; any other code, including the default 0,
		// leaves it empty and no event is sent.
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
		}
		if (!TextUtils.isEmpty(shareToMarker)) {
			Map<String, Object> properties = new HashMap<>();
			properties.put("shareToMarker", shareToMarker);
			properties.put("articleId", articleId);
			DRTrack.track(4102, properties);
		}
	}

	private void followAuthor() {
		if (detailModel != null) {
			// A logged-out user is sent to login and no follow request is made.
			if (!UserManager.getInstance().isUserLogin()) {
				ToastUtils.showShortToast("请先登录");
				LoginActivity.goToPage(this);
			} else {
				showDefaultLoading();
				// Sends 0 when the author is already followed and 1 otherwise, and observes on the
				// main thread because the callbacks touch views.
				DrController.subscribeAuthor(detailModel.getAuthorId(), detailModel.isState() ? 0 : 1, String.class)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new DataCallback2<String>() {
					@Override
					public void onFailure(String message, int errorCode) {
						ToastUtils.showShortToast(message);
						hideLoading();
					}

					@Override
					public void onSuccess(String response) {
						// On success the local state is flipped instead of re-reading it from the
						// server, then the button is redrawn from it.
						detailModel.setState(!detailModel.isState());
						bindFollowState(detailModel.isState());
						hideLoading();
					}
				});
			}
		}
	}

	private void collectArticle(int trackEvent) {
		if (detailModel != null) {
			if (!UserManager.getInstance().isUserLogin()) {
				ToastUtils.showShortToast("请先登录");
				LoginActivity.goToPage(this);
			} else {
				// The event fires only when the article is not yet collected and a non-zero event
				// id was given, so un-collecting is never tracked.
				if (!detailModel.isCollectStatus() && trackEvent != 0) {
					DRTrack.track(trackEvent);
				}
				showDefaultLoading();
				// The same request is used to collect and to uncollect; the returned Boolean is
				// taken as the new collected state.
				DrController.articleFollow(articleId, Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<Boolean>() {
					@Override
					public void onFailure(String message, int errorCode) {
						ToastUtils.showShortToast(message);
						hideLoading();
					}

					@Override
					public void onSuccess(Boolean response) {
						int collectCount = detailModel.getCollectCount();
						// The count is adjusted locally from the result: 12 becomes 13 when true
						// and 11 when false.
						detailModel.setCollectCount(response ? collectCount + 1 : collectCount - 1);
						detailModel.setCollectStatus(response);
						bindCollectState(response, detailModel.getCollectCount());
						ToastUtils.showShortToast(response ? "收藏成功" : "取消收藏成功");
						// Other screens listening on the default EventBus learn this article's new
						// collected state.
						EventBus.getDefault().post(new FavoriteArticleEvent(articleId, response));
						hideLoading();
					}
				});
			}	
		}
	}
	
	private void openCommentList() {
		DrCommentActivity.launchActivity(this, articleId);
	}
	
	private void showCommentInput() {
		// The listener bumps the local comment count after a successful submit; errors are left to
		// the dialog.
		if (commentDialog == null) {
			commentDialog = new DrCommentInputDialog();
			commentDialog.setArticleId(articleId);
			commentDialog.setListener(new DrCommentInputDialog.CommentSubmitListener() {
				@Override
				public void onSuccess(String response) {
					increaseEvaluationCount();
					DRTrack.track(4105);
				}

				@Override
				public void onError(String message, int errorCode) {}
			});
		}
		// Skips the transaction when the dialog is already attached, so a double tap cannot add it
		// twice.
		if (!commentDialog.isAdded()) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.add(commentDialog, "commentInput");
			transaction.commitAllowingStateLoss();
		}
	}

	private void increaseEvaluationCount() {
		// Keeps the bottom count and the view-all link in step with the model without reloading
		// the comments.
		if (detailModel != null) {
			int evaluateCount = detailModel.getEvaluationCount();
			detailModel.setEvaluationCount(evaluateCount + 1);
			bottomMessageView.setText(String.valueOf(detailModel.getEvaluationCount()));
			allCommentView.setText("查看全部点评（" + detailModel.getEvaluationCount() + "）");
		}
	}

	/**
	 * 跳转文章详情界面
	 * articleId 文章Id
	 * sourcePage 来源
	 */
	public static void launchActivity(Context context, int articleId, int sourcePage) {
		// The extra keys must match the ones handleIntent reads.
		Intent intent = new Intent(context, DrDetailActivity.class);
		intent.putExtra("extra_id", articleId);
		intent.putExtra("extra_source_page", sourcePage);
		if (!(context instanceof Activity)) {
			// A Context that is not an Activity cannot start an activity without
			// FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

}
