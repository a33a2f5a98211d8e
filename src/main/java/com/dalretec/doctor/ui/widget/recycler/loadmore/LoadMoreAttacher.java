/*
 * Lets an object bind itself to a given LoadMoreContainer.
 */
package com.dalretec.doctor.ui.widget.recycler.loadmore;

public interface LoadMoreAttacher {

    public void attachTo(LoadMoreContainer loadMoreContainer);

}
