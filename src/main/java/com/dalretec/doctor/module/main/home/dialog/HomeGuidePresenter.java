/*
 * Shows a highlight guide over guideView in activity as one task of the home dialog queue, then
 * routes to targetUrl when the user acts on it. The guide is created before the builder is
 * configured so the content view can hold it and close it; the builder is then applied to it. Both
 * the try button and the guide action dismiss the guide and open targetUrl, and the visibility
 * listener's onDismiss is what asks the queue for the next task.
 */
package com.dalretec.doctor.module.main.home.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.module.main.home.dialog.queue.DialogQueueListener;
import com.dalretec.doctor.module.main.home.dialog.queue.DialogTask;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.widget.guideView.Guide;
import com.dalretec.doctor.widget.guideView.GuideBuilder;
import com.dalretec.doctor.widget.guideView.GuideComponent;

public class HomeGuidePresenter implements DialogTask {
    private Activity activity;
    private View guideView;
    private String targetUrl;
    private DialogQueueListener listener;

    @Override
    public void show(Context context) {
        showGuide();
    }

    @Override
    public void attach(DialogQueueListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        listener = null;
    }

    private void showGuide() {
        GuideBuilder builder = new GuideBuilder();
        Guide guide = builder.createGuide();
        // The same padding of 20 is used on the left, top and right of the highlight; the bottom
        // padding is not set here.
        final int space = 20;
        builder.setTargetView(guideView)
               .setAlpha(150)
               .setHighlightPaddingLeft(space)
               .setHighlightPaddingTop(space)
               .setHighlightCorner(10)
               .setHighlightPaddingRight(space)
               .setOverlayTarget(false)
               .setOutsideTouchable(false);

        // Only the dismissal is reported to the queue; onShown is left empty, so this task never
        // calls onQueueStart.
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onQueueNext();
                }
            }
        });
        builder.addComponent(new GuideContentProvider(guide));
        builder.applyTo(guide);
        // The guide action does the same as the try button: dismiss, then open targetUrl through
        // the router.
        guide.setOnGuideActionListener(() -> onGuideFinished(guide));
        guide.setShouldCheckLocation(false);
        guide.show(activity);
    }

    void onGuideFinished(Guide guide) {
        guide.dismiss();
        DRRouterManager.open(activity, targetUrl);
    }

    /**
     * Supplies the content view laid over the guide; its offsets, shape and radius are fixed
     * values.
     */
    private class GuideContentProvider implements GuideComponent {
        private Guide guide;

        public GuideContentProvider(Guide guide) {
            this.guide = guide;
        }

        @Override
        public View createView(LayoutInflater layoutInflater) {
            RelativeLayout layout = (RelativeLayout)layoutInflater.inflate(
                R.layout.layout_guide_city, null);

            ImageView ivTry = (ImageView)layout.findViewById(R.id.iv_try);
            ivTry.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // guide comes from the constructor, which showGuide calls with a created
                    // guide, so this check only matters for a provider built with null.
                    if (guide != null) {
                        guide.dismiss();
                    }
                    DRRouterManager.open(activity, targetUrl);
                }
            });
            return layout;
        }

        @Override
        public int getOffsetX() {
            return 0;
        }

        @Override
        public int getOffsetY() {
            return 0;
        }

        @Override
        public int getShape() {
            return 2;
        }

        @Override
        public int getRadius() {
            return 16;
        }
    }
}
