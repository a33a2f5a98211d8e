/*
 * Fresco implementation of the image backend: load takes a request and, when it has a builder with
 * a view, builds a controller for the url and a hierarchy for placeholder, failure, retry and
 * rounding, applies the scale type and aspect ratio, then installs the controller on the view. The
 * request, builder and view are kept in fields for the private helpers, so applyToView must set
 * them before buildController and buildHierarchy run within one load. Static init starts Fresco
 * with a downsampling pipeline, and it must run before any load because controller builders come
 * from the initialized Fresco.
 */
package com.dalretec.doctor.image.fresco;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalretec.doctor.image.ImageLoadCallback;
import com.dalretec.doctor.image.ImageLoadRequest;
import com.dalretec.doctor.image.ImageSdkAdapter;
import com.dalretec.doctor.image.fresco.util.ScaleUtil;
import com.dalretec.doctor.image.options.ImageLoaderConfig;
import com.dalretec.doctor.image.options.ImageLoadBuilder;
import com.dalretec.doctor.image.options.ImageSize;

public class FrescoSdkAdapter implements ImageSdkAdapter {
    private ImageLoadRequest request;
    private ImageLoadBuilder builder;
    private DRImageView imageView;

    @Override
    public void load(ImageLoadRequest request) {
        this.request = request;
        // A null request, or a request whose builder was never set, leaves the view untouched.
        if (request == null || request.getBuilder() == null) {
            return;
        }
        applyToView();
    }

    private void applyToView() {
        builder = request.getBuilder();
        if (builder.getView() == null) {
            return;
        }
        imageView = builder.getView();
        // Zero, the builder default, keeps the view's current aspect ratio.
        if (builder.getAspectRatio() > 0) {
            imageView.setAspectRatio(builder.getAspectRatio());
        }
        // The controller is built first, and that step also turns a null url on the builder into
        // an empty string.
        DraweeController controller = buildController();
        GenericDraweeHierarchy hierarchy = buildHierarchy();
        if (hierarchy != null) {
            applyScaleType(hierarchy);
            controller.setHierarchy(hierarchy);
        }
        imageView.setController(controller);
    }

    private void applyScaleType(GenericDraweeHierarchy hierarchy) {
        if (builder.getScaleType() != null) {
            hierarchy.setActualImageScaleType(ScaleUtil.convertScaleType(builder.getScaleType()));
        }
    }

    private GenericDraweeHierarchy buildHierarchy() {
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        Context context = imageView.getContext();
        // An emptyId of 0 still enters this block, so a placeholder id is applied while no failure
        // image is set.
        if (builder.getEmptyId() != null) {
            if (hierarchy == null) {
                hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build();
            }
            if (hasValue(builder.getPlaceholderId())) {
                // All three images are stretched with FIT_XY, and the error id fills the retry
                // slot used by tap-to-retry.
                hierarchy.setPlaceholderImage(builder.getPlaceholderId(), ScalingUtils.ScaleType.FIT_XY);
            }
            if (hasValue(builder.getEmptyId())) {
                hierarchy.setFailureImage(builder.getEmptyId(), ScalingUtils.ScaleType.FIT_XY);
            }
            if (hasValue(builder.getErrorId())) {
                hierarchy.setRetryImage(builder.getErrorId(), ScalingUtils.ScaleType.FIT_XY);
            }
        }
        RoundingParams roundingParams = hierarchy.getRoundingParams();
        if (roundingParams == null) {
            // Reusing the existing rounding params keeps any settings this adapter does not write.
            roundingParams = new RoundingParams();
        }
        roundingParams.setRoundAsCircle(builder.isFadeEnabled());
        roundingParams.setBorderWidth((float) builder.getBorderWidth());
        roundingParams.setCornersRadius(builder.getRadius());
        // Fade flag, border width and corner radius are always written, overwriting earlier values
        // with false and 0 when unset.
        hierarchy.setRoundingParams(roundingParams);
        return hierarchy;
    }

    private DraweeController buildController() {
        // A null url is written back to the builder as empty text, so the builder itself is
        // changed by the load.
        if (builder.getUrl() == null) {
            builder.setUrl("");
        }
        Uri uri = Uri.parse(builder.getUrl());
        PipelineDraweeControllerBuilder controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(imageView.getController())).setUri(uri);
        if (hasValue(builder.getErrorId())) {
            // Tap-to-retry is turned on only when an error id supplies the retry image.
            controller.setTapToRetryEnabled(true);
        }
        final ImageLoadCallback callback = builder.getCallback();
        if (callback != null) {
            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @javax.annotation.Nullable ImageInfo imageInfo, @javax.annotation.Nullable Animatable animatable) {
                    callback.onSuccess(new ImageSize(imageInfo.getWidth(), imageInfo.getHeight()));
                }

                @Override
                public void onFailure(String id, @javax.annotation.Nullable Throwable throwable) {
                    callback.onFailure(throwable);
                }
            });
        }
        // An explicit size wins only when both width and height are set; width 200 with height
        // null falls back to the view's laid-out size, and a view not yet laid out gets no resize.
        if (builder.getHeight() != null && builder.getWidth() != null) {
            controller.setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(builder.getWidth(), builder.getHeight()))
                    .build());
        } else if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            controller.setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(imageView.getWidth(), imageView.getHeight()))
                    .build());
        }
        return controller.build();
    }

    private boolean hasValue(Integer id) {
        // Null and 0 both count as no resource, since 0 is never a valid Android resource id.
        return id != null && id != 0;
    }

    @Override
    public void init2(Context context, ImageLoaderConfig config) {
        init(context);
    }

    public static void init(Context context) {
        Fresco.initialize(context, createConfig(context), null);
    }

    private static ImagePipelineConfig createConfig(Context context) {
        // Downsampling lets the ResizeOptions set in buildController reduce the decoded size.
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
    }
}
