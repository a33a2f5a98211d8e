/*
 * Scales a ViewPager page on both axes by one factor, which shrinks linearly with the page's
 * distance from the centre position.
 */
package com.dalretec.doctor.widget.viewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 当前页原大小，两侧的页按离开中间的距离缩小，最小缩到minScale
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private float minScale;

    public ScalePageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        // With minScale 0.8, position 0.5 gives 1 - 0.2 × 0.5 = 0.9, and any |position| of 1 or
        // more is clamped to give 0.8.
        float scale = 1f - (1f - minScale) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
