/*
 * Concrete loading indicator. Each constructor inflates the loading layout into this view, and the
 * view then shows or hides itself by switching its own visibility.
 */
package com.dalretec.doctor.ui.laoding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.ui.AppResources;

public class LoadingView extends DRLoadingView {

    public LoadingView(Context context) {
        super(context);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout as children of this view.
        LayoutInflater.from(getContext()).inflate(AppResources.Layout.layout_loading, this);
    }

    @Override
    public void startLoading() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismissLoading() {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        setVisibility(GONE);
    }
}
