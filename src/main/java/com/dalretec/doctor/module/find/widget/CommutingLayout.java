/*
 * Shows a three-column commuting picker: the first column lists lines, the second the stations of
 * the chosen line, and the third the scopes of the chosen station. Data arrives either through
 * initData, which loads it asynchronously, or directly through loadData, which builds fresh
 * adapters with only the first column filled. Each adapter's select method writes the outer
 * lineModel, stationModel and scopeModel fields and refills the column to its right, so a line
 * must be chosen before its stations appear. Only a tap in the third column reports the choices to
 * the listener; setItemSelect restores a selection by ids without reporting it.
 */
package com.dalretec.doctor.module.find.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.module.bean.filter.FilterTrafficDistanceModel;
import com.dalretec.doctor.module.house.filter.data.FilterDataAccessor;
import com.dalretec.doctor.module.search.model.IdNameGroupModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommutingLayout extends DRFrameLayout {
    /**
     * Replaced on each initData call.
     */
    private FilterDataAccessor accessor;
    private RecyclerView rvFirst;
    private RecyclerView rvSecond;
    private RecyclerView rvThird;
    /**
     * Last data accepted by loadData; clearSelection rebuilds the columns from it. It stays null
     * until a non-empty list has loaded.
     */
    private FilterTrafficDistanceModel mData;
    private LineAdapter firstAdapter;
    private StationAdapter secondAdapter;
    private ScopeAdapter thirdAdapter;
    /**
     * Current choices shared by the three adapters: each adapter's select method writes one of
     * them, and a scope tap reads all three for the listener.
     */
    private FilterTrafficDistanceModel.GroupModel lineModel;
    private IdNameGroupModel stationModel;
    private IdNameModel scopeModel;
    private OnCommutingListener onCommutingListener;

    public CommutingLayout(Context context) {
        super(context);
    }

    public CommutingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommutingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout must be inflated into this view before initView, since initView looks up its
        // RecyclerViews by id.
        LayoutInflater.from(context).inflate(R.layout.layout_commuting, this);
        initView();
    }

    private void initView() {
        rvFirst = (RecyclerView) findViewById(R.id.rv_first);
        rvSecond = (RecyclerView) findViewById(R.id.rv_second);
        rvThird = (RecyclerView) findViewById(R.id.rv_third);
        rvFirst.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvSecond.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvThird.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Starts an asynchronous load. On success the result goes through loadData; on failure only a
     * short toast with the message is shown, and existing columns stay as they were.
     */
    public void initData() {
        accessor = new FilterDataAccessor();
        accessor.loadTrafficDistance()
                .subscribe(new DataCallback2<FilterTrafficDistanceModel>() {
                    @Override
                    public void onFailure(String message, int errCode) {
                        ToastUtils.showShortToast(message);
                    }

                    @Override
                    public void onSuccess(FilterTrafficDistanceModel data) {
                        CommutingLayout.this.loadData(data);
                    }
                });
    }

    public void loadData(FilterTrafficDistanceModel data) {
        // Null data or an empty line list is ignored entirely: the previous adapters stay, and
        // onDataLoaded is not called.
        if (data == null || ArrayUtils.isEmptyList(data.getList())) return;
        mData = data;
        firstAdapter = new LineAdapter<>(mContext, mData.getList());
        rvFirst.setAdapter(firstAdapter);
        // The station and scope columns start empty and are filled only when a line, then a
        // station, is selected.
        secondAdapter = new StationAdapter<>(mContext, new ArrayList<IdNameGroupModel>());
        rvSecond.setAdapter(secondAdapter);
        thirdAdapter = new ScopeAdapter<>(mContext, new ArrayList<IdNameModel>());
        rvThird.setAdapter(thirdAdapter);
        // Called after the adapters are attached, so the listener can call setItemSelect from
        // onDataLoaded.
        if (onCommutingListener != null) {
            onCommutingListener.onDataLoaded();
        }
    }

    /**
     * Nulls the three shared choices first, then rebuilds every adapter from mData so no row stays
     * highlighted. If nothing has loaded yet, loadData returns at once and only the fields are
     * cleared.
     */
    public void clearSelection() {
        lineModel = null;
        stationModel = null;
        scopeModel = null;
        loadData(mData);
    }

    /**
     * Does nothing before a successful load. Order matters: selecting the line refills the station
     * column, and selecting the station refills the scope column, so each later step highlights
     * and scrolls within the list just filled. The listener is not told.
     */
    public void setItemSelect(int lineId, int stationId, int scopeId) {
        if (firstAdapter == null) return;
        LineResult result = getLineById(firstAdapter.getData2(), lineId, stationId, scopeId);
        if (result == null) return;
        firstAdapter.setSelectedLine(result.line);
        scrollToPosition(firstAdapter.getData2(), result.line, rvFirst);
        if (secondAdapter != null) {
            secondAdapter.setSelectedStation(result.station);
            scrollToPosition(secondAdapter.getData2(), result.station, rvSecond);
        }
        if (thirdAdapter != null) {
            thirdAdapter.setSelectedScope(result.scope);
            scrollToPosition(thirdAdapter.getData2(), result.scope, rvThird);
        }
    }

    private <T> void scrollToPosition(List<T> dataList, T item, RecyclerView recyclerView) {
        if (ArrayUtils.isEmptyList(dataList)) return;
        int position = dataList.indexOf(item);
        // indexOf gives -1 for a missing item and 0 for the first row, and neither of these
        // triggers a scroll.
        if (position > 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    private LineResult getLineById(List<FilterTrafficDistanceModel.GroupModel> list, int lineId, int stationId, int scopeId) {
        if (ArrayUtils.isEmptyList(list)) return null;
        LineResult result = new LineResult();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == lineId) {
                result.line = list.get(i);
                List<IdNameGroupModel> stations = list.get(i).getList();
                // a matching line without stations keeps the search going
                if (ArrayUtils.isEmptyList(stations)) continue;
                for (int j = 0; j < stations.size(); j++) {
                    IdNameGroupModel station = stations.get(j);
                    if (station.getId() == stationId) {
                        result.station = station;
                        List<IdNameModel> scopes = station.getChildren();
                        // A station without scopes still counts as found, and the scope stays
                        // null.
                        if (ArrayUtils.isEmptyList(scopes)) return result;
                        for (int k = 0; k < scopes.size(); k++) {
                            IdNameModel scope = scopes.get(k);
                            if (scope.getId() == scopeId) {
                                result.scope = scope;
                                return result;
                            }
                        }
                        return result;
                    }
                }
                return result;
            }
        }
        return result;
    }

    public void setOnCommutingListener(OnCommutingListener onCommutingListener) {
        this.onCommutingListener = onCommutingListener;
    }

    /**
     * Holds the lookup's partial or full match; any level left unmatched is null.
     */
    private class LineResult {
        FilterTrafficDistanceModel.GroupModel line;
        IdNameGroupModel station;
        IdNameModel scope;
    }

    private static class ItemHolder extends BaseViewHolder<IdNameModel> {
        TextView nameView;
        ImageView arrowView;
        /**
         * Set by the owning adapter just before bindData, which reads it for the text's selected
         * state and the arrow.
         */
        boolean selected;

        public ItemHolder(Context context, ViewGroup group, int res) {
            super(context, group, res);
        }

        @Override
        public void initView2(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.tv_item_name);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);
        }

        @Override
        public void bindData(IdNameModel data, int position) {
            model = data;
            nameView.setText(data.getName());
            nameView.setSelected(selected);
            arrowView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Third column; a tap here is the only place onItemSelected fires.
     */
    private class ScopeAdapter<T extends IdNameModel> extends BaseRecyclerAdapter<T> implements BaseViewHolder.OnItemClickListener {
        private IdNameModel selectedScope;

        public ScopeAdapter(Context mContext, List<T> dataList) {
            super(mContext, dataList);
        }

        @Override
        public void setData2(List<T> dataList) {
            super.setData2(dataList);
            // A new scope list drops the old highlight, but the outer scopeModel keeps its last
            // value.
            selectedScope = null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemHolder holder = new ItemHolder(context, parent, R.layout.item_district_filter);
            holder.setItemClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IdNameModel item = dataList.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            // The highlight is decided by equals against the remembered selection, not by
            // position.
            itemHolder.selected = item.equals(selectedScope);
            itemHolder.bindData(item, position);
        }

        @Override
        public void onItemClick(int position, View view) {
            if (position < 0 || position >= dataList.size()) return;
            setSelectedScope(dataList.get(position));
            if (onCommutingListener != null) {
                // Reports the outer fields, so the line and station are whatever was last selected
                // in the other columns and may be null.
                onCommutingListener.onItemSelected(lineModel, stationModel, scopeModel);
            }
        }

        public void setSelectedScope(IdNameModel scope) {
            selectedScope = scope;
            // A null scope only clears the highlight field; scopeModel and the drawn rows stay as
            // they were.
            if (selectedScope != null) {
                scopeModel = selectedScope;
                notifyDataSetChanged();
            }
        }
    }

    private class StationAdapter<T extends IdNameGroupModel> extends BaseRecyclerAdapter<T> implements BaseViewHolder.OnItemClickListener {
        private IdNameGroupModel selectedStation;

        public StationAdapter(Context mContext, List<T> dataList) {
            super(mContext, dataList);
        }

        @Override
        public void setData2(List<T> dataList) {
            super.setData2(dataList);
            // Refilling after a line change forgets the previous station highlight.
            selectedStation = null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemHolder holder = new ItemHolder(context, parent, R.layout.item_district_filter);
            holder.setItemClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IdNameModel item = dataList.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.selected = item.equals(selectedStation);
            itemHolder.bindData(item, position);
        }

        @Override
        public void onItemClick(int position, View view) {
            if (position < 0 || position >= dataList.size()) return;
            setSelectedStation(dataList.get(position));
        }

        public void setSelectedStation(IdNameGroupModel station) {
            selectedStation = station;
            if (selectedStation != null) {
                stationModel = selectedStation;
                notifyDataSetChanged();
                // Replaces the scope list with this station's children, which also clears the
                // scope highlight through ScopeAdapter.setData2; scopeModel itself is not reset
                // here.
                thirdAdapter.setData2(selectedStation.getChildren());
                thirdAdapter.notifyDataSetChanged();
            }
        }
    }

    private class LineAdapter<T extends FilterTrafficDistanceModel.GroupModel> extends BaseRecyclerAdapter<T> implements BaseViewHolder.OnItemClickListener {
        private FilterTrafficDistanceModel.GroupModel selectedLine;

        public LineAdapter(Context mContext, List<T> dataList) {
            super(mContext, dataList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemHolder holder = new ItemHolder(context, parent, R.layout.item_district_filter);
            holder.setItemClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IdNameModel item = dataList.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.selected = item.equals(selectedLine);
            itemHolder.bindData(item, position);
        }

        @Override
        public void onItemClick(int position, View view) {
            if (position < 0 || position >= dataList.size()) return;
            setSelectedLine(dataList.get(position));
        }

        public void setSelectedLine(FilterTrafficDistanceModel.GroupModel transport) {
            selectedLine = transport;
            // A null line clears only this adapter's highlight field, with no redraw and no change
            // to lineModel or the other columns.
            if (selectedLine != null) {
                lineModel = selectedLine;
                notifyDataSetChanged();
                // Refilling the station column clears its highlight; the scope column and the
                // earlier station and scope are cleared as well.
                stationModel = null;
                scopeModel = null;
                secondAdapter.setData2(selectedLine.getList());
                secondAdapter.notifyDataSetChanged();
                thirdAdapter.setData2(new ArrayList<IdNameModel>());
                thirdAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * onDataLoaded fires after each accepted load, and onItemSelected on each tap in the scope
     * column.
     */
    public interface OnCommutingListener {
        void onItemSelected(FilterTrafficDistanceModel.GroupModel line, IdNameGroupModel station, IdNameModel scope);

        void onDataLoaded();
    }
}
