/*
 * Stand-in for PhotoDraweeView (me.relex:photodraweeview), which no registry serves: a Fresco
 * SimpleDraweeView that shows its image (fitted into the view, centred) and reports single taps
 * on the image to its OnPhotoTapListener. update(width, height) gives it the decoded image size,
 * so that the tap's place is measured on the shown image. Zooming is not rebuilt.
 */
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Unlike the public PhotoDraweeView, this stub has no pinch or double-tap zoom, no scale setters
 * and no view-tap listener. It never moves or scales the image; it only reports taps that land on
 * the fitted image.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private OnPhotoTapListener photoTapListener;
    private int imageWidth;
    private int imageHeight;
    private GestureDetector gestureDetector;

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // This fires on every single tap-up, including the first tap of a double tap. The
            // public view reports a photo tap only once a double tap is ruled out.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /**
     * 图片解码后的宽高
     */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        this.imageWidth = imageInfoWidth;
        this.imageHeight = imageInfoHeight;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }

    private boolean onTap(float x, float y) {
        if (photoTapListener == null) {
            return false;
        }
        RectF imageRect = getDisplayRect();
        // 点在图片外不算点到照片
        if (!imageRect.contains(x, y)) {
            return false;
        }
        photoTapListener.onPhotoTap(this, (x - imageRect.left) / imageRect.width(), (y - imageRect.top) / imageRect.height());
        return true;
    }

    /**
     * 图片在控件里显示的区域：按比例缩放到控件内并居中；不知道图片大小时为整个控件
     */
    private RectF getDisplayRect() {
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (imageWidth <= 0 || imageHeight <= 0) {
            return new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + viewWidth, getPaddingTop() + viewHeight);
        }
        float scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        float shownWidth = imageWidth * scale;
        float shownHeight = imageHeight * scale;
        float left = getPaddingLeft() + (viewWidth - shownWidth) / 2;
        float top = getPaddingTop() + (viewHeight - shownHeight) / 2;
        return new RectF(left, top, left + shownWidth, top + shownHeight);
    }
}
