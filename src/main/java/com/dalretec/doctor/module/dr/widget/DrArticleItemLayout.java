/*
 * Binds one article to a list row showing the title, publish time, author, count, cover image and
 * divider. On a tap it notifies the click callback, marks the article read and opens the detail
 * screen for its id with the page code set through setSourcePage. The read state is shown through
 * the title's selected state.
 */
package com.dalretec.doctor.module.dr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.base.ItemClickCallback;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.module.dr.detail.DrDetailActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

public class DrArticleItemLayout extends DRFrameLayout {

    private DRImageView ivImage;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvAuthor;
    private TextView tvCount;
    private View lineView;

    private DrArticleModel data;
    private ItemClickCallback<DrArticleModel> clickCallback;
    /**
     * Passed through to the detail screen; it stays 0 unless setSourcePage is called.
     */
    private int mSourcePage;

    public DrArticleItemLayout(Context context) {
        super(context);
    }

    public DrArticleItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrArticleItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        LayoutInflater.from(context).inflate(R.layout.layout_dr_list_article, this);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvAuthor = (TextView) findViewById(R.id.tv_author);
        tvCount = (TextView) findViewById(R.id.tv_count);
        ivImage = (DRImageView) findViewById(R.id.iv_image);
        lineView = findViewById(R.id.line);
    }

    public void setSourcePage(int pag){
        mSourcePage = pag;
    }

    public void setData(final DrArticleModel model){
        // Skips rebinding when the same model object is passed again, so the views and the click
        // listener are rebuilt only for a new item.
        if (data != model){
            data = model;

            tvTitle.setText(data.getTitle());
            tvTitle.setSelected(model.isArticleRead());
            tvTime.setText(data.getPubTime());
            tvAuthor.setText(data.getAuthor());
            tvCount.setText(String.valueOf(data.getCount()));
            DRImageLoader.loadUrl(ivImage, data.getImage(), R.mipmap.default_article_item);

            // INVISIBLE rather than GONE keeps the divider's space in the layout, so hiding it
            // does not change the row height.
            lineView.setVisibility(data.isShowLine() ? VISIBLE : INVISIBLE);

            setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The callback runs before the read status is set, so it sees the article as
                    // it was before this tap.
                    if (clickCallback != null){
                        clickCallback.onItemClick(data);
                    }

                    // Marks the article read on the shared model and refreshes the title's
                    // selected state at once, without waiting for the list to rebind.
                    data.setReadStatus(1);
                    tvTitle.setSelected(model.isArticleRead());

                    goToDetail();
                }
            });
        }
    }

    private void goToDetail() {
        if (data != null){
            DrDetailActivity.launchActivity(mContext, data.getId(), mSourcePage);
        }
    }

    public void setClickCallback(ItemClickCallback<DrArticleModel> item) {
        clickCallback = item;
    }
}
