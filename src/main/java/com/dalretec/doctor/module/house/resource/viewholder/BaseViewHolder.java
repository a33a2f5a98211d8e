/*
 * Base for plain view holders: subclasses assign view, which getContext reads (null until then),
 * and getColor2 resolves colors through the application resources.
 */
package com.dalretec.doctor.module.house.resource.viewholder;

import android.content.Context;
import android.view.View;

import com.dalretec.doctor.DocRabApp;

public class BaseViewHolder {
    protected View view;


    public Context getContext() {
        return view != null ? view.getContext() : null;
    }


    protected int getColor2(int resId){
        return DocRabApp.getInstance().getResources().getColor(resId);
    }
}
