/*
 * Full-screen error view for failed network requests, shown over an activity's content through its
 * Builder. The Builder sets the background, retry callback, title and status-bar flags on a new
 * layout. Its show method wraps the layout in a transparent container and adds that container with
 * addContentView. When the base layout calls refreshData, the view removes itself from the
 * container and then calls the retry callback, so the caller can reload and show a new error view
 * if that fails too.
 */
package com.dalretec.doctor.module.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.widget.request.DefaultRequestBadLayout;
import com.dalretec.doctor.utils.WindowUtil;

public class NetRequestErrorLayout extends DefaultRequestBadLayout {
    private RetryListener       mRefreshCallBack;

    private boolean             hasTitle = false;
    private boolean             fitWindow;

    public NetRequestErrorLayout(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    public NetRequestErrorLayout(Context context) {
        this(context, null);
    }

    public NetRequestErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void refreshData() {
        // Without a retry callback nothing happens and the error view stays on screen. With one,
        // the view is removed before onRefresh runs, so a reload that fails again can add a fresh
        // error view.
        if (mRefreshCallBack != null) {
            removeFromParent();
            mRefreshCallBack.onRefresh();
        }
    }

    /**
     * Detaches this view from the container that show put it in, so it relies on the view being
     * attached to a ViewGroup at that point.
     */
    private void removeFromParent() {
        ViewGroup parent = (ViewGroup) getParent();
        parent.removeView(this);
    }

    /**
     * Pushes the view below the title bar when hasTitle is set, and also below the status bar when
     * fitWindow is set. The float dimension and the status-bar height are added before the cast,
     * so a 48.5 px title bar and a 24 px status bar give a top margin of (int) 72.5 = 72.
     */
    public LinearLayout.LayoutParams getMarginLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if(hasTitle) {
            if(fitWindow) {
                layoutParams.setMargins(0, (int) (mContext.getResources().getDimension(R.dimen.title_bar_height) + WindowUtil.getStatusBarHeight(mContext)), 0, 0);
            }else{
                layoutParams.setMargins(0, (int) (mContext.getResources().getDimension(R.dimen.title_bar_height)), 0, 0);
            }
        }else{
            layoutParams.setMargins(0, 0, 0, 0);
        }
        return layoutParams;
    }

    public static class Builder {

        private final NetRequestErrorLayout   errorLayout;
        private       Context                 context;
        private       LinearLayout            container;

        /**
         * Fields are written directly on the new layout, which is possible because the Builder is
         * nested in its class.
         */
        public Builder(Context context, RetryListener refreshCallBack, boolean hasTitle, boolean fitWindow) {
            this.context = context;
            errorLayout = new NetRequestErrorLayout(context);
            errorLayout.setBackgroundResource(R.color.color_F0F0F0);
            errorLayout.mRefreshCallBack = refreshCallBack;
            errorLayout.hasTitle = hasTitle;
            errorLayout.fitWindow = fitWindow;
            errorLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Leaves fitWindow false, so the margin covers only the title bar.
         */
        public Builder(Context context, RetryListener refreshCallBack, boolean hasTitle) {
            this(context, refreshCallBack, hasTitle, false);
        }

        public LinearLayout createContainer() {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return linearLayout;
        }

        public void show(BaseActivity activity) {
            // The container is created lazily and kept by the Builder.
            if (container == null) {
                container = createContainer();
            }
            container.addView(errorLayout, errorLayout.getMarginLayoutParams());
            // addContentView places the container over the activity's existing content with the
            // full-size params set in createContainer.
            activity.addContentView(container, container.getLayoutParams());
        }

    }

    public interface RetryListener {
        public void onRefresh();
    }


}
