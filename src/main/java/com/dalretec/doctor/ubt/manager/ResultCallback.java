/*
 * Receives one result of type T: an id, session or error.
 */
package com.dalretec.doctor.ubt.manager;

/**
 * 结果回调
 */
public interface ResultCallback<T> {

    void onResult(T model);

}
