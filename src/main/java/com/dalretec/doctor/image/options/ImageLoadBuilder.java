/*
 * Collects the options for one image load and, when load, show or display is called, hands them to
 * the adapter of the request it was created with. The constructor registers the builder on that
 * request, so the request needs no other setup. Every setter and alias returns this for chaining
 * and only stores a value; nothing is read until the adapter runs.
 */
package com.dalretec.doctor.image.options;

import android.widget.ImageView;

import com.dalretec.doctor.image.ImageLoadCallback;
import com.dalretec.doctor.image.ImageLoadRequest;
import com.dalretec.doctor.image.fresco.DRImageView;

public final class ImageLoadBuilder {

    /**
     * A non-null empty id, even 0, is what makes the adapter set placeholder, failure and retry
     * images at all.
     */
    private Integer emptyId;
    private Integer errorId;
    private Integer placeholderId;
    private boolean fadeEnabled;
    private int borderWidth;
    private float radius;
    /**
     * Zero or less leaves the view's aspect ratio alone.
     */
    private float aspectRatio;
    /**
     * Null keeps the hierarchy's current scale type; otherwise the adapter converts it through
     * ScaleUtil at load.
     */
    private ImageView.ScaleType scaleType;
    /**
     * Receives success with the decoded size or failure with the cause; null attaches no listener.
     */
    private ImageLoadCallback callback;
    /**
     * A null url is replaced with an empty string by the adapter at load time.
     */
    private String url;
    private DRImageView view;
    private ImageLoadRequest request;
    /**
     * Boxed so that null means unset; a resize uses these only when both are non-null, and
     * otherwise uses the view's own size.
     */
    private Integer width;
    private Integer height;

    /**
     * The request must be non-null; after this it points back at the builder, which load depends
     * on.
     */
    public ImageLoadBuilder(ImageLoadRequest request) {
        this.request = request;
        request.setBuilder(this);
    }

    @SuppressWarnings("WeakerAccess")
    public ImageLoadBuilder setView(DRImageView view) {
        // DRImageLoader.make sets this; without a view the adapter does nothing.
        this.view = view;
        return this;
    }

    public ImageLoadBuilder setEmptyId(Integer emptyId) {
        this.emptyId = emptyId;
        return this;
    }

    public ImageLoadBuilder setPlaceholderId(Integer placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public ImageLoadBuilder setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public ImageLoadBuilder setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public ImageLoadBuilder setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public ImageLoadBuilder setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public ImageLoadBuilder setCallback(ImageLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImageLoadBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageLoadBuilder setWidth(Integer width) {
        this.width = width;
        return this;
    }

    public ImageLoadBuilder setHeight(Integer height) {
        this.height = height;
        return this;
    }

    /**
     * Corner radius in pixels; 0 leaves the corners square.
     */
    public ImageLoadBuilder radius(float radius) {
        this.radius = radius;
        return this;
    }

    // The names callers use for the options above.

    public ImageLoadBuilder placeholder(Integer placeholderId) { return setPlaceholderId(placeholderId); }

    public ImageLoadBuilder placeholderImage(Integer placeholderId) { return setPlaceholderId(placeholderId); }

    public ImageLoadBuilder setPlaceholder(Integer placeholderId) { return setPlaceholderId(placeholderId); }

    public ImageLoadBuilder defaultImage(Integer placeholderId) { return setPlaceholderId(placeholderId); }

    /**
     * The failure image is the empty id, which the adapter shows when the load fails.
     */
    public ImageLoadBuilder failureImage(Integer failureId) { return setEmptyId(failureId); }

    public ImageLoadBuilder setFailureImage(Integer failureId) { return setEmptyId(failureId); }

    public ImageLoadBuilder error(Integer failureId) { return setEmptyId(failureId); }

    /**
     * The fade flag is what the adapter rounds the image as a circle by.
     */
    public ImageLoadBuilder circle(boolean circle) { return setFadeEnabled(circle); }

    public ImageLoadBuilder asCircle(boolean circle) { return setFadeEnabled(circle); }

    public ImageLoadBuilder setCircle(boolean circle) { return setFadeEnabled(circle); }

    public ImageLoadBuilder aspectRatio(float aspectRatio) { return setAspectRatio(aspectRatio); }

    public ImageLoadBuilder scaleType(ImageView.ScaleType scaleType) { return setScaleType(scaleType); }

    public ImageLoadBuilder width(Integer width) { return setWidth(width); }

    public ImageLoadBuilder height(Integer height) { return setHeight(height); }

    public ImageLoadBuilder listener(ImageLoadCallback callback) { return setCallback(callback); }

    public Integer getErrorId() {
        return errorId;
    }

    public Integer getEmptyId() {
        return emptyId;
    }

    public Integer getPlaceholderId() {
        return placeholderId;
    }

    public boolean isFadeEnabled() {
        return fadeEnabled;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public float getRadius() {
        return radius;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public ImageLoadCallback getCallback() {
        return callback;
    }

    public String getUrl() {
        return url;
    }

    public DRImageView getView() {
        return view;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }


    /**
     * Each call runs the adapter again with the current options, so options changed between calls
     * take effect on the next load.
     */
    public void load() {
        request.load();
    }

    public void show() {
        load();
    }

    public void display() {
        load();
    }

}
