/*
 * Gives a RecyclerView quick linear or grid layout setup and routes divider and spacing settings
 * to one RecyclerDividerDecoration. Any divider setter creates and adds the decoration the first
 * time it runs. Each setter then calls invalidateItemDecorations so item offsets and drawing are
 * recomputed with the new value.
 */
package com.dalretec.doctor.ui.widget.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView 基类：快捷设置列表、网格布局，分割线由 RecyclerDividerDecoration 绘制。
 */
public class DRRecyclerView extends RecyclerView {

    private RecyclerDividerDecoration dividerDecoration;

    public DRRecyclerView(Context context) {
        this(context, null);
    }

    public DRRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 列表布局
     *
     * @param orientation   LinearLayoutManager.VERTICAL 或 HORIZONTAL
     * @param reverseLayout 是否反向
     */
    public void instanceForListView(int orientation, boolean reverseLayout) {
        // Replaces any layout manager set before.
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, reverseLayout));
    }

    /**
     * 网格布局
     */
    public void instanceForGridView(int spanCount, int orientation, boolean reverseLayout) {
        setLayoutManager(new GridLayoutManager(getContext(), spanCount, orientation, reverseLayout));
    }

    /**
     * 横向分割线（行与行之间）的高度
     */
    public void setDividerHorizontalHeight(int height) {
        getDividerDecoration().setHorizontalDividerHeight(height);
        // invalidateItemDecorations makes the RecyclerView recompute item offsets and redraw, so
        // the new size shows at once.
        invalidateItemDecorations();
    }

    /**
     * 纵向分割线（列与列之间）的宽度
     */
    public void setDividerVerticalHeight(int width) {
        getDividerDecoration().setVerticalDividerWidth(width);
        invalidateItemDecorations();
    }

    public void setDividerHorizontal(Drawable divider) {
        getDividerDecoration().setHorizontalDivider(divider);
        invalidateItemDecorations();
    }

    /**
     * item 两侧的边距
     */
    public void setItemViewBothSidesMargin(int margin) {
        getDividerDecoration().setSpacing(margin);
        invalidateItemDecorations();
    }

    /**
     * 第一行上方（有头部时）是否留出分割线
     */
    public void setShowFirstRowDividerHeight(boolean show) {
        getDividerDecoration().setIncludeHeader(show);
        invalidateItemDecorations();
    }

    private RecyclerDividerDecoration getDividerDecoration() {
        // The decoration reads the layout manager when it is built, so it is made on first use,
        // after instanceForListView or instanceForGridView.
        if (dividerDecoration == null) {
            dividerDecoration = new RecyclerDividerDecoration(this, null, null, 0, 0);
            // Added only once; later setters change this same instance, so decorations never
            // stack.
            addItemDecoration(dividerDecoration);
        }
        return dividerDecoration;
    }
}
