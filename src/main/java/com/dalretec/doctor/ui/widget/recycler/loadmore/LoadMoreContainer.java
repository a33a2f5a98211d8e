package com.dalretec.doctor.ui.widget.recycler.loadmore;

/**
 * LoadMoreContainer ui widget interface
 */
public interface LoadMoreContainer {
}
