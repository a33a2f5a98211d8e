/*
 * Search screen where the user types a name and picks a match from an autocomplete dropdown; the
 * picked item is returned to the caller as the result. The caller sets the search type and city id
 * as intent extras through goToPage. onCreate builds the views, then onRetry reads those extras
 * and sets the input hint. Each text change calls search, which dispatches on searchType; for type
 * 1 it cancels the previous request, queries communities for the city, and loads the results into
 * a SearchResultAdapter attached to the input. Picking a row returns the item under "extra_data"
 * with RESULT_OK and closes the screen.
 */
package com.dalretec.doctor.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.house.data.CommunitySearchDataModel;
import com.dalretec.doctor.module.house.data.DescItem;
import com.dalretec.doctor.module.house.data.ItemText;
import com.dalretec.doctor.module.house.data.TextPair;
import com.dalretec.doctor.module.user.feedback.FeedbackActivity;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 搜索小区/中介公司/门店
 */

public class SearchCommunityActivity extends BaseActivity {

    private AutoCompleteTextView searchInput;
    private SearchResultAdapter<TextPair> communityAdapter;
    private SearchResultAdapter<ItemText> agentAdapter;
    private SearchResultAdapter<DescItem> agencyAdapter;
    private View tipLayout;
    private Subscription subscription;
    /**
     * Initial value only; onRetry overwrites it from the intent, and uses 0 when the extra is
     * absent.
     */
    private int cityId = 605;
    /**
     * -1 means no type was given; 1, 2 and 3 pick the kind of search, and they drive the hint, the
     * request made and the adapter used on pick.
     */
    private int searchType = -1;

    private final static String EXTRA_SEARCH_TYPE = "extra_search_type";
    private final static String EXTRA_CITY_ID = "extra_city_id";
    private final static String EXTRA_AGENT_ID = "extra_agent_id";

    /**
     * 列表点击事件
     */
    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            Intent intent = new Intent();
            // position indexes the adapter the dropdown shows, so the cast must match the adapter
            // for the current type. For any other type no result is set, the caller gets the
            // default RESULT_CANCELED, and the screen still closes.
            switch (searchType) {
                case 1:
                    TextPair data = (TextPair) communityAdapter.getItem(position);
                    intent.putExtra("extra_data", data);
                    setResult(RESULT_OK, intent);
                    break;
                case 2:
                    ItemText itemText = (ItemText) agentAdapter.getItem(position);
                    intent.putExtra("extra_data", itemText);
                    setResult(RESULT_OK, intent);
                    break;
                case 3:
                    DescItem descItem = (DescItem) agencyAdapter.getItem(position);
                    intent.putExtra("extra_data", descItem);
                    setResult(RESULT_OK, intent);
                    break;
                default:
                    break;
            }

            finish();
        }
    };

    /**
     * Reads the search type and city from the launching intent and sets the hint to match. A
     * missing intent, or a type of -1, finishes the screen.
     */
    private void onRetry() {
        final Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            searchType = intent.getIntExtra(EXTRA_SEARCH_TYPE, -1);
            cityId = intent.getIntExtra(EXTRA_CITY_ID, 0);
            if (searchType == -1) {
                finish();
            }
            switch (searchType) {
                case 1:
                    searchInput.setHint("请输入小区名称");
                    break;
                case 2:
                    searchInput.setHint("请输入中介公司名称");
                    break;
                case 3:
                    searchInput.setHint("请输入门店名称");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_community);
        // initViews must run first, because onRetry sets the hint on searchInput and initViews is
        // where that view is looked up.
        initViews();
        onRetry();
    }

    private void initViews() {
        searchInput = (AutoCompleteTextView) findViewById(R.id.etSearch);
        // A threshold of 1 lets the dropdown appear after a single typed character.
        searchInput.setThreshold(1);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change starts a new search with the whole current text, not just the
                // changed part.
                String keyword = charSequence.toString();
                search(keyword);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Setting the text fires the watcher and so starts another search; both adapters
                // are then emptied, so no old suggestions remain shown.
                searchInput.setText("");
                if (agentAdapter != null) {
                    agentAdapter.updateItems(new ArrayList<ItemText>());
                }
                if (communityAdapter != null) {
                    communityAdapter.updateItems(new ArrayList<TextPair>());
                }
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // Turns the phone tip into blue link-styled text.
        setupTipSpan((TextView) findViewById(R.id.txt_tip_phone));

        findViewById(R.id.txt_upload_suggest).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                FeedbackActivity.goToPage(SearchCommunityActivity.this);
            }
        });

        tipLayout = findViewById(R.id.tip_lay);
        // The tip starts hidden; a community search that finds nothing shows it.
        setTipVisible(false);
    }


    /**
     * Only text already stored as a Spannable can take the span in place; other text is left as
     * is. The span covers the whole text.
     */
    private void setupTipSpan(TextView tipSpan) {
        CharSequence text = tipSpan.getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) tipSpan.getText();
            final BlueLinkSpan spanNav = new BlueLinkSpan();
            spannable.setSpan(spanNav, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
    }

    /**
     * 根据关键字查询小区/中介公司/门店
     */
    private void search(String keyword) {
        switch (searchType) {
            case 1:
                searchCommunity(keyword);
                break;
            case 2:
                searchAgent(keyword);
                break;
            case 3:
                searchAgency(keyword);
                break;
            default:
                break;
        }
    }

    /**
     * 根据关键字查询小区
     */
    private void searchCommunity(String keyword) {

        // Only the latest keyword's request is kept. Cancelling the previous subscription stops a
        // slower, earlier response from overwriting newer results.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = HouseController.getCommunityDataByHouseName(cityId, keyword).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<List<CommunitySearchDataModel>>() {

            @Override
            public void onError(String mes, int errorCode) {
                LogUtils.d("qian--handleError--");
            }

            @Override
            public void onSuccess(List<CommunitySearchDataModel> list) {
                // Each result becomes a TextPair of the house id as text and the house name; the
                // name is what the row shows and what a pick puts in the input.
                List<TextPair> tmp  = new ArrayList<TextPair>();
                for (CommunitySearchDataModel communitySearchDataModel : list) {
                    tmp.add(new TextPair(communitySearchDataModel.getHouseId()+"",communitySearchDataModel.getHouseName()));
                }
                // The adapter is created on the first response and attached to the input together
                // with the item listener; later responses only replace its items.
                if (communityAdapter == null) {
                    communityAdapter = new SearchResultAdapter<TextPair>(tmp);
                    searchInput.setOnItemClickListener(onItemClickListener);
                    searchInput.setAdapter(communityAdapter);
                }
                communityAdapter.updateItems(tmp);
                communityAdapter.notifyDataSetChanged();
                // The tip shows only when the search found no communities: a response of 0 items
                // shows it, and one of 3 items hides it.
                setTipVisible(tmp.isEmpty());
            }
        });
    }

    /**
     * 根据关键字查询中介公司
     */
    private void searchAgent(String keyword) {

    }

    /**
     * 根据关键字查询门店
     */
    private void searchAgency(String keyword) {

    }

    /**
     * tipLayout must already be looked up; initViews does that before its first call here.
     */
    private void setTipVisible(boolean visible) {
        tipLayout.setVisibility(visible ? View.VISIBLE:View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchInput.setAdapter(null);
    }

    /**
     * @param searchType 搜索类型,1--小区 2--中介公司 3--门店
     * @param cityId     城市id
     */
    public static void goToPage(Context context, int searchType, int cityId) {
        // Delegates with request code 0, so the screen starts without waiting for a result.
        goToPage(context, searchType, cityId, 0);
    }

    /**
     * @param searchType  搜索类型,1--小区 2--中介公司 3--门店
     * @param cityId      城市id
     * @param requestCode 为0时不等待返回结果
     */
    public static void goToPage(Context context, int searchType, int cityId, int requestCode) {
        Intent intent = new Intent(context, SearchCommunityActivity.class);
        intent.putExtra(EXTRA_SEARCH_TYPE, searchType);
        intent.putExtra(EXTRA_CITY_ID, cityId);
        startActivityForResultIfNeeded(context, intent, requestCode);
    }

    /**
     * 打开搜索页面并带上经纪人id
     */
    public static void goToPageForAgent(Context context, int searchType, int cityId, String agentId, int requestCode) {
        Intent intent = new Intent(context, SearchCommunityActivity.class);
        intent.putExtra(EXTRA_SEARCH_TYPE, searchType);
        intent.putExtra(EXTRA_CITY_ID, cityId);
        intent.putExtra(EXTRA_AGENT_ID, agentId);
        startActivityForResultIfNeeded(context, intent, requestCode);
    }

    /**
     * A request code of 0 starts the screen plainly. Any other code needs a BaseActivity context
     * to receive the result; with any other context nothing is started.
     */
    private static void startActivityForResultIfNeeded(Context context, Intent intent, int requestCode) {
        if (requestCode == 0) {
            context.startActivity(intent);
        } else if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
