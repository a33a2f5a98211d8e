/*
 * Shows a vertical list of saved search entries, each row tagged with its SearchDBModel, and lets
 * the user clear them. setData replaces all rows and remembers the city. updateData moves an entry
 * to the top, or inserts it there, when its type matches the value given to setFilterType. Tapping
 * a row opens a result list whose activity depends on setInLand. Clearing hands the clear to the
 * host activity, then empties and hides the view.
 */
package com.dalretec.doctor.module.search.index.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.overseas.SearchIndexOverseasActivity;
import com.dalretec.doctor.module.overseas.SearchOverseasListActivity;
import com.dalretec.doctor.module.search.filter.SearchListActivity;
import com.dalretec.doctor.module.search.index.SearchIndexActivity;
import com.dalretec.doctor.module.search.index.model.SearchDBModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MethodCompat;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索历史布局
 */
public class SearchHistoryLayout extends DRFrameLayout {
    public SearchHistoryLayout(Context context) {
        super(context);
    }

    public SearchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private LinearLayout llHistory;
    private TextView tvClear;
    /**
     * Selects which list activity a row tap opens; true by default.
     */
    private boolean inLand = true;
    /**
     * Starts at 0 until setFilterType is called, so updateData ignores every record until then
     * unless a record's type is 0.
     */
    private int currentSelectFilterType;

    @Override
    protected void init(Context context) {
        super.init(context);

        LayoutInflater.from(mContext).inflate(R.layout.layout_search_history, this);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        tvClear = (TextView) findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                clearHistory();
            }
        });
    }

    public void setInLand(boolean inLand){
        this.inLand = inLand;
    }

    /**
     * Does nothing for null or for a record whose type differs from the current filter type. An
     * equal row is detached and reused, which keeps its original click listener and model tag;
     * otherwise a new row is built. The row is then placed at index 0.
     */
    public void updateData(SearchDBModel dbModel){
        if(null != dbModel && currentSelectFilterType == dbModel.getType()){
            View sameView = null;
            for(int i = 0; i < llHistory.getChildCount(); i++){
                View v = llHistory.getChildAt(i);
                Object obj = v.getTag();
                // Uses SearchDBModel.equals, so the match is on id and cityId only.
                if(null != obj && obj.equals(dbModel)){  //删除处已存在的
                    sameView = v;
                    llHistory.removeView(v);
                    break;
                }
            }

            if (null == sameView) {
                sameView = createItemView(dbModel);
            }
            llHistory.addView(sameView, 0); //添加到最上

            // Removes only one row, from the bottom. For example, with ten rows and a new entry,
            // the count reaches 11 and the oldest row goes. A list loaded by setData with more
            // than ten rows is not trimmed down to ten.
            if(llHistory.getChildCount() > 10){ //超过则删除
                llHistory.removeViewAt(llHistory.getChildCount() - 1);
            }

            // Shows the view even if setData had hidden it because the list was empty.
            setVisibility(VISIBLE);
        }
    }

    private int mCityId;

    /**
     * Stores the city before building rows, because row taps read mCityId when clicked.
     */
    public void setData(List<SearchDBModel> list, int cityId){
        this.mCityId = cityId;
        if(ArrayUtils.isEmptyList(list)){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            refreshListData(list);
        }
    }

    public void setFilterType(int type){
        currentSelectFilterType = type;
    }

    /**
     * Rows follow list order; the first entry ends up on top.
     */
    private void refreshListData(final List<SearchDBModel> list) {
        llHistory.removeAllViews();
        for(int i = 0; i < list.size(); i++){
            View view = createItemView(list.get(i));
            llHistory.addView(view);
        }
    }


    /**
     * Builds a 44dp text row with a 0.5dp divider underneath. The model is stored as the
     * container's tag so updateData can find the row again.
     */
    private View createItemView(final SearchDBModel model){
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView tvName = new TextView(mContext);
        tvName.setTextSize(14);
        tvName.setTextColor(MethodCompat.getColor(mContext, R.color.color_8E8E8E));
        tvName.setLayoutParams(new LinearLayout.LayoutParams(-1, DisplayUtils.dip2px(mContext, 44)));
        tvName.setText(model.getName());
        tvName.setGravity(Gravity.CENTER_VERTICAL);
        tvName.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // In-land taps search by name in mCityId and track the record's type and key.
                // Other taps open the overseas list with the record's own cityId.
                if(inLand){
                    SearchListActivity.launchActivity(mContext, mCityId, model.getName());
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("type", model.getType());
                    param.put("id", model.getKey());
                    DRTrack.track(4508, param);
                }else{
                    SearchOverseasListActivity.launchActivity(mContext, model.getCityId(), 2, model.getName());
                }
            }
        });
        layout.addView(tvName);
        View line = new View(mContext);
        line.setBackgroundResource(R.color.color_DBDBDB);
        layout.addView(line, new LinearLayout.LayoutParams(-1, DisplayUtils.dip2px(mContext, 0.5f)));
        layout.setTag(model);
        return layout;
    }

    /**
     * Host activities of other types are not notified, but the rows are still removed and the view
     * hidden.
     */
    private void clearHistory(){
        if(mContext instanceof SearchIndexActivity){
            ((SearchIndexActivity)mContext).clearHistory(currentSelectFilterType);
        }else if(mContext instanceof SearchIndexOverseasActivity){
            ((SearchIndexOverseasActivity)mContext).onRetry();
        }
        llHistory.removeAllViews();
        setVisibility(GONE);
    }


}
