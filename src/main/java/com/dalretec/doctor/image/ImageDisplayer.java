/*
 * Lets a view show an image from a url, with an optional placeholder and callback.
 */
package com.dalretec.doctor.image;

public interface ImageDisplayer {
    void display(String url, Integer placeholder, ImageLoadCallback callback);

    void display(String url, Integer placeholder);
}
