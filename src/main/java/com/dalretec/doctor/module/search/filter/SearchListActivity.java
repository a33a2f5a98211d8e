/*
 * Hosts a keyword-and-filter search screen. The city, keywords and optional coordinates from the
 * launch intent go into one SearchParamModel, and a SearchListFragment is built from that model.
 * The same model is pushed back to the fragment whenever the filter panel or the keyword box
 * changes. Keyword edits are debounced through a 500 ms Rx timer, and a changed keyword clears all
 * filter selections before searching. handleIntent must have filled cityId and searchParam before
 * initViews and initFragment run, since both read them.
 */
package com.dalretec.doctor.module.search.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.search.model.SearchFilterItemModel;
import com.dalretec.doctor.module.search.model.SearchParamModel;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.SimpleTextWatcher;
import com.dalretec.doctor.utils.AndroidUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 搜索列表展示
 *
 */
public class SearchListActivity extends BaseActivity {
    private SearchFilterLayout filterLayout;
    private EditText keywordInput;
    private View clearKeywordsView;

    /**
     * Pending delayed search; each new edit unsubscribes it, so only the last keyword within 500
     * ms is searched.
     */
    private Subscription searchSubscription;

    private SearchListFragment listFragment;
    private SearchParamModel searchParam;
    private int cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        initViews();
        initFragment();
        //延时后恢复关键字
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::restoreKeywords);
    }

    /**
     * Runs once, 300 ms after onCreate, on the main thread. With no keywords it calls
     * updateKeywords("", true): the keyword is unchanged, so filters stay, and viewRestore lets
     * the empty search fire. Otherwise setText triggers the text watcher, which passes the same
     * trimmed keyword, so filters again stay and it is searched 500 ms later.
     */
    void restoreKeywords(Long times) {
        if (StringUtils.isEmpty(searchParam.keywords)) {
            updateKeywords("", true);
        } else {
            keywordInput.setText(searchParam.keywords);
            keywordInput.setSelection(searchParam.keywords.length());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DRTrack.track(4513, null);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra yields 0.
        cityId = intent.getIntExtra("extra_city_id", 0);
        searchParam = new SearchParamModel(cityId);

        String keywords = intent.getStringExtra("extra_keywords");
        // Keywords are stored trimmed and null becomes "", matching what the trimmed text watcher
        // later compares against in updateKeywords.
        if (!TextUtils.isEmpty(keywords)) {
            searchParam.keywords = keywords.trim();
        } else {
            searchParam.keywords = "";
        }

        //附近搜索
        searchParam.lat = intent.getDoubleExtra("extra_location_lat", 0.0f);
        searchParam.lng = intent.getDoubleExtra("extra_location_lng", 0.0f);
        // Nearby mode needs both coordinates non-zero; the 0 defaults keep keyword launches out of
        // it.
        if (searchParam.lat != 0.0f && searchParam.lng != 0.0f) {
            searchParam.targetId = -1;
            searchParam.type = 4;
        }
    }

    /**
     * Copies the panel's choices into searchParam. Selected price and sale-count items become
     * arrays of their ids: two price items with ids 3 and 5 give {3, 5}, and no selection gives an
     * empty array, not null.
     */
    private void applyFilterSelection(SearchFilterLayout filterLayout) {
        final List<SearchFilterItemModel> priceSelectList = filterLayout.getSelectedPriceItems();
        int[] price = new int[priceSelectList.size()];
        for (int i = 0; i < priceSelectList.size(); i++) {
            price[i] = priceSelectList.get(i).getId();
        }
        searchParam.price = price;

        final List<SearchFilterItemModel> saleCountSelectList = filterLayout.getSelectedSaleCountFilterList();
        int[] saleCount = new int[saleCountSelectList.size()];
        for (int i = 0; i < saleCountSelectList.size(); i++) {
            saleCount[i] = saleCountSelectList.get(i).getId();
        }
        searchParam.saleCount = saleCount;

        searchParam.more = filterLayout.getOtherFilters();
        searchParam.type = filterLayout.getSelectedDistrictType();
        searchParam.targetId = filterLayout.getSelectedDistrictId();
        searchParam.sendLocationData = filterLayout.needLocationData();
    }

    /**
     * Puts the filter fields back to unfiltered values, which also drops any nearby mode set from
     * the intent. Keywords are left for the caller.
     */
    private void resetSearchParam(SearchParamModel searchParam) {
        searchParam.price = null;
        searchParam.saleCount = null;
        searchParam.type = 3;
        searchParam.targetId = 0;
        searchParam.sendLocationData = false;
        searchParam.lat = 0;
        searchParam.lng = 0;
        searchParam.more = null;
    }

    private void initViews() {
        filterLayout = (SearchFilterLayout) findViewById(R.id.house_filter_layout);
        filterLayout.initData(cityId);
        filterLayout.setOnFilterListener(this::onFilterChanged);
        filterLayout.setFilterLayoutOpenListener(this::onRetry);

        keywordInput = (EditText) findViewById(R.id.et_keywords);
        clearKeywordsView = findViewById(R.id.iv_clear_keywords);
        clearKeywordsView.setOnClickListener(this::onClearKeywordsClick);
        keywordInput.setOnClickListener(this::onKeywordsClick);
        keywordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming here means "  ab " and "ab" count as the same keyword.
                String keyWords = s.toString().trim();
                updateKeywords(keyWords, false);
            }
        });
    }

    void onFilterChanged(SearchFilterLayout filterLayout) {
        applyFilterSelection(filterLayout);
        listFragment.updateSearchParam(searchParam);
    }

    void onRetry() {
        keywordInput.clearFocus();
        AndroidUtils.closeKeyboard(this);
    }

    void onClearKeywordsClick(View view) {
        keywordInput.setText("");
    }

    void onKeywordsClick(View view) {
        filterLayout.hideFilterLayout();
    }

    /**
     * Cancels the pending timer, resets filters if the keyword differs from the stored one, stores
     * it and schedules onSearchDelayed. Typing "a" then "ab" quickly cancels the first timer so
     * only "ab" is searched, though each differing keystroke clears the filter panel again.
     */
    private void updateKeywords(String newKeywords, boolean viewRestore) {
        if (StringUtils.isEmpty(newKeywords)) {
            clearKeywordsView.setVisibility(View.GONE);
        } else {
            clearKeywordsView.setVisibility(View.VISIBLE);
        }

        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        //用户修改了关键字，resetFilter
        if (!TextUtils.equals(searchParam.keywords, newKeywords)) {
            filterLayout.hideFilterLayout();
            filterLayout.clearSelection();
            resetSearchParam(searchParam);
        }

        //设置参数到ListFragment中，并触发刷新
        searchParam.keywords = newKeywords;
        searchSubscription = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onSearchDelayed(viewRestore, newKeywords, aLong));
    }

    /**
     * An empty keyword from typing (viewRestore false) issues no search; only the restore path
     * searches with an empty keyword.
     */
    void onSearchDelayed(boolean viewRestore, String newKeywords, Long aLong) {
        if (viewRestore || !StringUtils.isEmpty(newKeywords)) {
            listFragment.updateSearchParam(searchParam);
        }
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The activity's first updateSearchParam call to this fragment comes from the delayed
        // search scheduled through restoreKeywords.
        listFragment = SearchListFragment.newInstance(searchParam);
        ft.replace(R.id.fl_content, listFragment);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel and leaves the screen only when the panel is
        // hidden.
        if (filterLayout.isShowFilter()) {
            filterLayout.hideFilterLayout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void clickBack(View v) {
        AndroidUtils.closeKeyboard(this);
        super.clickBack(v);
    }

    /**
     * @param keywords 检索关键字，如有
     */
    public static void launchActivity(Context context, int cityId, String keywords) {
        Intent intent = new Intent(context, SearchListActivity.class);
        // Zero or negative city ids fall back to CityManager's current city.
        int savedCityId = cityId <= 0 ? CityManager.getInstance().getCityId() : cityId;
        intent.putExtra("extra_city_id", savedCityId);
        intent.putExtra("extra_keywords", keywords);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 按经纬度打开附近搜索
     */
    public static void launchActivity(Context context, int cityId, double lat, double lng) {
        // No keywords extra is set, so handleIntent stores "" and enters nearby mode if both
        // coordinates are non-zero.
        Intent intent = new Intent(context, SearchListActivity.class);
        int savedCityId = cityId <= 0 ? CityManager.getInstance().getCityId() : cityId;
        intent.putExtra("extra_city_id", savedCityId);
        intent.putExtra("extra_location_lat", lat);
        intent.putExtra("extra_location_lng", lng);
        context.startActivity(intent);
    }

}
