/*
 * Presents one list built from five consecutive ranges: header views, leading DRModel rows, the
 * wrapped inner adapter's items, trailing DRModel rows, then footer views. getItemViewType maps a
 * position to its range. It returns -1 for headers, -2 for footers, a model's adapterItemType for
 * model rows, or the inner adapter's own type, and creation and binding dispatch on that value.
 * Model rows are built by a ViewHolderFactory keyed by view type, filled through
 * registerHolderType. Header and footer creation reads currentIndex, which getItemViewType sets,
 * so it depends on that call having just run for the position being created.
 */
package com.dalretec.doctor.ui.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.ui.widget.recycler.holder.ViewHolderFactory;

import java.util.List;

public class HeaderAndFooterAdapter extends RecyclerView.Adapter {

    /**
     * Returned by getItemViewType only when no range claims the position. It is also the boundary
     * below which onCreateViewHolder and onBindViewHolder treat a type as a factory-registered
     * model type, so model types must be less than -3.
     */
    public static final int VIEW_TYPE_DUMMY_HEAD = -3;

    public static final int VIEW_TYPE_FOOTER = -2;
    public static final int VIEW_TYPE_HEADER = -1;
    private DRHeaderAndFooterRecyclerView recyclerView;
    private RecyclerView.Adapter innerAdapter;
    private ViewHolderFactory holderFactory;
    /**
     * Rows shown right after the headers; null counts as empty.
     */
    private List<DRModel> models;
    private List<View> headerViews;
    private List<View> footerViews;
    /**
     * Rows shown after the inner items and before the footers; null counts as empty.
     */
    private List<DRModel> trailingModels;
    /**
     * Index handed from getItemViewType to onCreateViewHolder: the header index for headers, or an
     * offset past the inner items for footers.
     */
    private int currentIndex;

    public HeaderAndFooterAdapter(DRHeaderAndFooterRecyclerView recyclerView, RecyclerView.Adapter innerAdapter,
                                  List<View> headerViews, List<View> footerViews, List<DRModel> models, List<DRModel> trailingModels) {
        super();
        this.recyclerView = recyclerView;
        this.innerAdapter = innerAdapter;
        this.headerViews = headerViews;
        this.footerViews = footerViews;
        this.models = models;
        this.trailingModels = trailingModels;
        holderFactory = new ViewHolderFactory(recyclerView.getContext());
    }

    /**
     * Maps a view type to a holder class. The index must equal the adapterItemType of the models
     * it will show and be below VIEW_TYPE_DUMMY_HEAD, or onCreateViewHolder never asks the factory
     * for it.
     */
    public void registerHolderType(int index, Class<? extends BaseViewHolder> holderClass) {
        holderFactory.registerHolder(toKey(index), holderClass);
    }

    /**
     * Number of positions before the inner adapter's first item, which is also the offset
     * subtracted to turn a list position into an inner position.
     */
    public int getLeadingCount() {
        return getHeaderCount() + getModelCount();
    }

    public int getHeaderCount() {
        return headerViews != null ? headerViews.size() : 0;
    }

    public int getModelCount() {
        return models != null ? models.size() : 0;
    }

    public int getTrailingCount() {
        return getFooterCount() + getFooterModelCount();
    }

    public int getFooterCount() {
        return footerViews != null ? footerViews.size() : 0;
    }

    public int getFooterModelCount() {
        return trailingModels != null ? trailingModels.size() : 0;
    }

    public int getInnerCount() {
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    @Override
    public int getItemCount() {
        // Sum of all five ranges. For example, 1 header, 2 models, 3 inner items, 0 trailing
        // models and 2 footers give 8 positions, with the footers at 6 and 7.
        return getLeadingCount() + getInnerCount() + getTrailingCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Remembered so onCreateViewHolder knows which header view to wrap; for headers the
            // list position is the header index.
            currentIndex = position;
            return VIEW_TYPE_HEADER;
        }
        // Null unless the position falls in the leading model range.
        DRModel model = getModelAt(position);
        if (model != null) {
            return model.adapterItemType;
        }
        int innerTailIndex = getLeadingCount();
        int count = 0;
        // With 3 leading positions and 3 inner items, position 5 gives localPosition 2 and returns
        // the inner adapter's own type unchanged. count stays 0 when there are no inner items or
        // the position is before them, and it feeds the footer index below.
        if (getInnerCount() > 0 && position >= innerTailIndex) {
            int localPosition = position - innerTailIndex;
            //判断是否在innerAdapter的范围内
            count = innerAdapter.getItemCount();
            if (localPosition < count) {
                return innerAdapter.getItemViewType(localPosition);
            }
        }
        DRModel trailModel = getTrailingModelAt(position);
        if (trailModel != null) {
            return trailModel.adapterItemType;
        }
        if (isFooterPosition(position)) {
            // Offset past the inner items: with 3 leading, 3 inner and 0 trailing rows, position 7
            // gives 1, the second footer. Any trailing model rows are included in this offset, and
            // onCreateViewHolder clamps the result to the last footer index.
            currentIndex = position - innerTailIndex - count;
            return VIEW_TYPE_FOOTER;
        }
        // Every position from 0 to getItemCount()-1 is claimed by one of the ranges above, so this
        // is reached only for some positions outside the list.
        return VIEW_TYPE_DUMMY_HEAD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types below -3 are model types, built by the factory from the class registered under the
        // same number.
        if (viewType < VIEW_TYPE_DUMMY_HEAD) {
            BaseViewHolder dataHolder = holderFactory.createHolder(toKey(viewType), parent);
            holder = dataHolder;
            // Full span keeps a model row from sharing a line with other columns in a staggered
            // grid.
            if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // 判断当前上下文中的布局管理器是否是瀑布流布局管理器
                StaggeredGridLayoutManager.LayoutParams staggerLayoutParams = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, // 宽
                        ViewGroup.LayoutParams.WRAP_CONTENT); // 高

                // 设置当前 Item 占用瀑布流中一行
                staggerLayoutParams.setFullSpan(true);
                dataHolder.itemView.setLayoutParams(staggerLayoutParams);//设置一列占满
            }

        } else {
            switch (viewType) {
                case VIEW_TYPE_HEADER: {//顶部View
                    // Uses the index stored by the getItemViewType call that ran for this position
                    // just before creation.
                    View view = headerViews.get(currentIndex);
                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        // 判断当前上下文中的布局管理器是否是瀑布流布局管理器
                        FrameLayout frameLayout = new FrameLayout(view.getContext());
                        // The header view goes inside a new FrameLayout that becomes the item
                        // view, so the staggered layout params below land on the wrapper rather
                        // than on the header view itself.
                        frameLayout.addView(view);

                        view = frameLayout;
                        holder = new WrappedHolder(view);
                        StaggeredGridLayoutManager.LayoutParams staggerLayoutParams = new StaggeredGridLayoutManager.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, // 宽
                                ViewGroup.LayoutParams.WRAP_CONTENT); // 高
                        // 设置当前 Item 占用瀑布流中一行
                        staggerLayoutParams.setFullSpan(true);
                        holder.itemView.setLayoutParams(staggerLayoutParams);//设置一列占满
                    } else {
                        holder = new WrappedHolder(view);
                    }
                    // All headers share one view type and onBindViewHolder binds nothing for it,
                    // so a reused holder would keep showing the header it was created for. With
                    // two or more headers, recycling is therefore turned off.
                    if (headerViews.size() >= 2) {//多个头部时不复用
                        holder.setIsRecyclable(false);
                    }
                }
                break;
                case VIEW_TYPE_FOOTER: {//底部view
                    int footerCount = footerViews.size();
                    // Clamps the footer index; for example, with 2 footers an offset of 3 becomes
                    // 1.
                    if (currentIndex >= footerCount) {
                        currentIndex = footerCount - 1;
                    }
                    View view = footerViews.get(currentIndex);
                    // A view can have only one parent, so a footer still attached to an earlier
                    // wrapper is detached before it is added again.
                    ViewParent parent2 = view.getParent();
                    if (parent2 != null) {
                        ((ViewGroup) parent2).removeView(view);
                    }
                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        // 判断当前上下文中的布局管理器是否是瀑布流布局管理器
                        FrameLayout frameLayout = new FrameLayout(view.getContext());
                        frameLayout.addView(view);

                        view = frameLayout;
                        holder = new WrappedHolder(view);
                        StaggeredGridLayoutManager.LayoutParams staggerLayoutParams = new StaggeredGridLayoutManager.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, // 宽
                                ViewGroup.LayoutParams.WRAP_CONTENT); // 高
                        // 设置当前 Item 占用瀑布流中一行
                        staggerLayoutParams.setFullSpan(true);
                        holder.itemView.setLayoutParams(staggerLayoutParams);//设置一列占满
                    } else {
                        holder = new WrappedHolder(view);
                    }
                    if (footerViews.size() >= 2) {//多个底部时不复用
                        holder.setIsRecyclable(false);
                    }
                }
                break;
                case VIEW_TYPE_DUMMY_HEAD: {
                    // An empty view created fresh each time; in a staggered grid its wrapper takes
                    // the full width and matches the parent's height.
                    View view = new View(recyclerView.getContext());
                    view.setVisibility(View.VISIBLE);
                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        // 判断当前上下文中的布局管理器是否是瀑布流布局管理器
                        FrameLayout frameLayout = new FrameLayout(view.getContext());
                        frameLayout.addView(view);

                        view = frameLayout;
                        holder = new WrappedHolder(view);
                        StaggeredGridLayoutManager.LayoutParams staggerLayoutParams = new StaggeredGridLayoutManager.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, // 宽
                                ViewGroup.LayoutParams.MATCH_PARENT); // 高
                        // 设置当前 Item 占用瀑布流中一行
                        staggerLayoutParams.setFullSpan(true);
                        holder.itemView.setLayoutParams(staggerLayoutParams);//设置一列占满
                    } else {
                        holder = new WrappedHolder(view);
                    }
                }
                break;
                default:
                    // Non-negative types belong to the inner adapter, which creates its own
                    // holder.
                    holder = innerAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        return holder;
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        // Lifecycle calls go to the inner adapter for every position outside the header and footer
        // ranges, which includes the leading and trailing model rows.
        if (innerAdapter != null && !isHeaderPosition(position) && !isFooterPosition(position)) {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int position = holder.getAdapterPosition();
        if (innerAdapter != null && !isHeaderPosition(position) && !isFooterPosition(position)) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Forwarded so the inner adapter receives attach and detach to the RecyclerView as if it
        // were set on it directly.
        if (innerAdapter != null) {
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (innerAdapter != null) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        int position = holder.getAdapterPosition();
        if (innerAdapter != null && !isHeaderPosition(position) && !isFooterPosition(position)) {
            innerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type for this position; this call also overwrites currentIndex for header
        // and footer positions.
        int viewType = getItemViewType(position);
        // Header, footer and placeholder types (-1 to -3) get no binding, because their views are
        // fixed when created.
        if (viewType < VIEW_TYPE_DUMMY_HEAD) {
            if (holder instanceof BaseViewHolder) {
                // getModel returns the leading or trailing DRModel at this position.
                DRModel model = getModel(position);
                ((BaseViewHolder) holder).bindData(model, position);
            }
        } else if (viewType >= 0) {
            // Shifts to the inner adapter's own numbering; with 3 leading positions, position 4
            // binds inner item 1.
            int innerIndex = position - getLeadingCount();
            if (innerAdapter != null && innerIndex < innerAdapter.getItemCount()) {
                innerAdapter.onBindViewHolder(holder, innerIndex);
            }
        }
    }

    /**
     * Null for header, inner and footer positions.
     */
    public DRModel getModel(int position) {
        DRModel model = getModelAt(position);
        if (model != null) {
            return model;
        }
        model = getTrailingModelAt(position);
        if (model != null) {
            return model;
        }
        return null;
    }

    private boolean isHeaderPosition(int position) {
        return getHeaderCount() > 0 && position < getHeaderCount();
    }

    private boolean isModelPosition(int position) {
        return getModelCount() > 0 && position >= getHeaderCount() && position < getLeadingCount();
    }

    private boolean isFooterPosition(int position) {
        // The last getFooterCount() positions; with 8 items and 2 footers, these are positions 6
        // and 7.
        return getFooterCount() > 0 && position >= getItemCount() - getFooterCount();
    }

    private boolean isTrailingPosition(int position) {
        // The getFooterModelCount() positions just before the footers.
        return getFooterModelCount() > 0 && position >= getItemCount() - getTrailingCount() && position < getItemCount() - getFooterCount();
    }

    private DRModel getModelAt(int position) {
        if (!isModelPosition(position)) {
            return null;
        }
        // Subtracts the headers to index into models; with 1 header, position 2 reads models[1].
        return models.get(position - getHeaderCount());
    }

    private DRModel getTrailingModelAt(int position) {
        if (!isTrailingPosition(position)) {
            return null;
        }
        // Offset from the first position after the inner items; with 3 leading and 2 inner
        // positions, position 5 reads trailingModels[0].
        int offset = position - getLeadingCount() - getInnerCount();
        return trailingModels.get(offset);
    }

    /**
     * Boxes the view type to an Integer, so registration and creation look up the same map key for
     * the same number.
     */
    private Object toKey(int viewType) {
        return viewType;
    }


    /**
     * Plain holder for header, footer and placeholder views, which are never rebound.
     */
    class WrappedHolder extends RecyclerView.ViewHolder {
        public WrappedHolder(View itemView) {
            super(itemView);
        }
    }
}
