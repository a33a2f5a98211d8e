/*
 * Load result listener whose two hooks default to no-ops, so a subclass overrides only what it
 * needs.
 */
package com.dalretec.doctor.image;

import com.dalretec.doctor.image.options.ImageSize;

public abstract class ImageLoadCallback {
    
    public void onSuccess(ImageSize size){
    }
    
    public void onFailure(Throwable throwable){
    }
}
