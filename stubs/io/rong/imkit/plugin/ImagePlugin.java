/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.plugin.ImagePlugin): the "图片" button of the input
   bar; a tap opens the system's image picker for the conversation's activity (request code 23).
   The kit's own picker screen is not rebuilt. */
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.rong.imkit.RongExtension;

public class ImagePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_gallery);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        currentFragment.getActivity().startActivityForResult(intent, 23);
    }

    /**
     * Does nothing in this stub; the kit's plugin sends the picked images.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
