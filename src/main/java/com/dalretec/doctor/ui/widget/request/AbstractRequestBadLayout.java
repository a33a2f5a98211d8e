/*
 * Holds two error panels, one for no network and one for a failed request, and picks which one to
 * show each time the layout is made visible. Subclasses build the panels and decide both
 * connectivity and retry; init adds both panels as children.
 */
package com.dalretec.doctor.ui.widget.request;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalretec.doctor.ui.widget.DRFrameLayout;

public abstract class AbstractRequestBadLayout extends DRFrameLayout {
    private View networkErrorView, requestErrorView;

    public abstract boolean isNetworkConnect();

    public abstract void refreshData();

    public abstract View createNetworkErrorView();

    public abstract View createRequestErrorView();

    public AbstractRequestBadLayout(Context context) {
        super(context);
    }


    public AbstractRequestBadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractRequestBadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        networkErrorView = createNetworkErrorView();
        requestErrorView = createRequestErrorView();
        addView(networkErrorView);
        addView(requestErrorView);
    }

    @Override
    public void setVisibility(int visibility) {
        //当布局显示的时候去判断是什么错误
        if (visibility == View.VISIBLE) {
            if (!isNetworkConnect()) {
                //无网络
                networkErrorView.setVisibility(View.VISIBLE);
                requestErrorView.setVisibility(View.GONE);
            } else {
                //网络异常
                networkErrorView.setVisibility(View.GONE);
                requestErrorView.setVisibility(View.VISIBLE);
            }
        }
        super.setVisibility(visibility);
    }

}
