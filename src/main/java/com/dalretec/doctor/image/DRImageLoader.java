/*
 * Static entry point for image loading: make wires a fresh adapter, request and builder around a
 * view and url so the caller can chain options and then load, init starts the underlying SDK, and
 * the deprecated loadUrl overloads go straight to the view's own display.
 */
package com.dalretec.doctor.image;

import android.content.Context;

import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.image.options.ImageLoadBuilder;
import com.dalretec.doctor.image.options.ImageLoaderConfig;

public class DRImageLoader {
    public static ImageLoadBuilder make(DRImageView view, String url) {
        return new ImageLoadBuilder(new ImageLoadRequest(ImageSdkFactory.getAdapter())).setView(view).setUrl(url);
    }

    @Deprecated
    public static void loadUrl(ImageDisplayer view, String url, Integer placeholder) {
        view.display(url, placeholder);
    }

    @Deprecated
    public static void loadUrl(ImageDisplayer view, String url, Integer placeholder, ImageLoadCallback callback) {
        view.display(url, placeholder, callback);
    }

    public static void init(Context context, ImageLoaderConfig config) {
        ImageSdkFactory.getAdapter().init2(context, config);
    }
}
