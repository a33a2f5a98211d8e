/*
 * A loading indicator that inflates its own layout from every constructor. It shows itself by
 * becoming VISIBLE, and it hides with GONE so it takes no layout space while idle.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.laoding.DRLoadingView;

public class RabbitLoadingView extends DRLoadingView {
    public RabbitLoadingView(Context context) {
        super(context);
        initView();
    }

    public RabbitLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RabbitLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated with this view as the parent, so its children are added here.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_rabbit_loading, this);


    }

    @Override
    public void startLoading() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismissLoading() {
        setVisibility(GONE);
    }
}
