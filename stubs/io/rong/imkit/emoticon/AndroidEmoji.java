/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.emoticon.AndroidEmoji): the kit's emoji images.
   The stand-in has none: emoji characters stay as they are and the system font draws them. */
package io.rong.imkit.emoticon;

import android.text.Spannable;

public class AndroidEmoji {

    public static void ensure(Spannable spannable) {
    }
}
