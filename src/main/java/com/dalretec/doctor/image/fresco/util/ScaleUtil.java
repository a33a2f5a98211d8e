/*
 * Converts an ImageView scale type to the Fresco scale type of the same name for Drawee views.
 */
package com.dalretec.doctor.image.fresco.util;

import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * Maps the Android scale types onto Fresco's.
 */
public class ScaleUtil {

    /**
     * MATRIX has no Fresco counterpart and maps to Fresco's default, CENTER_CROP.
     */
    public static ScalingUtils.ScaleType convertScaleType(ImageView.ScaleType scaleType) {
        // A null scaleType throws NullPointerException at this switch.
        switch (scaleType) {
            case CENTER:
                return ScalingUtils.ScaleType.CENTER;
            case CENTER_INSIDE:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case FIT_CENTER:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case FIT_START:
                return ScalingUtils.ScaleType.FIT_START;
            case FIT_END:
                return ScalingUtils.ScaleType.FIT_END;
            case FIT_XY:
                return ScalingUtils.ScaleType.FIT_XY;
            // Also reached by CENTER_CROP itself, which lands on the same Fresco type.
            default:
                return ScalingUtils.ScaleType.CENTER_CROP;
        }
    }
}
