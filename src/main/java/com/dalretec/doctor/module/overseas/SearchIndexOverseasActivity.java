/*
 * Search entry screen for one city, taken from the launching intent, showing hot tags, search
 * history and live suggestions. Each text change waits for a 100 ms pause in typing and then
 * fetches fuzzy matches, replacing any pending timer or request so only the latest keyword's
 * results reach the list. Pressing search on the keyboard opens the result list with either the
 * top visible suggestion or the typed text, then clears the field. History entries arrive as
 * EventBus events while the activity is registered between onCreate and onDestroy.
 */
package com.dalretec.doctor.module.overseas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.dalretec.doctor.module.overseas.model.SearchHotItemsOverseasModel;
import com.dalretec.doctor.module.overseas.model.SearchThinkOverseasModel;
import com.dalretec.doctor.module.overseas.widget.SearchHotLayout;
import com.dalretec.doctor.module.overseas.widget.SearchThinkAdapter;
import com.dalretec.doctor.module.search.index.SearchHistoryCache;
import com.dalretec.doctor.module.search.index.widget.SearchHistoryLayout;
import com.dalretec.doctor.net.controller.SearchController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.utils.SoftkeywordUtils;
import com.dalretec.doctor.utils.SubscribeUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.ArrayList;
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

public class SearchIndexOverseasActivity extends BaseActivity {

    /**
     * Intent extra key written by launchActivity and read by handleIntent.
     */
    private final static String EXTRA_CITY_ID = "extra_city_id";
    private int cityId;
    private SearchHotLayout hotLayout;
    private EditText keywordEdit;
    private DRRecyclerView thinkList;
    private View clearButton;
    private SearchThinkAdapter thinkAdapter;
    private String lastKeyword;
    private SearchHistoryLayout historyLayout;
    private Subscription fuzzySubscription;
    private Subscription debounceSubscription;
    private SearchHotTagsLoader thinkDataAccessor;
    private SearchHistoryCache historyDataAccessor;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra leaves cityId at 0.
        cityId = intent.getIntExtra(EXTRA_CITY_ID, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_search_index_overseas);
        // Accessors are built before loadHotWords, which dereferences thinkDataAccessor; both take
        // cityId, so it must already hold its value here.
        initDataAccessors();
        initViews();
        initListeners();
        loadHotWords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling both pending subscriptions stops event, timer and network
        // callbacks from touching this activity's views after it is destroyed.
        EventBus.getDefault().unregister(this);
        SubscribeUtils.unSubscribe(fuzzySubscription);
        SubscribeUtils.unSubscribe(debounceSubscription);
    }


    private void initViews(){
        historyLayout = (SearchHistoryLayout) findViewById(R.id.search_history_layout);
        hotLayout = (SearchHotLayout)findViewById(R.id.search_hot_layout);
        keywordEdit = (EditText) findViewById(R.id.et_keywords);
        thinkList = (DRRecyclerView)findViewById(R.id.rv_think);
        clearButton = findViewById(R.id.iv_clear_keywords);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearClick(v);
            }
        });
        thinkList.instanceForListView(1,false);
        thinkAdapter = new SearchThinkAdapter(this,new ArrayList<SearchThinkOverseasModel>(),cityId);
        thinkList.setAdapter(thinkAdapter);
    }

    void onClearClick(View view){
        keywordEdit.setText("");
    }

    private void initListeners(){
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return SearchIndexOverseasActivity.this.onEditorAction(v,actionId,event);
            }
        });
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String keyword = s.toString();
                if(TextUtils.isEmpty(keyword)){
                    clearButton.setVisibility(View.GONE);
                    // Resetting lastKeyword lets the same word typed again after clearing start a
                    // new lookup.
                    lastKeyword = "";
                    //取消所有正在进行的任务
                    SubscribeUtils.unSubscribe(debounceSubscription);
                    SubscribeUtils.unSubscribe(fuzzySubscription);
                    // 隐藏智能提示列表
                    if(!thinkAdapter.isDataEmpty()){
                        thinkList.setVisibility(View.GONE);
                    }
                }else{
                    clearButton.setVisibility(View.VISIBLE);
                    // Identical text, as when setText repeats the current value, does not restart
                    // the lookup.
                    if(!TextUtils.equals(lastKeyword,keyword)){
                        lastKeyword = keyword;
                        thinkList.setVisibility(View.GONE);

                        SubscribeUtils.unSubscribe(debounceSubscription);
                        // Each change cancels the earlier timer and starts a new one, so typing
                        // "a" then "ab" within 100 ms requests only "ab". The keyword is captured
                        // per change, not read from the field later.
                        debounceSubscription = Observable.timer(100, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onNext(Long aLong) {
                                        //ignore
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        //ignore
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // The timer emits once and completes; the request starts
                                        // from onCompleted on the main thread.
                                        requestFuzzyMatch(keyword);
                                    }
                                });
                    }
                }
            }
        });
    }

    boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        boolean handled = false;
        // IME_NULL is also accepted because an Enter key press reports that action id.
        if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL){
            String keyword = v.getText().toString();
            if(TextUtils.isEmpty(keyword)){
                ToastUtils.showShortToast("请输入关键字");
            }else{
                String thinkWord = null;
                int type = 0;
                // Only a visible, non-empty suggestion list overrides the typed text; otherwise
                // type stays 0 and the typed keyword is sent.
                if(thinkList.getVisibility()==View.VISIBLE && !thinkAdapter.isDataEmpty()){
                    SearchThinkOverseasModel topModel = thinkAdapter.getData2().get(0);
                    thinkWord = topModel.matchWord;
                    type = topModel.type;
                }

                // Clearing the field runs the empty branch of afterTextChanged, cancelling any
                // pending timer and suggestion request.
                v.setText("");
                // A null or empty matchWord falls back to the typed keyword.
                if(TextUtils.isEmpty(thinkWord)){
                    SearchOverseasListActivity.launchActivity(this,cityId,type,keyword);
                }else{
                    SearchOverseasListActivity.launchActivity(this,cityId,type,thinkWord);
                }
                handled = true;
            }
        }
        return handled;
    }

    private void requestFuzzyMatch(final String keyword){
        // Cancelling the earlier request keeps a slow reply for an older keyword from overwriting
        // newer suggestions.
        SubscribeUtils.unSubscribe(fuzzySubscription);
        fuzzySubscription = SearchController.fuzzyMachOverseas(cityId,keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<List<SearchThinkOverseasModel>>(){

                    @Override
                    public void onFailure(String msg, int status) {
                    }

                    @Override
                    public void onSuccess(List<SearchThinkOverseasModel> searchThinkModels) {
                        // A null or empty result, like any failure, leaves the list hidden, as it
                        // was when the text changed, and keeps the old adapter data.
                        if(searchThinkModels!=null && !searchThinkModels.isEmpty()){
                            thinkList.setVisibility(View.VISIBLE);
                            thinkAdapter.clearData();
                            thinkAdapter.setKeyword(keyword);
                            thinkAdapter.addData(searchThinkModels);
                            thinkAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void loadHotWords(){
        // The loading indicator stays until either callback hides it; focus and the soft keyboard
        // are given only on success.
        showDefaultLoading();
        thinkDataAccessor.loadHotTags(new DataCallback2<SearchHotItemsOverseasModel>() {
            @Override
            public void onFailure(String msg, int status) {
                ToastUtils.showShortToast(msg);
                hideLoading();
            }

            @Override
            public void onSuccess(SearchHotItemsOverseasModel hotSearchOverseasModel) {
                showHotItems(hotSearchOverseasModel);
                keywordEdit.requestFocus();
                SoftkeywordUtils.showSoftKeyboard(SearchIndexOverseasActivity.this,keywordEdit);
                hideLoading();
            }
        });
    }

    private void showHotItems(SearchHotItemsOverseasModel hotModel){
        hotLayout.setData(hotModel, cityId);
    }

    private void initDataAccessors(){
        // The null checks make repeated calls keep the existing accessors.
        if(thinkDataAccessor==null){
            thinkDataAccessor = new SearchHotTagsLoader(cityId);
        }
        if(historyDataAccessor==null){
            historyDataAccessor = new SearchHistoryCache(cityId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void insertNewSearch(HistoryEvent event){
        if(event.getHistory() != null){
            historyDataAccessor.addHistory(event.getHistory());
            historyLayout.updateData(event.getHistory());
        }
    }

    public void onRetry() {
        historyDataAccessor.deleteHistory(5);
    }

    @Override
    public void clickBack(View view) {
        super.clickBack(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DRTrack.track(15300);
    }

    public static void launchActivity(Context context, int cityId){
        Intent intent = new Intent(context,SearchIndexOverseasActivity.class);
        intent.putExtra(EXTRA_CITY_ID,cityId);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if ( !(context instanceof Activity) ) {
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        }
        context.startActivity(intent);
    }
}
