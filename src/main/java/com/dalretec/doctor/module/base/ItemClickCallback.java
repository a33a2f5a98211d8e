/*
 * Callback that receives the item of type T when the user clicks it.
 */
package com.dalretec.doctor.module.base;

public interface ItemClickCallback<T> {
    void onItemClick(T item);
}
