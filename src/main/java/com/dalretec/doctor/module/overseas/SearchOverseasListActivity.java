/*
 * Runs the overseas search results screen. It reads city, keyword, keyword type and an optional
 * price range from the launching intent into one SearchParamModel, wires up the filter panel and
 * keyword field, and embeds a SearchListFragment that receives every parameter change. Keyword
 * edits pass through search(), which debounces them with a cancellable 500 ms timer before pushing
 * the parameters to the fragment; filter changes are pushed at once. The static launchActivity
 * overloads build the intent extras that handleIntent reads back.
 */
package com.dalretec.doctor.module.overseas;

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
import com.dalretec.doctor.module.overseas.model.SearchFilterOverseasModel;
import com.dalretec.doctor.module.overseas.model.SearchParamModel;
import com.dalretec.doctor.module.overseas.widget.SearchFilterLayout;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.listener.SimpleTextWatcher;
import com.dalretec.doctor.utils.AndroidUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

public class SearchOverseasListActivity extends BaseActivity {
    private SearchFilterLayout filterLayout;
    private EditText keywordEditText;
    private View clearButton;

    private SearchListFragment listFragment;

    private Subscription searchSubscription;

    /**
     * One shared instance, edited in place by keyword and filter changes and handed to the
     * fragment.
     */
    private SearchParamModel searchParam;
    private int cityId;
    /**
     * priceRangeId is -2 when the intent carries no price range.
     */
    private int type;
    private int priceRangeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list_overseas);
        onRetry();
        initFragment();
        // handleIntent never leaves keyword null (empty keywords become ""), so the length call is
        // always valid; the cursor lands at the end of the text.
        keywordEditText.setText(searchParam.keyword);
        keywordEditText.setSelection(searchParam.keyword.length());
        keywordEditText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                DRTrack.track(15601);
            }
        });

        // Run the initial search and start watching the input only after a short delay
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> setupKeywordWatcher(aLong));
    }
    /**
     * The watcher is added only after the initial search, so the setText in onCreate does not fire
     * afterTextChanged and start a second search.
     */
    void setupKeywordWatcher(Long aLong) {
        search(searchParam.keyword, true);
        keywordEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String keywords = s.toString().trim();
                search(keywords, false);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        DRTrack.track(15600);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Missing extras fall back to city 0, type 0 and price range -2, the "no price filter"
        // marker.
        cityId = intent.getIntExtra("extra_city_id", 0);
        type = intent.getIntExtra("extra_type", 0);
        priceRangeId = intent.getIntExtra("extra_price_range_id", -2);
        searchParam = new SearchParamModel(cityId);
        searchParam.takeInCityId = cityId;
        String keywords = intent.getStringExtra("extra_keywords");
        if (!TextUtils.isEmpty(keywords)) {
            searchParam.keyword = keywords.trim();
        } else {
            searchParam.keyword = "";
        }
        // A given price id, say 3, becomes a single total-price option with id 3, so the first
        // search is already filtered by that range.
        if (priceRangeId != -2) {
            List<SearchFilterOverseasModel.OptionModel> optionModels = new ArrayList<>();
            SearchFilterOverseasModel.OptionModel item = new SearchFilterOverseasModel.OptionModel();
            item.setId(priceRangeId);
            optionModels.add(item);
            searchParam.complexCondition.conditionTotalPrice.setOptions(optionModels);
        }
        searchParam.keywordType = type;
        searchParam.lat = intent.getDoubleExtra("extra_location_lat", 0);
        searchParam.lng = intent.getDoubleExtra("extra_location_lng", 0);
    }

    /**
     * Uses the cityId and priceRangeId fields filled by handleIntent to initialise the filter
     * panel.
     */
    private void onRetry() {
        filterLayout = (SearchFilterLayout) findViewById(R.id.house_filter_layout);
        filterLayout.initData(cityId, priceRangeId);
        filterLayout.setOnFilterListener(filter -> onFilterChanged(filter));

        keywordEditText = (EditText) findViewById(R.id.et_keywords);
        clearButton = findViewById(R.id.iv_clear_keywords);
        clearButton.setOnClickListener(view -> clearKeywords(view));
        keywordEditText.setOnClickListener(view -> dismissFilter(view));
    }

    /**
     * Filter changes bypass the debounce and update the list immediately.
     */
    void onFilterChanged(SearchFilterLayout filter) {
        updateSearchParam(filter);
        listFragment.updateSearchParam(searchParam);
    }

    void clearKeywords(View view) {
        keywordEditText.setText("");
    }

    void dismissFilter(View view) {
        filterLayout.dimiss();
    }

    /**
     * reset is true only for the initial search, so an empty starting keyword keeps the intent's
     * parameters, such as the price filter. An empty keyword typed by the user instead clears the
     * parameters and the filter selection.
     */
    private void search(String keywords, boolean reset) {
        if (StringUtils.isEmpty(keywords)) {
            if (!reset) {
                clearSearchParam();
                filterLayout.clearSelection();
            }
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }

        // Cancelling the pending timer means that typing "a" then "ab" within 500 ms refreshes the
        // list once, with "ab".
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        // The initial search passes searchParam.keyword itself, so the intent's keywordType
        // survives it; strings from the watcher reset keywordType to 0 and close the filter panel.
        if (searchParam.keyword != keywords) {
            searchParam.keywordType = 0;
            filterLayout.dimiss();
        }
        searchParam.keyword = keywords;
        // Debounce: only the last request within 500 ms reaches the list
        searchSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> refreshResults(aLong));
    }

    void refreshResults(Long aLong) {
        listFragment.updateSearchParam(searchParam);
    }

    /**
     * The fragment is built from the same searchParam object that later updates modify.
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        listFragment = SearchListFragment.newInstance(searchParam);

        transaction.replace(R.id.fl_content, listFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel and only leaves the screen when none is shown.
        if (filterLayout.isShowFilter()) {
            filterLayout.dimiss();
        } else {
            super.onBackPressed();
        }
    }

    private void updateSearchParam(SearchFilterLayout filter) {
        // Creates fresh parameters for the current city if none exist, then overwrites city,
        // price, room and order from the filter panel's selections.
        if (searchParam == null) {
            searchParam = new SearchParamModel(cityId);
        }
        searchParam.setData(filter.getSelectedCityId(), filter.getPriceFilter(),
                filter.getRoomFilter(), filter.getOrderFilter());

    }

    private void clearSearchParam() {
        searchParam.clear(cityId);
    }

    private void hideKeyboard() {
        keywordEditText.clearFocus();
        AndroidUtils.closeKeyboard(this);
    }

    @Override
    public void clickBack(View view) {
        // Closes the keyboard before leaving so it does not stay open over the previous screen.
        hideKeyboard();
        super.clickBack(view);
    }

    /**
     * Keyword launch with keyword type 0.
     */
    public static void launchActivity(Context context, int cityId,
                                      String keywords) {
        SearchOverseasListActivity.launchActivity(context, cityId,
                0, keywords);
    }

    public static void launchActivity(Context context, int cityId,
                                      int priceId) {
        Intent intent = new Intent(context, SearchOverseasListActivity.class);
        // A city id of 0 or below falls back to the current city from CityManager.
        intent.putExtra("extra_city_id", cityId > 0 ? cityId : CityManager.getInstance().getCityId());
        intent.putExtra("extra_price_range_id", priceId);
        intent.putExtra("extra_type", 0);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, int cityId, int type,
                                      String keywords) {
        Intent intent = new Intent(context, SearchOverseasListActivity.class);
        intent.putExtra("extra_city_id", cityId > 0 ? cityId : CityManager.getInstance().getCityId());
        intent.putExtra("extra_keywords", keywords);
        intent.putExtra("extra_type", type);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
