/*
 * Stand-in for PhotoDraweeView (me.relex:photodraweeview), which no registry serves: told of a tap
 * on the photo, with the tap's place as a fraction (0..1) of the shown image's width and height.
 */
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);
}
