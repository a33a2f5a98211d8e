/*
 * Shows a load-more footer like the default one, but its end-of-data and empty texts are plain
 * strings that callers can replace after construction. setupViews inflates the shared layout and
 * reads the resource defaults once. onLoadFinish reads the fields on each call, so a setter takes
 * effect at the next finish callback.
 */
package com.dalretec.doctor.ui.widget.recycler.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dalretec.doctor.ui.AppResources;

public class LoadMoreTextFooterView extends DRLoadMoreAbstractView {

    private String mNoMoreText;

    private String mEmptyText;

    private TextView mTextView;

    public LoadMoreTextFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreTextFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreTextFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(AppResources.Layout.load_more_default_view, this);
        mTextView = (TextView) findViewById(AppResources.Id.txt_load_more);
        // Resolved to a String now so that setEmptyText and setNoMoreText can put in any text
        // without needing a resource id.
        mNoMoreText = getResources().getString(AppResources.Strings.no_data_more);
        mEmptyText = getResources().getString(AppResources.Strings.load_more_empty);
    }

    public void setEmptyText(String text) {
        this.mEmptyText = text;
    }

    public void setNoMoreText(String text) {
        this.mNoMoreText = text;
    }

    /**
     * Passes the size to TextView.setTextSize, which reads it in scaled pixels.
     */
    public void setTextSize(int size) {
        mTextView.setTextSize(size);
    }


    @Override
    public void onInit(LoadMoreContainer container) {
        mTextView.setText("");
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        mTextView.setText((AppResources.Strings.load_more_label));
        setVisibility(VISIBLE);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean isEmpty, boolean hasMore) {
        // When more data remains, nothing is written, so the loading text set by onLoading stays
        // until another callback changes it.
        if (!hasMore) {
            //是否显示已经全部加载完毕的UI效果
            if (isEmpty) {
                mTextView.setText(mEmptyText);
            } else {
                mTextView.setText(mNoMoreText);
            }
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        mTextView.setText(AppResources.Strings.load_more_click_to_load_more);
    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        mTextView.setText(AppResources.Strings.load_more_error);
    }
}
