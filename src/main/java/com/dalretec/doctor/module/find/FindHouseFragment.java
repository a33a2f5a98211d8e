/*
 * Find-house tab that combines a filter bar, a keyword box with debounced fuzzy-match suggestions,
 * a first-time filter overlay and an embedded list fragment. Each filter change is merged with the
 * keyword state, saved as JSON under local_find_house_filter and passed to the list fragment. When
 * the fragment is shown or the current city changes, that saved filter is restored, but only if
 * its city matches. The keyword, filterType and targetId fields are shared between the suggestion,
 * restore and filter paths and are cleared together.
 */
package com.dalretec.doctor.module.find;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dalretec.doctor.R;
import com.dalretec.doctor.event.DistrictSelectEvent;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.find.selection.CommutingSelection;
import com.dalretec.doctor.module.find.widget.FindHouseFilterLayout;
import com.dalretec.doctor.module.find.widget.FindHouseFirstFilterLayout;
import com.dalretec.doctor.module.search.index.SearchThinkAdapter;
import com.dalretec.doctor.module.search.index.model.SearchThinkModel;
import com.dalretec.doctor.module.temp.FindHouseListFragment;
import com.dalretec.doctor.net.controller.SearchController;
import com.dalretec.doctor.net.controller.bean.config.FindHouseFilterRequestModel;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.SoftkeywordUtils;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.SubscribeUtils;
import com.dalretec.doctor.widget.filter.AbstractFilterLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class FindHouseFragment extends BaseFragment {

    /**
     * City the filters were last loaded for; 0 means not yet loaded and forces a reload.
     */
    private int cityId;

    private FindHouseListFragment listFragment;

    private FindHouseFirstFilterLayout firstFilterLayout;
    private FindHouseFilterLayout filterLayout;

    private EditText keywordEdit;
    private String keyword;

    private DRRecyclerView thinkRecyclerView;
    private SearchThinkAdapter thinkAdapter;

    private RelativeLayout contentLayout;

    /**
     * Pending debounce timer and fuzzy-match request; each is cancelled before it is replaced, so
     * only the newest one can deliver.
     */
    private Subscription timerSubscription;
    private Subscription searchSubscription;

    /**
     * Suggestion type and target id; when both are nonzero, saveAndApplyFilter stamps them and the
     * keyword onto each request it applies.
     */
    private int targetId;
    private int filterType;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_find_house, container, false);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a visible fragment refreshes here; a hidden one refreshes through onHiddenChanged
        // once it is shown.
        if (isVisible()) {
            refreshForCity();
        }
    }

    private void refreshForCity() {
        // Filters are reloaded and restored only on the first call or after the city changes; the
        // suggestion adapter's city is updated on every call.
        if (cityId == 0 || cityId != CityManager.getInstance().getCityId()) {
            cityId = CityManager.getInstance().getCityId();
            initFilterData();
            restoreFilter();
        }
        thinkAdapter.setCityId(cityId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshForCity();
        }
    }

    @Override
    protected void onDataLoad() {
        super.onDataLoad();
        // Cancels any pending suggestion timer and request.
        SubscribeUtils.unSubscribe(searchSubscription);
        SubscribeUtils.unSubscribe(timerSubscription);
    }

    private void restoreFilter() {
        String localFilter = SPUtils.getInstance().getString("local_find_house_filter");
        // With no saved filter the first-time overlay is shown instead of restoring anything.
        if (TextUtils.isEmpty(localFilter)) {
            showFirstFilter();
        } else {
            FindHouseFilterRequestModel findHouseFilterRequestModel = new Gson().fromJson(localFilter, FindHouseFilterRequestModel.class);
            // A saved filter is reused only for the current city; one saved for another city is
            // erased and the UI is reset to the overlay and an empty filter.
            if (findHouseFilterRequestModel != null && findHouseFilterRequestModel.getCityId() == cityId) {
                filterLayout.setSelectData(findHouseFilterRequestModel);
                keyword = findHouseFilterRequestModel.getKeyword();
                // Type and target are restored only together with a nonempty keyword.
                if (!TextUtils.isEmpty(keyword)) {
                    filterType = findHouseFilterRequestModel.getType();
                    targetId = findHouseFilterRequestModel.getTargetId();
                    // keyword already equals the new text, so the text watcher sees no change and
                    // starts no suggestion search.
                    keywordEdit.setText(keyword);
                }
                saveAndApplyFilter(findHouseFilterRequestModel);
            } else {
                SPUtils.getInstance().putString("local_find_house_filter", "");
                showFirstFilter();
                filterLayout.clearFilter();
            }
        }
    }

    private void showFirstFilter() {
        // Removing any existing overlay first keeps at most one on screen; the new one fills
        // contentLayout.
        removeFirstFilter();
        firstFilterLayout = new FindHouseFirstFilterLayout(activity);
        firstFilterLayout.setFindHouseListener(new FindHouseFirstFilterLayout.OnFindHouseListener() {
            @Override
            public void onFilterRequest(FindHouseFilterRequestModel model) {
                onFirstFilterRequest(model);
            }
        });
        contentLayout.addView(firstFilterLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    void onFirstFilterRequest(FindHouseFilterRequestModel findHouseFilterRequestModel) {
        applyFilterSelection(findHouseFilterRequestModel);
    }

    private void removeFirstFilter() {
        if (firstFilterLayout != null) {
            contentLayout.removeView(firstFilterLayout);
            firstFilterLayout = null;
        }
    }

    private void initViews(View contentView) {
        contentLayout = (RelativeLayout) contentView.findViewById(R.id.content_layout);
        filterLayout = (FindHouseFilterLayout) contentView.findViewById(R.id.filter_layout);
        filterLayout.setFilterChangeListener(new AbstractFilterLayout.OnFilterSureListener() {
            @Override
            public void onFilterSure(Object filterModel) {
                onFilterChange((FindHouseFilterRequestModel) filterModel);
            }
        });

        // The list fragment is put into fl_content_inner; an exception from the transaction is
        // logged rather than rethrown.
        try {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            listFragment = FindHouseListFragment.newInstance(cityId);
            fragmentTransaction.replace(R.id.fl_content_inner, listFragment, "findHouse").commit();
        } catch (Exception e) {
            LogUtils.i("            LogUtils.i(IllegalStateException);");
        }

        thinkRecyclerView = (DRRecyclerView) contentView.findViewById(R.id.rv_think);
        initThinkList();

        keywordEdit = (EditText) contentView.findViewById(R.id.et_keywords);
        initKeywordWatcher();
    }

    void onFilterChange(FindHouseFilterRequestModel filterModel) {
        filterByRequest(filterModel);
    }

    private void initThinkList() {
        thinkRecyclerView.instanceForListView(RecyclerView.VERTICAL, false);
        thinkAdapter = new SearchThinkAdapter(activity, new ArrayList<SearchThinkModel>(), cityId);
        thinkRecyclerView.setAdapter(thinkAdapter);
        thinkAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onThinkItemClick(view, position);
            }
        });
    }

    void onThinkItemClick(View view, int position) {
        // Position indexes the adapter's current data list.
        onThinkSelected((SearchThinkModel) thinkAdapter.getData2().get(position));
    }

    private void initKeywordWatcher() {
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                final String keywords = s.toString();
                // Clearing the text resets keyword and cancels both pending operations, so no
                // stale suggestions arrive afterwards.
                if (TextUtils.isEmpty(keywords)) {
                    keyword = "";
                    SubscribeUtils.unSubscribe(timerSubscription);
                    SubscribeUtils.unSubscribe(searchSubscription);
                    if (thinkAdapter == null || !thinkAdapter.isDataEmpty()) {
                        hideThinkList();
                    }
                } else {
                    // Text equal to the stored keyword is ignored, which keeps programmatic
                    // setText calls from triggering a search.
                    if (!TextUtils.equals(keyword, keywords)) {
                        keyword = keywords;
                        hideThinkList();
                        // Cancelling the previous timer means only the last edit in a burst
                        // searches, e.g. typing a then ab within 100 ms searches only for ab.
                        SubscribeUtils.unSubscribe(timerSubscription);
                        // debounce: wait 100 ms before running the fuzzy match
                        timerSubscription = Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Long>() {
                                    @Override
                                    public void onNext(Long aLong) {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // The search runs on completion, after the single timer
                                        // tick, on the main thread.
                                        searchThink(keywords);
                                    }
                                });
                    }
                }
            }
        });
    }

    private void searchThink(final String keywords) {
        // Cancels an earlier request so results for an older keyword cannot overwrite newer ones.
        SubscribeUtils.unSubscribe(searchSubscription);
        searchSubscription = SearchController.fuzzyMach(cityId, keywords).observeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<List<SearchThinkModel>>() {
            @Override
            public void onError(String errorMsg, int errorCode) {
            }

            @Override
            public void onSuccess(List<SearchThinkModel> searchThinkModelList) {
                // A non-empty result replaces the adapter's data, stores the keyword on the
                // adapter and collapses the filter panel; an empty or null result hides the list,
                // and errors are ignored.
                if (searchThinkModelList != null && !searchThinkModelList.isEmpty()) {
                    showThinkList();
                    filterLayout.hideFilterLayout();
                    thinkAdapter.clearData();
                    thinkAdapter.setKeyword(keywords);
                    thinkAdapter.addData(searchThinkModelList);
                    thinkAdapter.notifyDataSetChanged();
                } else {
                    hideThinkList();
                }
            }
        });
    }

    private void hideThinkList() {
        thinkRecyclerView.setVisibility(View.GONE);
    }

    private void showThinkList() {
        thinkRecyclerView.setVisibility(View.VISIBLE);
    }

    private void initFilterData() {
        filterLayout.initData();
    }

    /**
     * 填写keyword后 搜索词匹配
     */
    public void onThinkSelected(SearchThinkModel thinkModel) {
        // keyword is assigned before setText, so the watcher sees equal text and does not search
        // again.
        keyword = thinkModel.name;
        keywordEdit.setText(thinkModel.name);
        filterLayout.clearFilter();

        hideThinkList();
        SoftkeywordUtils.hideSoftKeyboard(activity, keywordEdit);

        if (thinkModel != null) {
            FindHouseFilterRequestModel findHouseFilterRequestModel = new FindHouseFilterRequestModel();
            findHouseFilterRequestModel.setCityId(cityId);
            findHouseFilterRequestModel.setKeyword(keyword);

            int type = 0;
            // Maps the suggestion type to a request type: 1 gives 2, 2 gives 1, 3 or 4 give 3, and
            // anything else gives 0.
            switch (thinkModel.type) {
                case 1:
                    type = 2;
                    break;
                case 2:
                    type = 1;
                    break;
                case 3:
                case 4:
                    type = 3;
                    break;
                default:
                    break;
            }
            findHouseFilterRequestModel.setType(type);
            findHouseFilterRequestModel.setTargetId(thinkModel.targetId);

            // Kept so later filter changes keep this suggestion; with a type or targetId of 0 the
            // stamping in saveAndApplyFilter is skipped.
            filterType = findHouseFilterRequestModel.getType();
            targetId = findHouseFilterRequestModel.getTargetId();

            saveAndApplyFilter(findHouseFilterRequestModel);
        }

    }

    public void filterByRequest(FindHouseFilterRequestModel filterModel) {
        //通过filterlayout过滤 需要清空keyword
        if (filterModel.getType() != 0 || filterModel.getTargetId() != 0) {
            // A request without type or target keeps the keyword state, so saveAndApplyFilter
            // stamps it back, e.g. filterType 2 and targetId 15 are reapplied to a plain filter
            // change.
            resetFilterState();
        }
        saveAndApplyFilter(filterModel);
    }

    public void applyFilterSelection(FindHouseFilterRequestModel selectData) {
        // An overlay choice always drops the overlay, syncs the filter bar and clears the keyword
        // state before applying.
        removeFirstFilter();
        filterLayout.setSelectData(selectData);
        resetFilterState();
        saveAndApplyFilter(selectData);
    }

    public void saveAndApplyFilter(FindHouseFilterRequestModel filterModel) {
        LogUtils.d("" + filterModel);
        // Both values must be nonzero; the request is then overwritten with the stored type,
        // target and keyword.
        if (filterType != 0 && targetId != 0) {
            filterModel.setTargetId(targetId);
            filterModel.setType(filterType);
            filterModel.setKeyword(keyword);
        }
        // store local filterlayout message
        SPUtils.getInstance().putString("local_find_house_filter", new Gson().toJson(filterModel));
        // request net data
        listFragment.applyFilter(filterModel, cityId);
    }

    public void onCommutingResult(String commuteJson) {
        // Forwarded only while the first-time overlay exists and the JSON is nonempty; the JSON is
        // parsed into a CommutingSelection.
        if(firstFilterLayout != null && ! StringUtils.isEmpty(commuteJson)){
            CommutingSelection commutingSelection = new Gson().fromJson(commuteJson, CommutingSelection.class);
            firstFilterLayout.setCommutingMsg(commutingSelection);
        }
    }

    public void onDistrictResult(String commuteJson) {
        // Same guard as onCommutingResult, but the JSON is parsed into a DistrictSelectEvent for
        // the overlay.
        if(firstFilterLayout != null && ! StringUtils.isEmpty(commuteJson)){
            DistrictSelectEvent districtSelectEvent = new Gson().fromJson(commuteJson, DistrictSelectEvent.class);
            firstFilterLayout.setSelectDistrictInfo(districtSelectEvent);
        }
    }

    private void resetFilterState() {
        // Clearing the text first lets the watcher cancel pending searches and hide suggestions
        // before the fields are zeroed.
        keywordEdit.setText("");
        keyword = "";
        filterType = 0;
        targetId = 0;
    }

}
