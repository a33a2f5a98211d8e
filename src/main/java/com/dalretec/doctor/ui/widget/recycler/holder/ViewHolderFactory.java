/*
 * Maps arbitrary keys to holder classes and creates holders by reflection, calling each class's
 * (Context, ViewGroup) constructor with the factory's context and the given parent.
 */
package com.dalretec.doctor.ui.widget.recycler.holder;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class ViewHolderFactory {

    /**
     * Keys compare by equals, so boxed Integer view types and Class objects both work; registering
     * a key again replaces its class.
     */
    private Map<Object, Class<? extends BaseViewHolder>> holderTypes = new HashMap<>();
    protected Context context;

    public ViewHolderFactory(Context context) {
        this.context = context;
    }

    public BaseViewHolder createHolder(Object holderKey, ViewGroup parent) {
        BaseViewHolder holder;
        try {
            // The class must declare a constructor taking exactly (Context, ViewGroup). A missing
            // key or constructor, or an exception thrown by the constructor, ends in an unchecked
            // exception from this method.
            holder = holderTypes.get(holderKey).getDeclaredConstructor(new Class[]{Context.class, ViewGroup.class}).newInstance(context, parent);
        } catch (Throwable e) {
            throw new RuntimeException("Unable to create ViewHolder for" + holderKey + ". " + e.getCause().getMessage(), e);
        }
        return holder;
    }

    public void registerHolder(Object key, Class<? extends BaseViewHolder> holderClass) {
        holderTypes.put(key, holderClass);
    }
}
