/*
 * Zoomable photo view that loads a url with a Fresco controller, reusing the previous controller.
 * Once the final image is set, it passes the decoded width and height to PhotoDraweeView's update.
 * The shorter overloads funnel into the three-argument display.
 */
package com.dalretec.doctor.image.fresco;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.image.ImageInfo;
import com.dalretec.doctor.image.ImageDisplayer;
import com.dalretec.doctor.image.ImageLoadCallback;

import javax.annotation.Nullable;

import me.relex.photodraweeview.PhotoDraweeView;

public class DRPhotoView extends PhotoDraweeView implements ImageDisplayer {

    public DRPhotoView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public DRPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DRPhotoView(Context context) {
        super(context);
    }

    public DRPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void display(String url, Integer placeholder, final ImageLoadCallback callback) {
        PipelineDraweeControllerBuilder
                controller = Fresco.newDraweeControllerBuilder();
        controller.setUri(url);
        controller.setOldController(getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                // The base listener runs first; a null ImageInfo skips update rather than having
                // its dimensions read.
                super.onFinalImageSet(id, imageInfo, animatable);
                if (imageInfo != null) {
                    DRPhotoView.this.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            }
        });
        // The controller is built after the listener is attached, so the listener is part of the
        // new controller.
        setController(controller.build());
    }

    @Override
    public void display(String url, Integer placeholder) {
        display(url, placeholder, null);
    }

    public void setUrl(String url) {
        display(url, null);
    }
}
