/*
 * Image backend contract: init2 starts the image SDK, and load applies one request's options to
 * its view.
 */
package com.dalretec.doctor.image;

import android.content.Context;

import com.dalretec.doctor.image.options.ImageLoaderConfig;

public interface ImageSdkAdapter {

    void load(ImageLoadRequest request);
    void init2(Context context, ImageLoaderConfig config);
}
