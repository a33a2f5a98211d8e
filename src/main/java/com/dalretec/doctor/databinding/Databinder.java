/*
 * Static helpers that apply values to views: compound drawables, image resources, backgrounds,
 * remote or local image URLs via DRImageLoader, a parsed tint color, a star rating, an arrow
 * position, and a row of tag views inflated from a layout. They keep no state. The only call
 * between them is the three-argument setImageUrl forwarding to the four-argument one. The resource
 * setters that test for id 0 leave the view untouched in that case.
 */
package com.dalretec.doctor.databinding;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.ImageLoadCallback;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.image.options.ImageSize;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.widget.ShapeArrowView;
import com.dalretec.doctor.widget.ratingstar.RatingStarView;

import java.util.List;

public class Databinder {
    /**
     * 设置左侧ＩＣＯＮ
     */
    public static void setDrawableLeft(TextView textView, int src) {
        if (src == 0) return;
        // getCompoundDrawables returns left, top, right and bottom at indexes 0 to 3. Only the
        // left one is replaced; the other three are passed back so they survive.
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), src);
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    /**
     * 设置右侧ＩＣＯＮ
     */
    public static void setDrawableRight(TextView textView, int src) {
        if (src == 0) return;
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), src);
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        // Same as setDrawableLeft but replaces index 2, the right drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
    }

    /**
     * 设置ImageView图片
     */
    public static void setSrc(ImageView imageView, int resId) {
        if (resId == 0) return;
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), resId));
    }

    /**
     * 设置TextView背景图片
     */
    public static void setBackgroundImage(TextView textView, int resId) {
        if (resId == 0) return;
        textView.setBackground(ContextCompat.getDrawable(textView.getContext(), resId));
    }

    /**
     * 设置ImageView图片源
     */
    public static void setImageSrc(ImageView imageView, int resId) {
        // Unlike setSrc, this does not filter out 0 and passes it straight to setImageResource.
        imageView.setImageResource(resId);
    }

    /**
     * 设置默认图片源
     */
    public static void setImageUrl(DRImageView imageView, String url) {
        // A URL not starting with "http" is treated as a local path and prefixed; this prefix
        // check covers "https" too. For example, "data/a.png" becomes "file:/data/a.png". A null
        // URL is passed on unchanged.
        if (url != null && !url.startsWith("http")) {
            url = "file:/" + url;
        }
        DRImageLoader.make(imageView,
                url)
                .placeholder(R.mipmap.default_article_item).error(R.mipmap.default_article_item).load();
    }

    /**
     * 设置默认图片源
     */
    public static void setImageUrl(DRImageView imageView, String url, Drawable defaultDraw) {
        // With no error drawable, a failed load always falls back to defaultDraw.
        setImageUrl(imageView, url, defaultDraw, null);
    }

    /**
     * 设置默认图片源
     */
    public static void setImageUrl(DRImageView view, String url, Drawable defaultDraw, Drawable errorDraw) {
        if (url != null && !url.startsWith("http")) {
            url = "file:/" + url;
        }
        // The image is loaded with circle(true). The fallback is chosen only in onFailure, so a
        // successful load shows the loaded image.
        DRImageLoader.make(view, url)
                .circle(true)
                .listener(new ImageLoadCallback() {
                    @Override
                    public void onSuccess(ImageSize imageSize) {
                        super.onSuccess(imageSize);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Fallback choice: with no errorDraw, defaultDraw is used. With an
                        // errorDraw, it is used when UserManager reports a logged-in user, and
                        // defaultDraw otherwise.
                        if (errorDraw == null) {
                            view.setImageDrawable(defaultDraw);
                        } else {
                            if (UserManager.getInstance().isUserLogin()) {
                                //用户登录，设置异常头像
                                view.setImageDrawable(errorDraw);
                            } else {
                                //用户未登录，设置未登录头像
                                view.setImageDrawable(defaultDraw);
                            }
                        }
                    }
                })
                .load();
    }

    /**
     * Behaves like the two-argument setImageUrl: the same local-path prefix, and the default
     * article image as placeholder and error image.
     */
    public static void setRectangleImageUrl(DRImageView imageView, String url) {
        if (url != null && !url.startsWith("http")) {
            url = "file:/" + url;
        }
        DRImageLoader.make(imageView,
                url)
                .placeholder(R.mipmap.default_article_item).error(R.mipmap.default_article_item).load();
    }

    public static void setCircleImageUrl(DRImageView imageView, String url) {
        if (url != null && !url.startsWith("http")) {
            url = "file:/" + url;
        }
        // The default photo drawable serves as placeholder and error image, and the load uses
        // circle(true).
        DRImageLoader.make(imageView,
                url)
                .placeholder(R.drawable.default_photo).error(R.drawable.default_photo).circle(true).load();
    }

    /**
     * 　设置背景色
     */
    public static void setBackgroundTintColor(TextView view, String value) {
        // Values that StringUtils.isNotEmpty rejects leave the background as it was.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; "#FF0000"
        // parses, but "red1" throws.
        if (StringUtils.isNotEmpty(value)) {
            int color = Color.parseColor(value);
            // The filter is set with mode SRC on the view's current background drawable.
            view.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        }
    }

    /**
     * 设置SVG资源图
     */
    public static void setImageSVG(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * 设置ratingBar的等级
     */
    public static void setRatingNum(RatingStarView ratingStarView, int rating) {
        ratingStarView.setRating(rating);
    }

    public static void setRedTags(LinearLayout linearLayout, List<String> tags) {
        // Existing children are removed first, so a second call replaces the tags rather than
        // appending to them.
        linearLayout.removeAllViews();
        if (linearLayout.getOrientation() != LinearLayout.HORIZONTAL) {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (tags != null) {
            for (String tag : tags) {
                // Inflating with attachToRoot false and then calling addView attaches each tag
                // view exactly once. Duplicate tags each get their own view, and a null or empty
                // list leaves the layout empty.
                LayoutRedTagsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(linearLayout.getContext()), R.layout.layout_red_tags, linearLayout, false);
                binding.setText(tag);
                linearLayout.addView(binding.getRoot());
            }
        }
    }

    public static void setArrowLocationT(ShapeArrowView shapeArrowView, int arrowLocation) {
        shapeArrowView.setmArrowLocation(arrowLocation);
    }
}
