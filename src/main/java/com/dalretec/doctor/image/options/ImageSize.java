/*
 * Immutable width and height pair that reports a decoded image's size to load callbacks.
 */
package com.dalretec.doctor.image.options;

public class ImageSize {
    private int width;
    private int height;

    public ImageSize(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
