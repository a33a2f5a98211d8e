/*
 * Pairs an adapter with the builder that registers itself here; load passes this request to the
 * adapter, which reads the options back through getBuilder, and does nothing when there is no
 * adapter.
 */
package com.dalretec.doctor.image;

import com.dalretec.doctor.image.options.ImageLoadBuilder;

public class ImageLoadRequest {
    private ImageSdkAdapter adapter;
    private ImageLoadBuilder builder;

    public ImageLoadRequest(ImageSdkAdapter adapter) {
        this.adapter = adapter;
    }

    public void load() {
        if (adapter != null) {
            adapter.load(this);
        }
    }

    public ImageLoadBuilder getBuilder() {
        return builder;
    }

    public void setBuilder(ImageLoadBuilder builder) {
        this.builder = builder;
    }
}
