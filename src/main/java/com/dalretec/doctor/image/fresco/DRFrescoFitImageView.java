/*
 * Drawee image view whose size can be pinned in code: setDefheight and setDefWidth derive one side
 * from the other using a source width and height, store the pair in mDefWidth and mDefHeight, and
 * push it into the layout params. After that, onMeasure reports exactly those values whatever the
 * parent's specs say. setInfoHeight and the updateLayoutParams overloads change only the layout
 * params, so while the pinned pair is nonzero they do not change the measured size.
 */
package com.dalretec.doctor.image.fresco;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.dalretec.doctor.image.options.ImageSize;

import javax.annotation.Nullable;

public class DRFrescoFitImageView extends DRImageView {

    /**
     * Zero means unpinned; onMeasure uses the normal measure unless both sides are nonzero.
     */
    private int mDefWidth = 0;
    private int mDefHeight = 0;

    public DRFrescoFitImageView(final Context context) {
        super(context);
    }

    public DRFrescoFitImageView(final Context context, final AttributeSet attrs) {

        super(context, attrs);
    }

    public DRFrescoFitImageView(final Context context, final AttributeSet attrs, final int defStyle) {

        super(context, attrs, defStyle);
    }

    public DRFrescoFitImageView(final Context context, final AttributeSet attrs, final int defStyleAttr,
                                final int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DRFrescoFitImageView(final Context context, final GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (mDefWidth != 0 && mDefHeight != 0) {
            setMeasuredDimension(mDefWidth, mDefHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 设置宽度, 其中高度按照给定的宽度、高度比例计算
     * @param width 设置图片的具体宽度
     * @param serverWidth 图片的宽
     * @param inverseHeight 图片的高
     */
    public void setDefheight(int width, final int serverWidth, final int inverseHeight) {
        if (width > 0) {
            mDefWidth = width;
            if (serverWidth > 0 && inverseHeight > 0) {
                // Integer division truncates: width 300 with a 600 by 400 source gives 300 * 400 /
                // 600 = 200.
                mDefHeight = mDefWidth * inverseHeight / serverWidth;
            } else {
                // Without a usable ratio the view becomes a square of the given width.
                mDefHeight = width;
            }
            updateLayoutParams(mDefWidth, mDefHeight);
        }
    }
    /**
     * 设置高度, 其中宽度按照给定的宽度、高度比例计算
     * @param height 设置图片的具体高度
     * @param serverWidth 图片的宽度
     * @param inverseHeight 图片的高度
     */
    public void setDefWidth(int height, final int serverWidth, final int inverseHeight) {
        if (height > 0) {
            mDefHeight = height;
            if (serverWidth > 0 && inverseHeight > 0) {
                // Height 200 with a 600 by 400 source gives 200 * 600 / 400 = 300; without a
                // usable ratio the view is square.
                mDefWidth = mDefHeight * serverWidth / inverseHeight;
            } else {
                mDefWidth = height;
            }
            updateLayoutParams(mDefWidth, mDefHeight);
        }
    }

    public void setInfoHeight(int setWidth, @Nullable ImageSize size) {
        try {
            if (setWidth > 0) {
                if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
                    updateLayoutParams(setWidth, size.getWidth(), size.getHeight());
                }
            }
        } catch (Throwable e) {
            // Any Throwable raised here is printed and swallowed, so the caller never sees a
            // failure.
            e.printStackTrace();
        }
    }

    public void updateLayoutParams(int widthLayout, final int inverseWidth, final int inverseHeight) {
        // A zero source side is skipped to avoid dividing by zero; width 300 with a 600 by 400
        // image lays out at 300 by 200.
        if (inverseWidth != 0 && inverseHeight != 0) {
            int heightLayout = widthLayout * inverseHeight / inverseWidth;
            updateLayoutParams(widthLayout, heightLayout);
        }
    }

    public void updateLayoutParams(int widthLayout, int heightLayout) {
        // Nothing changes when either side is zero, or when the view has no layout params yet,
        // such as before it is added to a parent.
        if (widthLayout != 0 && heightLayout != 0) {
            ViewGroup.LayoutParams param = getLayoutParams();
            if (null != param) {
                param.width = widthLayout;
                param.height = heightLayout;
                // Passing the params back through setLayoutParams is what requests a new layout;
                // editing the fields alone would not.
                setLayoutParams(param);
            }
        }
    }
}
