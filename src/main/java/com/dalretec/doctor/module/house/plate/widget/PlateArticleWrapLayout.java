/*
 * Shows a titled, horizontally scrolling row of article cards and hides itself when there are
 * none. init inflates the layout and sets up the horizontal list and its spacing once. setData
 * then fills the title and installs a fresh ArticleAdapter over the given list. The adapter builds
 * an ArticleHolder for each card and binds the item at that position, and tapping a card opens
 * that article's detail screen by its id.
 */
package com.dalretec.doctor.module.house.plate.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.dr.detail.DrDetailActivity;
import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.ui.widget.recycler.DRRecyclerView;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.DisplayUtils;

import java.util.List;

/**
 * 楼盘学院布局
 */
public class PlateArticleWrapLayout extends DRFrameLayout {
    private DRRecyclerView rvArticleList;
    private TextView tvTitle;

    public PlateArticleWrapLayout(Context context) {
        super(context);
    }

    public PlateArticleWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlateArticleWrapLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(mContext).inflate(R.layout.layout_other_article_wrap, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rvArticleList = (DRRecyclerView) findViewById(R.id.rv_article_list);
        rvArticleList.instanceForListView(LinearLayoutManager.HORIZONTAL, false);
        // Every card gets 10dp on its right, the last one included, and no left offset, so three
        // cards add 30dp of gaps in total.
        rvArticleList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = DisplayUtils.dip2px(mContext, 10);
            }
        });
    }

    /**
     * When ArrayUtils.isEmptyList reports the list empty, the whole layout is hidden and the title
     * and the cards from an earlier call are left as they were.
     */
    public void setData(String title, List<PlateLifeModel.PlateInfoModel> dataList) {
        if (ArrayUtils.isEmptyList(dataList)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            tvTitle.setText(title);
            // A new adapter is built on every call instead of updating the old one, so a second
            // call replaces the cards wholesale.
            ArticleAdapter adapter = new ArticleAdapter(mContext, dataList);
            rvArticleList.setAdapter(adapter);
        }
    }

    /**
     * Holds one card; its tvTitle is its own field for the card title, separate from the section
     * title view of the enclosing layout.
     */
    class ArticleHolder extends BaseViewHolder<PlateLifeModel.PlateInfoModel> {
        private TextView tvTitle, tvAuthor;

        public ArticleHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_plate_article);
        }

        @Override
        public void initView2(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvAuthor = (TextView) itemView.findViewById(R.id.tv_author);
        }

        @Override
        public void bindData(final PlateLifeModel.PlateInfoModel model, int position) {
            tvTitle.setText(model.getTitle());
            tvAuthor.setText(model.getAuthor());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticle(model, v);
                }
            });
        }

        void openArticle(PlateLifeModel.PlateInfoModel model, View v) {
            // Starts the detail screen with the model's article id and a fixed 0 as the last
            // argument.
            DrDetailActivity.launchActivity(context, model.getArticleId(), 0);
        }
    }

    private class ArticleAdapter extends BaseRecyclerAdapter<PlateLifeModel.PlateInfoModel> {

        public ArticleAdapter(Context context, List<PlateLifeModel.PlateInfoModel> dataList) {
            super(context, dataList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleHolder(context, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ArticleHolder) holder).bindData(dataList.get(position), position);
        }
    }

}
