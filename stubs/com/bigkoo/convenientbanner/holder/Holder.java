/*
 * Stand-in for ConvenientBanner (com.bigkoo:convenientbanner), which no registry serves: one page
 * of the banner. createView makes the page's view; UpdateUI fills it with the page's data item.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
