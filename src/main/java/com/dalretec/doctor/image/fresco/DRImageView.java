package com.dalretec.doctor.image.fresco;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalretec.doctor.image.ImageDisplayer;
import com.dalretec.doctor.image.ImageLoadCallback;
import com.dalretec.doctor.image.options.ImageSize;

/**
 * Fresco drawee view that loads a url through its own controller. display parses the url, installs
 * a placeholder if one is given, and attaches a listener that turns Fresco's final-image and
 * failure events into ImageLoadCallback calls. Once the view has been laid out it also asks for a
 * decode sized to the view, then swaps in the new controller while reusing the old one. The
 * shorter overloads pass null for the missing placeholder and callback.
 */
public class DRImageView extends SimpleDraweeView implements ImageDisplayer {

    public DRImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public DRImageView(Context context) {
        super(context);
    }

    public DRImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DRImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DRImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void display(String url, Integer placeholder, final ImageLoadCallback callback) {
        // A null url becomes an empty string, so Uri.parse is never handed null.
        Uri uri = Uri.parse(url == null ? "" : url);
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (placeholder != null) {
            // When the view has no hierarchy, a new one is built whose placeholder is the
            // resource's drawable scaled CENTER_INSIDE; an existing hierarchy just gets the
            // placeholder id.
            if (hierarchy == null) {
                hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                        .setPlaceholderImage(getResources().getDrawable(placeholder), ScalingUtils.ScaleType.CENTER_INSIDE)
                        .build();
                setHierarchy(hierarchy);
            } else {
                hierarchy.setPlaceholderImage(placeholder);
            }
        }
        PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController());
        if (callback != null) {
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @javax.annotation.Nullable ImageInfo imageInfo, @javax.annotation.Nullable Animatable
                        animatable) {
                    callback.onSuccess(new ImageSize(imageInfo.getWidth(), imageInfo.getHeight()));
                }

                @Override
                public void onFailure(String id, @javax.annotation.Nullable Throwable throwable) {
                    callback.onFailure(throwable);
                }
            });
        }
        int width = getWidth();
        int height = getHeight();
        // Before the first layout both sizes are zero, so no resize is asked for and the image
        // decodes at full size; a laid-out 200 by 100 view asks for a decode near 200 by 100.
        if (width > 0 && height > 0) {
            builder.setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build());
        }
        DraweeController controller = builder.build();
        // The hierarchy is attached to the controller before the controller is set on the view;
        // this step is skipped when there is none.
        if (hierarchy != null) {
            controller.setHierarchy(hierarchy);
        }
        setController(controller);
    }

    @Override
    public void display(String url, Integer placeholder) {
        display(url, placeholder, null);
    }

    public void setUrl(String url) {
        display(url, null);
    }
}
