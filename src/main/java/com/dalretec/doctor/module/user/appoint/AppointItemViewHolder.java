/*
 * Binds one AppointItemModel to the inflated item_appoint_list layout and sends clicks on the
 * phone view to a call. The adapter builds it with the binding constructor, which is the only one
 * that sets binding, and bindData depends on that field.
 */
package com.dalretec.doctor.module.user.appoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemAppointListBinding;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.AndroidUtils;

public class AppointItemViewHolder extends BaseViewHolder<AppointItemModel> {

    /**
     * Set only by the binding constructor, and bindData needs it to be set.
     */
    private ItemAppointListBinding binding;

    public AppointItemViewHolder(Context context, ViewGroup parent, View itemView) {
        super(context, parent, itemView);
    }

    public AppointItemViewHolder(ViewGroup parent, ItemAppointListBinding binding) {
        this(parent.getContext(), parent, binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void initView2(View view) {

    }

    @Override
    public void bindData(final AppointItemModel item, int index) {
        binding.setAppointItem(item);
        // A new debounced listener is created on each bind and captures this item, so a recycled
        // holder calls the number of the item bound now.
        binding.setClickHandler(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_tel:
                        // context is inherited from BaseViewHolder, and the number comes from
                        // getSalesTel.
                        AndroidUtils.makeCall(context, item.getSalesTel());
                        break;
                    default:
                        break;
                }
            }
        });
        // Applies the bindings at once so a recycled row shows the new item before it is drawn.
        binding.executePendingBindings();
    }
}
