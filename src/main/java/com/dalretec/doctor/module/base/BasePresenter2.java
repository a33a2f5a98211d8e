/*
 * Base for presenters that keep the BaseActivity they work for, given at construction.
 */
package com.dalretec.doctor.module.base;

import com.dalretec.doctor.ui.BaseActivity;

public class BasePresenter2 {
    protected BaseActivity activity;

    public BasePresenter2(BaseActivity activity) {
        this.activity = activity;
    }
}
