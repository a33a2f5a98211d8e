/*
 * Search start screen that shows hot search tabs, per-type recent history and live keyword
 * suggestions for the city passed in the intent. onCreate registers for EventBus, builds
 * SearchHotLoader and SearchHistoryCache, binds the views, wires the listeners and loads the hot
 * items. History loading follows from the hot-item result or from a tab selection. Typing restarts
 * a 100 ms timer whose completion requests suggestions into SearchThinkAdapter, and pressing
 * search opens SearchListActivity. HistoryEvents posted by SearchFilterHelper.click are merged
 * into the cache and the history layout.
 */
package com.dalretec.doctor.module.search.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.event.HistoryEvent;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.search.filter.SearchListActivity;
import com.dalretec.doctor.module.search.index.model.SearchDBModel;
import com.dalretec.doctor.module.search.index.model.SearchHotItemsModel;
import com.dalretec.doctor.module.search.index.model.SearchThinkModel;
import com.dalretec.doctor.module.search.index.widget.SearchHistoryLayout;
import com.dalretec.doctor.module.search.index.widget.SearchHotLayout;
import com.dalretec.doctor.net.controller.SearchController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.utils.SoftkeywordUtils;
import com.dalretec.doctor.utils.SubscribeUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchIndexActivity extends BaseActivity implements SearchHotLayout.SearchHotTabListener {

    private SearchHotLayout searchHotLayout;
    private SearchHistoryLayout searchHistoryLayout;
    private DRRecyclerView thinkRecyclerView;
    private SearchThinkAdapter thinkAdapter;

    private EditText keywordEditText;

    /**
     * Last non-empty keyword a suggestion timer was started for; repeated afterTextChanged calls
     * with the same text don't restart the timer.
     */
    private String currentKeyword;
    /**
     * Read from the intent extra in handleIntent, defaulting to 0.
     */
    private int cityId;

    private SearchHotLoader hotLoader;
    private SearchHistoryCache historyCache;
    /**
     * Holds the in-flight fuzzyMach suggestion request started by requestThinkWords.
     */
    private Subscription hotSubscription;
    /**
     * Holds the pending 100 ms debounce timer.
     */
    private Subscription thinkSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any load so a HistoryEvent can reach insertNewSearch; paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_search_index);
        // The loader, cache and adapter copy cityId when built, so cityId must already hold the
        // intent value. These steps also have to come before initListeners and loadHotItems, which
        // use the views and the loader.
        initPresenters();
        onRetry();
        initListeners();

        loadHotItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DRTrack.track(4501);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling both requests keeps a late timer or network callback from touching the views
        // of a destroyed activity.
        SubscribeUtils.unSubscribe(hotSubscription);
        SubscribeUtils.unSubscribe(thinkSubscription);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        cityId = intent.getIntExtra("extra_city_id", 0);
    }

    private void onRetry() {
        searchHistoryLayout = (SearchHistoryLayout) findViewById(R.id.search_history_layout);
        searchHotLayout = (SearchHotLayout) findViewById(R.id.search_hot_layout);
        keywordEditText = (EditText) findViewById(R.id.et_keywords);
        thinkRecyclerView = (DRRecyclerView) findViewById(R.id.rv_think);

        thinkRecyclerView.instanceForListView(LinearLayoutManager.VERTICAL, false);
        // The adapter starts empty; requestThinkWords replaces its contents on each non-empty
        // result.
        thinkAdapter = new SearchThinkAdapter(this, new ArrayList<SearchThinkModel>(), cityId);
        thinkRecyclerView.setAdapter(thinkAdapter);
    }

    private void initListeners() {
        searchHotLayout.setTabChangeListener(this);

        keywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Android passes IME_NULL for an Enter key event, so both the keyboard's search
                // action and Enter submit.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String keywords = v.getText().toString();
                    if (!TextUtils.isEmpty(keywords)) {

                        String jumpTo = null;

                        // prefer the first suggestion when the suggestion list is showing
                        if (thinkRecyclerView.getVisibility() == View.VISIBLE && !thinkAdapter.isDataEmpty()) {
                            jumpTo = thinkAdapter.getData2().get(0).name;
                        }
                        // Clearing the box fires afterTextChanged with empty text, which cancels
                        // pending suggestion requests and hides the list, so it comes after the check.
                        v.setText("");

                        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                        // jumpTo stays null when the list is hidden or empty, so the typed text is
                        // submitted. Example: with "ab" typed and "abc" as the first visible
                        // suggestion, "abc" is searched and tracked instead.
                        if (TextUtils.isEmpty(jumpTo)) {
                            stringObjectHashMap.put("keyword", keywords);
                            SearchListActivity.launchActivity(SearchIndexActivity.this, cityId, keywords);
                        } else {
                            stringObjectHashMap.put("keyword", jumpTo);
                            SearchListActivity.launchActivity(SearchIndexActivity.this, cityId, jumpTo);
                        }

                        DRTrack.track(4521, stringObjectHashMap);
                    } else {
                        ToastUtils.showShortToast("请输入关键字");
                        // Returning false on empty input leaves the event unconsumed; the true
                        // below consumes it.
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });

        keywordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String keyword = s.toString();

                // Empty text cancels both the pending timer and any suggestion request, so a stale
                // result can't reappear.
                if (TextUtils.isEmpty(keyword)) {
                    currentKeyword = "";

                    SubscribeUtils.unSubscribe(thinkSubscription);
                    SubscribeUtils.unSubscribe(hotSubscription);

                    if (!thinkAdapter.isDataEmpty()) {
                        thinkRecyclerView.setVisibility(View.GONE);
                    }
                } else if (!TextUtils.equals(currentKeyword, keyword)) {

                    currentKeyword = keyword;
                    // Hiding the list on every change keeps suggestions for the previous keyword
                    // from being picked up by the editor action.
                    thinkRecyclerView.setVisibility(View.GONE);

                    // debounce: request suggestions once typing pauses for 100ms
                    SubscribeUtils.unSubscribe(thinkSubscription);
                    // The timer emits once and completes after 100 ms. Example: typing "a" and
                    // then "b" within 100 ms cancels the "a" timer, so only "ab" is requested.
                    thinkSubscription = Observable.timer(100, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {

                                @Override
                                public void onNext(Long i) {
                                }

                                @Override
                                public void onCompleted() {
                                    // keyword is captured per timer, so each request uses the text
                                    // that started it.
                                    requestThinkWords(keyword);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                }
                            });
                }
            }
        });
    }

    private void requestThinkWords(final String keyword) {
        // Cancelling the previous request first means only results for the latest keyword can be
        // delivered.
        SubscribeUtils.unSubscribe(hotSubscription);

        hotSubscription = SearchController.fuzzyMach(cityId, keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<List<SearchThinkModel>>() {
                    @Override
                    public void onFailure(String errorMessage, int errorCode) {
                    }

                    @Override
                    public void onSuccess(List<SearchThinkModel> data) {
                        // Null or empty results leave the list as it is, and afterTextChanged has
                        // already hidden it.
                        if (data == null || data.isEmpty()) {
                        } else {
                            thinkRecyclerView.setVisibility(View.VISIBLE);
                            // clearData followed by addData replaces the rows instead of
                            // appending. The keyword is set before notifying so that binding
                            // highlights the new keyword.
                            thinkAdapter.clearData();
                            thinkAdapter.setKeyword(keyword);
                            thinkAdapter.addData(data);
                            thinkAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void loadHotItems() {
        showDefaultLoading();
        hotLoader.loadHotItems(new DataCallback2<SearchHotItemsModel>() {
            @Override
            public void onFailure(String errorMessage, int errorCode) {
                ToastUtils.showShortToast(errorMessage);
                hideLoading();

                // On failure the type 1 history is shown in place of the hot items.
                loadHistory(1);
            }

            @Override
            public void onSuccess(SearchHotItemsModel data) {
                showHotItems(data);

                // Type 1 history is loaded here only when there are neither hot houses nor hot
                // plates; otherwise history waits for onTabSelected.
                if (!data.hasHotHouse() && !data.hasHotPlate()) {
                    loadHistory(1);
                }

                // The keyboard is raised only on success; the loading indicator is hidden on both
                // outcomes.
                keywordEditText.requestFocus();
                SoftkeywordUtils.showSoftKeyboard(SearchIndexActivity.this, keywordEditText);
                hideLoading();
            }
        });
    }

    private void loadHistory(final int type) {
        // SearchHistoryCache invokes this callback synchronously, so the layout is updated before
        // loadHistory returns.
        historyCache.loadHistory(type, new DataCallback2<List<SearchDBModel>>() {
            @Override
            public void onFailure(String errorMessage, int errorCode) {
            }

            @Override
            public void onSuccess(List<SearchDBModel> data) {
                searchHistoryLayout.setFilterType(type);
                searchHistoryLayout.setData(data, cityId);
            }
        });
    }

    private void showHotItems(SearchHotItemsModel model) {
        searchHotLayout.setData(model, cityId);
    }

    private void initPresenters() {
        // The null checks keep an existing loader or cache if this runs again.
        if (hotLoader == null) {
            hotLoader = new SearchHotLoader(cityId);
        }

        if (historyCache == null) {
            historyCache = new SearchHistoryCache(cityId);
        }
    }

    /**
     * MAIN thread mode runs the layout update on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void insertNewSearch(HistoryEvent event) {
        if (event.getRecord() != null) {
            // The cache only takes the record for a type already loaded, while the layout is
            // updated regardless.
            historyCache.addHistory(event.getRecord());
            searchHistoryLayout.updateData(event.getRecord());
        }
    }

    /**
     * Deletes this city's database rows for the type and empties that type's cache; the history
     * layout is not touched here.
     */
    public void clearHistory(int type) {
        historyCache.clearHistory(type);
    }

    @Override
    public void clickBack(View view) {
        super.clickBack(view);
        DRTrack.track(4509);
    }

    public static void launchActivity(final Context context, int cityId) {
        Intent intent = new Intent(context, SearchIndexActivity.class);

        intent.putExtra("extra_city_id", cityId);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public void onTabSelected(int tabIndex) {
        // Tab 1 loads history type 1 and tab 3 loads type 2. Any other tab sets filter type 4 and
        // passes null data to the layout without reading the cache.
        if(tabIndex == 1){
            searchHistoryLayout.setFilterType(1);
            loadHistory(1);
            DRTrack.track(4510, null);
        }else if(tabIndex == 3){
            searchHistoryLayout.setFilterType(2);
            loadHistory(2);
            DRTrack.track(4512, null);
        }else{
            DRTrack.track(4511, null);

            searchHistoryLayout.setFilterType(4);
            searchHistoryLayout.setData(null, cityId);
        }
    }
}
