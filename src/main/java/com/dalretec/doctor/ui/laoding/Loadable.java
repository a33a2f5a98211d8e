/*
 * Contract for views that show a loading state and hide it.
 */
package com.dalretec.doctor.ui.laoding;

public interface Loadable {

    void startLoading();

    void dismissLoading();

}
