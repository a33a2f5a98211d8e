/*
 * Shows comment tags as fixed-height cells and keeps a single selected tag through each tag's
 * isSelected flag. A tap selects that tag, unless clicks are disabled, and then always reports the
 * tag to the registered OnTagClickListener.
 */
package com.dalretec.doctor.module.house.comment.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.module.house.comment.HouseCommentTag;
import com.dalretec.doctor.module.house.comment.HouseCommentTagView;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.List;

/**
 * 小区评价标签适配器
 */

public class HouseCommentTagAdapter extends BaseRecyclerAdapter<HouseCommentTag> {

    private OnTagClickListener tagClickListener;

    /**
     * When false, taps still reach the listener but no longer move the selection.
     */
    private boolean clickable = true;

    public HouseCommentTagAdapter(Context context, List<HouseCommentTag> dataList, int index) {
        super(context, dataList);
        // Marks the preselected tag; an index outside the list, such as -1, is ignored.
        if (this.dataList != null && index >= 0 && index < this.dataList.size()) {
            this.dataList.get(index).isSelected = true;
        }
    }

    public void setOnItemClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HouseCommentTagView tagView = new HouseCommentTagView(context);
        int h = DisplayUtils.dip2px(context, 20);
        // Each cell fills its grid column and is 20dp tall.
        tagView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        return new TagViewHolder(tagView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HouseCommentTag tag = dataList.get(position);
        ((HouseCommentTagView) holder.itemView).setData(tag);
        // Click handlers are attached only if a listener was set before binding; otherwise the
        // cells ignore taps.
        if (tagClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable) {
                        selectTag(position);
                    }
                    tagClickListener.onTagClick(tag);
                }
            });
        }
    }

    private void selectTag(int index) {
        for (int i = 0, size = dataList.size(); i < size; i++) {
            // Exactly one tag ends up selected, and then every cell rebinds to redraw its state.
            dataList.get(i).isSelected = (index == i);
        }
        notifyDataSetChanged();
    }

    public interface OnTagClickListener {
        void onTagClick(HouseCommentTag tag);
    }

    private class TagViewHolder extends RecyclerView.ViewHolder {
        public TagViewHolder(View itemView) {
            super(itemView);
        }
    }

}
