/*
 * Collects guide settings in package-private fields that Guide reads directly, through chained
 * setters that return this. createGuide returns an unconfigured Guide. applyTo links that Guide to
 * this builder itself, not a copy, so later setter calls still reach a guide already linked to it.
 */
package com.dalretec.doctor.widget.guideView;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置引导层：高亮的目标View、遮罩透明度、高亮区域的内边距和圆角、显示的组件；
 * applyTo把配置交给createGuide创建的Guide
 */
public class GuideBuilder {

    View targetView;
    /**
     * Default mask alpha; the value is passed to Color.argb as is.
     */
    int alpha = 150;
    /**
     * These paddings widen the highlight to the left, upward and to the right, in px.
     */
    int highlightPaddingLeft;
    int highlightPaddingTop;
    int highlightPaddingRight;
    int highlightCorner;
    boolean overlayTarget;
    boolean outsideTouchable;
    /**
     * Components are added to the mask in this order, so later ones sit above earlier ones where
     * they overlap.
     */
    List<GuideComponent> components = new ArrayList<>();
    OnVisibilityChangedListener onVisibilityChangedListener;

    public Guide createGuide() {
        // The returned guide does nothing on show until applyTo is called with it.
        return new Guide();
    }

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * 遮罩的透明度，0到255
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighlightPaddingLeft(int padding) {
        this.highlightPaddingLeft = padding;
        return this;
    }

    public GuideBuilder setHighlightPaddingTop(int padding) {
        this.highlightPaddingTop = padding;
        return this;
    }

    public GuideBuilder setHighlightPaddingRight(int padding) {
        this.highlightPaddingRight = padding;
        return this;
    }

    public GuideBuilder setHighlightCorner(int corner) {
        this.highlightCorner = corner;
        return this;
    }

    /**
     * true 时遮罩也盖住目标，不留高亮区域
     */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /**
     * true 时点击高亮区域以外会关闭引导层
     */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder addComponent(GuideComponent component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
        return this;
    }

    public void applyTo(Guide guide) {
        // Several guides can share one builder and its component list.
        guide.setBuilder(this);
    }

    /**
     * onShown runs after the mask is attached, and onDismiss after it is removed.
     */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
