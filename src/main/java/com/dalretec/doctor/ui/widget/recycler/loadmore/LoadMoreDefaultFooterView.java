/*
 * Shows a load-more footer as one line of text from an inflated layout, and maps each
 * LoadMoreStateListener callback to a fixed string resource. Every constructor chains into
 * setupViews, which must run before any callback because every callback writes to mTextView.
 */
package com.dalretec.doctor.ui.widget.recycler.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dalretec.doctor.ui.AppResources;

public class LoadMoreDefaultFooterView extends DRLoadMoreAbstractView {

    private TextView mTextView;

    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // Inflates straight into this view, so the layout's root is attached under this
        // RelativeLayout.
        LayoutInflater.from(getContext()).inflate(AppResources.Layout.load_more_default_view, this);
        mTextView = (TextView) findViewById(AppResources.Id.txt_load_more);
    }


    @Override
    public void onInit(LoadMoreContainer container) {
        mTextView.setText("");
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        mTextView.setText((AppResources.Strings.load_more_label));
        // Only onLoading makes the footer visible, and no callback here hides it again, so a
        // visibility set elsewhere lasts until the next load.
        setVisibility(VISIBLE);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean isEmpty, boolean hasMore) {
        // Example: with isEmpty true and hasMore false the empty text is shown; with hasMore true
        // the click-to-load text is shown, the same text onWaitToLoadMore sets.
        if (!hasMore) {
            //是否显示已经全部加载完毕的UI效果
            if (isEmpty) {
                mTextView.setText(AppResources.Strings.load_more_empty);
            } else {
                mTextView.setText(AppResources.Strings.no_data_more);
            }
        } else {
            mTextView.setText(AppResources.Strings.load_more_click_to_load_more);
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
