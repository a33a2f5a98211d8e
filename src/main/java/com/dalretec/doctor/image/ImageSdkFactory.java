/*
 * Returns a new Fresco adapter on every call, so requests never share adapter fields.
 */
package com.dalretec.doctor.image;

import com.dalretec.doctor.image.fresco.FrescoSdkAdapter;

class ImageSdkFactory {

    public static ImageSdkAdapter getAdapter() {
        return new FrescoSdkAdapter();
    }
}
