/*
 * Binds one nearby estate row. It gives the model to the layout binding, then loads the cover
 * picture with rounded corners. It also sets a click listener that always records a tracking event
 * with the estate id and opens the item's url in the web screen when one is present. The binding
 * comes from the two-argument constructor, which bindData relies on.
 */
package com.dalretec.doctor.module.main.abroad.nearby;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemNearbyListBinding;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.main.abroad.MainAbroadModel;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

public class NearbyListViewHolder extends BaseViewHolder<MainAbroadModel.TabModel.DataModel> {

    private ItemNearbyListBinding binding;

    public NearbyListViewHolder(Context context, ViewGroup parent, View itemView) {
        super(context, parent, itemView);
    }

    public NearbyListViewHolder(ViewGroup parent, ItemNearbyListBinding binding) {
        this(parent.getContext(), parent, binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void initView2(View itemView) {

    }

    @Override
    public void bindData(final MainAbroadModel.TabModel.DataModel model, int position) {
        binding.setData(model);
        // The same drawable serves as the placeholder while loading and as the fallback on error.
        // The 6dp corner radius is converted to pixels for the screen density, e.g. 12px at a
        // density of 2.
        DRImageLoader.make(binding.coverImage, model.picUrl)
                .placeholder(Integer.valueOf(R.mipmap.pic_to_be_upload))
                .error(Integer.valueOf(R.mipmap.pic_to_be_upload))
                .radius(DisplayUtils.dip2px(context, 6f))
                .show();
        // A new listener per bind captures this row's model, so recycled rows track and open their
        // current item.
        binding.setClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                Map<String, Object> args = new HashMap<>();
                args.put("overseaEstateId", model.id);
                DRTrack.track(15003, args);
                // Tracking has already happened at this point, so a click on an item with an empty
                // url is still recorded but opens nothing.
                if (ObjectUtil.notEmpty(model.url)) {
                    DRWebActivity.goToPage(context, model.url);
                }
            }
        });
        // Forces the bound values onto the views now, so a recycled row does not flash stale text.
        binding.executePendingBindings();
    }
}
