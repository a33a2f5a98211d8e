/*
 * A two-tab strip of hot search tags, one tab for popular cities and one for popular price ranges,
 * where each tab title is paired with a FlowLayout of outlined text tags. setData hides the whole
 * view when the model is null or unusable. Otherwise it builds a TagGroup for each non-empty list,
 * puts each group's title and TagGroup on a tab, fills the paired flow layouts, and clicks the
 * first tab. A tab click shows its layout, hides the other, records the position and tells the
 * listener. A tag click reads the current tab's group type to choose between a city search and a
 * price search.
 */
package com.dalretec.doctor.module.overseas.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.overseas.SearchOverseasListActivity;
import com.dalretec.doctor.module.overseas.model.SearchFilterOverseasModel;
import com.dalretec.doctor.module.overseas.model.SearchHotItemsOverseasModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.FlowLayout;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;
import com.dalretec.doctor.widget.ShapeTextView;

import java.util.HashMap;
import java.util.List;

/**
 * 热搜词布局
 */
public class SearchHotLayout extends DRFrameLayout {

  /**
   * Values returned by TagGroup.getType, which gives 4 for any other title.
   */
  public static final int TAB_CITY = 1;
  public static final int PRICE = 2;
  /**
   * getType compares a group's title with these strings, so each string is both the visible tab
   * text and the group's type key.
   */
  final String TITLE_CITY = "热门城市";
  final String TITLE_PRICE = "热门价格";
  /**
   * These three arrays are indexed by tab position, and index i of each array belongs to the same
   * tab.
   */
  private TextView[] tvTabTitles;
  private View[] tabIndicators;
  private FlowLayout[] tagLayouts;
  private SearchHotItemsOverseasModel mData;
  private int mCityId;
  private OnTabChangeListener mTabListener;
  /**
   * Index of the tab shown last, set by showTagLayout. clickSearchItem reads it to find which
   * group's tag was pressed.
   */
  private int currentLocation;
  /**
   * Number of non-empty groups found by the last updateTabUI (0 to 2). When it is 1, the selected
   * tab's indicator is hidden.
   */
  private int groupCount;

  public SearchHotLayout(Context context) {
    super(context);
  }

  public SearchHotLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SearchHotLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void init(Context context) {
    super.init(context);
    LayoutInflater.from(mContext).inflate(R.layout.layout_search_hot, this);
    tvTabTitles = new TextView[2];
    tabIndicators = new View[2];
    tagLayouts = new FlowLayout[2];
    ((FrameLayout) findViewById(R.id.view_tab3)).setVisibility(View.GONE);
    tvTabTitles[0] = (TextView) findViewById(R.id.tv_group1);
    tvTabTitles[1] = (TextView) findViewById(R.id.tv_group2);
    tabIndicators[0] = findViewById(R.id.indicator_group1);
    tabIndicators[1] = findViewById(R.id.indicator_group2);
    tagLayouts[0] = (FlowLayout) findViewById(R.id.hot_tags_layout1);
    tagLayouts[1] = (FlowLayout) findViewById(R.id.hot_tags_layout2);
    // Each title's listener holds its own flow layout, so a click knows which tag layout to show.
    tvTabTitles[0].setOnClickListener(new TabClickListener(tagLayouts[0]));
    tvTabTitles[1].setOnClickListener(new TabClickListener(tagLayouts[1]));
  }

  /**
   * Rebuilds one layout from scratch: it clears the old tags, so a repeated setData does not
   * duplicate them, then adds one tag per option. Each tag gets 13dp horizontal padding, a fixed
   * 30dp height and wrap-content width, and is centered vertically in its row.
   */
  private void initHotTags(TagGroup group, FlowLayout theLayout) {
    theLayout.removeAllViews();
    for (int i = 0; i < group.options.size(); i++) {
      View itemView = createItemView(group.options.get(i), group.getType());
      int padding = DisplayUtils.dip2px(mContext, 13.0F);
      itemView.setPadding(padding, 0, padding, 0);
      int height = DisplayUtils.dip2px(mContext, 30.0F);
      FlowLayout.LayoutParams layoutParam =
          new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
      layoutParam.setCenterVertical(true);
      theLayout.addView(itemView, layoutParam);
    }
  }

  /**
   * Layouts are matched by reference. The matching layout becomes visible, the listener gets its
   * 1-based position (1 for the first tab), and currentLocation takes the 0-based index. The other
   * layout is set to GONE, and its indicator to INVISIBLE so the indicator still takes its space.
   */
  private void showTagLayout(FlowLayout theLayout) {
    for (int i = 0; i < tagLayouts.length; i++) {
      if (tagLayouts[i] == theLayout) {
        tagLayouts[i].setVisibility(VISIBLE);
        if (mTabListener != null) {
          mTabListener.onTabSelected(i + 1);
        }
        currentLocation = i;
        if (groupCount == 1) {
          tabIndicators[i].setVisibility(GONE);
        } else {
          tabIndicators[i].setVisibility(VISIBLE);
        }
      } else {
        tagLayouts[i].setVisibility(GONE);
        tabIndicators[i].setVisibility(INVISIBLE);
      }
    }
  }

  public void setData(SearchHotItemsOverseasModel data, int cityId) {
    // An unusable model hides the view and returns before mData or mCityId change, so the earlier
    // values stay.
    if (data == null || !data.dataCanUse()) {
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);
    this.mCityId = cityId;
    this.mData = data;
    updateTabUI();
    // This must run after updateTabUI, because TabClickListener ignores a title until updateTabUI
    // has set its TagGroup tag.
    selectFirstTab();
  }

  private void selectFirstTab() {
    // performClick goes through TabClickListener, so the tab listener is notified just as for a
    // user tap.
    tvTabTitles[0].performClick();
  }

  /**
   * Groups are packed from slot 0, with the city group first. Example: if hotCityList is empty and
   * hotPricePeriod has entries, groups[0] is the price group, tab 0 shows 热门价格 and groupCount is
   * 1.
   */
  private void updateTabUI() {
    TagGroup[] groups = new TagGroup[3];
    int index = 0;
    int i;
    if (mData.hotCityList != null && mData.hotCityList.size() > 0) {
      groups[index] = new TagGroup();
      groups[index].title = TITLE_CITY;
      groups[index].options = mData.hotCityList;
      index++;
    }
    if (mData.hotPricePeriod != null && mData.hotPricePeriod.size() > 0) {
      groups[index] = new TagGroup();
      groups[index].title = TITLE_PRICE;
      groups[index].options = mData.hotPricePeriod;
      index++;
    }
    groupCount = index;
    // At most two groups can be filled, so groups[2] is always null and stops the loop before it
    // runs past the two-element tab arrays.
    for (i = 0; i < groups.length && groups[i] != null; i++) {
      tvTabTitles[i].setText(groups[i].title);
      tvTabTitles[i].setTag(groups[i]);
    }
    for (i = 0; i < tagLayouts.length && groups[i] != null; i++) {
      initHotTags(groups[i], tagLayouts[i]);
    }
  }

  public void setTabChangeListener(OnTabChangeListener listener) {
    mTabListener = listener;
  }

  /**
   * Builds one tag: single-line, centered gray text with a gray stroke of width 1, cut with an
   * ellipsis at the end. It uses a debounced listener, so quick repeated taps start only one
   * search.
   */
  private View createItemView(final SearchFilterOverseasModel.OptionModel option, int type) {
    ShapeTextView view = new ShapeTextView(mContext);
    view.setTextColor(MethodCompat.getColor(mContext, R.color.color_8E8E8E));
    view.setTextSize(14.0F);
    view.setText(option.getName());
    view.setLines(1);
    view.setStrokeWidth(1);
    view.setStrokeColor(MethodCompat.getColor(mContext, R.color.color_8E8E8E));
    view.setGravity(Gravity.CENTER);
    view.setEllipsize(TextUtils.TruncateAt.END);
    view.setOnClickListener(new DebouncedClickListener() {
      @Override public void onSingleClick(View view) {
        clickSearchItem(option);
      }
    });
    return view;
  }

  /**
   * The search type comes from the selected tab, not from the option. City tags log event 15301
   * with cityId. Price tags log event 15302 with priceId and search within the mCityId given to
   * setData.
   */
  private void clickSearchItem(SearchFilterOverseasModel.OptionModel option) {
    HashMap<String, Object> param = new HashMap<>();
    // The city tab launches a search by that city alone with an empty
    // price.
    if (((TagGroup) tvTabTitles[currentLocation].getTag()).getType() == TAB_CITY) {
      param.put("cityId", option.getId());
      DRTrack.track(15301, param);
      SearchOverseasListActivity.launchActivity(mContext, option.getId(), "");
    } else {
      param.put("priceId", option.getId());
      DRTrack.track(15302, param);
      SearchOverseasListActivity.launchActivity(mContext, mCityId, option.getId());
    }
  }

  /**
   * Receives the 1-based position of the tab just shown.
   */
  public interface OnTabChangeListener {
    void onTabSelected(int index);
  }

  /**
   * Holds one tab's title and options. getType maps the title back to TAB_CITY, PRICE or 4.
   */
  private class TagGroup {
    String title;
    List<SearchFilterOverseasModel.OptionModel> options;

    public int getType() {
      if (TITLE_CITY.equals(title)) {
        return TAB_CITY;
      } else if (TITLE_PRICE.equals(title)) {
        return PRICE;
      }
      return 4;
    }
  }

  private class TabClickListener implements OnClickListener {
    private FlowLayout tagLayout;

    public TabClickListener(FlowLayout theLayout) {
      this.tagLayout = theLayout;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
      // Reports the click to the GrowingIO agent before handling it.
      VdsAgent.onClick(this, v);
      // A title without a TagGroup tag has not been filled by updateTabUI, so the click does
      // nothing.
      if (v.getTag() != null) {
        showTagLayout(tagLayout);
      }
    }
  }
}
