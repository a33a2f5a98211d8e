/*
 * Renders each comment model as a full-width HouseCommentLayout row and opens that comment's
 * detail page when the row is tapped. The cityId and houseId given at construction are passed to
 * every row's setData and to the detail page, together with the tapped model's id.
 */
package com.dalretec.doctor.module.house.comment.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.module.house.comment.HouseCommentDetailActivity;
import com.dalretec.doctor.module.house.comment.HouseCommentLayout;
import com.dalretec.doctor.module.house.comment.HouseCommentModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;

import java.util.List;

/**
 * 小区评价列表适配器
 */

public class HouseCommentAdapter extends BaseRecyclerAdapter<HouseCommentModel> {

    /**
     * Kept from construction and forwarded to every row and to the detail page; they do not vary
     * per item.
     */
    private int cityId;
    private int houseId;

    public HouseCommentAdapter(Context context, List<HouseCommentModel> dataList, int cityId, int houseId) {
        super(context, dataList);
        this.cityId = cityId;
        this.houseId = houseId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HouseCommentViewHolder(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HouseCommentViewHolder h = (HouseCommentViewHolder) holder;
        h.bindData(dataList.get(position), position);
    }

    private class HouseCommentViewHolder extends BaseViewHolder<HouseCommentModel> implements BaseViewHolder.OnItemClickListener {

        private HouseCommentLayout commentLayout;

        public HouseCommentViewHolder(Context context, ViewGroup parent) {
            super(context, parent, new HouseCommentLayout(context));
            // The row view is built in code, so it gets explicit list params here: full width,
            // with height sized to its content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void initView2(View view) {
            commentLayout = (HouseCommentLayout) view;
            // The holder handles its own item clicks; onItemClick then opens the detail page for
            // whichever model was last bound to it.
            setItemClickListener(this);
        }

        @Override
        public void bindData(HouseCommentModel model, int position) {
            this.model = model;
            // The divider line is hidden only on the last row: with 5 items, position 4 gives 4 !=
            // 4, which is false, so that row shows no line.
            commentLayout.setLineVisibility(position != getItemCount() - 1);
            commentLayout.setData(model, cityId, houseId);
        }

        @Override
        public void onItemClick(int position, View view) {
            HouseCommentDetailActivity.gotoPage(context, cityId, houseId, model.id);
        }
    }

}
