/*
 * Shows the community review page. It reads the city, the house and an optional preselected filter
 * type from the launching intent, fetches the tag list, and lays the tags out in a three-column
 * grid. Only after the tags bind does it attach the list fragment that pages through the comments.
 * Tag clicks come back through onTagClick, which records a tracking event and pushes the new
 * filter type into the existing fragment instead of replacing it.
 */
package com.dalretec.doctor.module.house.comment.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.NetRequestErrorLayout;
import com.dalretec.doctor.module.house.comment.HouseCommentTag;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 小区评价列表页面
 */

public class HouseCommentListActivity extends BaseActivity implements HouseCommentTagAdapter.OnTagClickListener {

    /**
     * Intent keys written by launchActivity and read back in handleIntent; both sides must use
     * these same constants.
     */
    private static final String EXTRA_CITY_ID = "EXTRA_CITY_ID";
    private static final String EXTRA_HOUSE_ID = "EXTRA_HOUSE_ID";
    private static final String EXTRA_FILTER_TYPE = "EXTRA_FILTER_TYPE";

    private int cityId;
    private int houseId;
    /**
     * Type of the tag whose comments are shown; 0 means no tag was requested, which leaves the
     * first tag selected.
     */
    private int filterType;

    private DRRecyclerView tagRecyclerView;

    /**
     * Last tag list returned by the server; null until a load succeeds.
     */
    private HouseCommentTagList tagList;

    /**
     * List fragment, set only once the tags have loaded; until then onTagClick skips updating it.
     */
    private HouseCommentListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_house_comment_list);

        initViews();

        loadTagList();

        trackPage();
    }

    private void trackPage() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("houseId", houseId);
        DRTrack.track(949, data);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // Missing extras fall back to 0.
        cityId = intent.getIntExtra(EXTRA_CITY_ID, 0);
        houseId = intent.getIntExtra(EXTRA_HOUSE_ID, 0);
        filterType = intent.getIntExtra(EXTRA_FILTER_TYPE, 0);
    }

    private void initViews() {

        ((TextView) findViewById(R.id.txt_title)).setText("小区评价");

        tagRecyclerView = (DRRecyclerView) findViewById(R.id.rv_comment_tag);
        // Tags are laid out three per row, scrolling vertically; the item decoration below relies
        // on the same column count of 3.
        tagRecyclerView.instanceForGridView(3, RecyclerView.VERTICAL, false);
        tagRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //取消嵌套滚动
            tagRecyclerView.setNestedScrollingEnabled(false);
        }
        final int spacing = DisplayUtils.dip2px(this, 10);
        tagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Columns 0 and 1 get a right gap and column 2 does not, so each row ends flush.
                // For example, position 5 gives 5 % 3 = 2 and gets no right gap, while position 4
                // gives 1 and gets spacing. Every tag gets a bottom gap.
                if ((parent.getChildAdapterPosition(view)) % 3 != 2) {
                    outRect.right = spacing;
                }
                outRect.bottom = spacing;
            }
        });

    }

    private void loadTagList() {
        showDefaultLoading();
        // On success the tags are stored and bound, which also attaches the list fragment. On
        // failure a toast shows the error and an error layout offers a retry that reruns this
        // whole method, including the loading indicator.
        EstateController.getHouseCommentTagList(cityId, houseId).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<HouseCommentTagList>() {
                    @Override
                    public void onFailure(String errMsg, int errno) {
                        hideLoading();
                        ToastUtils.showShortToast(errMsg);
                        new NetRequestErrorLayout.Builder(HouseCommentListActivity.this, new NetRequestErrorLayout.RetryListener() {
                            @Override
                            public void onRefresh() {
                                loadTagList();
                            }
                        }, true).show(HouseCommentListActivity.this);
                    }

                    @Override
                    public void onSuccess(HouseCommentTagList list) {
                        hideLoading();
                        tagList = list;
                        bindTagAdapter();
                    }
                });
    }

    private void bindTagAdapter() {
        // Without tags nothing is bound, so the list fragment is never attached.
        if (tagList == null || tagList.tagsDesc == null) {
            return;
        }
        int selectedIndex = 0;
        // Finds the tag matching the requested filter; if none matches, index 0 stays selected.
        // For example, filterType 3 with tags of types 1, 3 and 5 selects index 1.
        if (filterType != 0) {
            for (int i = 0, size = tagList.tagsDesc.size(); i < size; i++) {
                if (filterType == tagList.tagsDesc.get(i).type) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        HouseCommentTagAdapter adapter = new HouseCommentTagAdapter(this, tagList.tagsDesc, selectedIndex);
        adapter.setOnItemClickListener(this);
        tagRecyclerView.setAdapter(adapter);

        // The fragment is attached only after the tags bind, and it receives the filterType from
        // the intent, not the type at selectedIndex.
        showTagFragment();
    }

    @Override
    public void onTagClick(HouseCommentTag tag) {
        // The click is tracked before the duplicate check, so tapping the tag that is already
        // selected is still recorded but reloads nothing.
        HashMap<String, Object> data = new HashMap<>();
        data.put("houseId", houseId);
        data.put("tagId", tag.type);
        DRTrack.track(943, data);
        if (filterType == tag.type) {
            return;
        }
        filterType = tag.type;
        if (fragment != null) {
            fragment.setFilterType(filterType);
        }
    }

    private void showTagFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A fragment already registered under this tag, such as one restored by the fragment
        // manager, is reused instead of added again, so lists do not stack.
        Fragment tag = fm.findFragmentByTag("HOUSE_COMMENT_TAG");
        if (tag == null) {
            fragment = HouseCommentListFragment.newInstance(cityId, houseId, filterType);
            transaction.replace(R.id.fl_content, fragment, "HOUSE_COMMENT_TAG");
            transaction.commit();
        } else if (tag instanceof HouseCommentListFragment) {
            fragment = (HouseCommentListFragment) tag;
        }
    }


    /**
     * Opens the page with no preselected tag, using filter type 0.
     */
    public static void launchActivity(Context context, int cityId, int houseId) {
        launchActivity(context, cityId, houseId, 0);
    }

    public static void launchActivity(Context context, int cityId, int houseId, int filterType) {
        Intent intent = new Intent(context, HouseCommentListActivity.class);
        intent.putExtra(EXTRA_CITY_ID, cityId);
        intent.putExtra(EXTRA_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_FILTER_TYPE, filterType);
        context.startActivity(intent);
    }

}
