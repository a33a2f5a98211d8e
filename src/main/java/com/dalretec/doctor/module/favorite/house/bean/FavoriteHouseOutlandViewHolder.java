/*
 * Recycler view holder for a favorite house row: it caches the row's data binding on the view tag,
 * fills image, address, prices and room info from the bound model, and reports taps and confirmed
 * deletions to listeners supplied by the adapter. The last bound model is kept so that both the
 * click handler and the long-press dialog act on the row's current item.
 */
package com.dalretec.doctor.module.favorite.house.bean;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemFavoriteHouseOutlandBinding;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.module.base.dialog.DrConfirmDialog;
import com.dalretec.doctor.module.favorite.house.FavoriteHouseAdapter;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.RabbitStringUtils;

public class FavoriteHouseOutlandViewHolder extends BaseViewHolder<FavoriteHouseModel> {

    /**
     * Public listeners assigned from outside; when either is null the matching action is silently
     * skipped.
     */
    public FavoriteHouseAdapter.OnItemClickListener clickListener;
    public FavoriteHouseAdapter.OnItemDeleteListener deleteListener;

    private ItemFavoriteHouseOutlandBinding binding;
    /**
     * Last item passed to bindData; stays null until a model with content arrives, and until then
     * clicks and deletions are ignored.
     */
    private FavoriteHouseModel model;

    public FavoriteHouseOutlandViewHolder(Context context, ViewGroup parent, int viewLayout) {
        super(context, parent, viewLayout);
    }

    @Override
    public void initView2(View v) {
        // Reuses a binding stored on the view's tag so a recycled view is not bound twice;
        // otherwise binds once and stores the result on the tag.
        if (v.getTag() instanceof ItemFavoriteHouseOutlandBinding) {
            binding = (ItemFavoriteHouseOutlandBinding) v.getTag();
        } else {
            binding = (ItemFavoriteHouseOutlandBinding) DataBindingUtil.bind(v);
            v.setTag(binding);
        }

        // A long press opens a confirm dialog; confirming dismisses it and passes the model held
        // at that moment to deleteListener.
        setItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int index, final View itemView) {
                final DrConfirmDialog dialog = new DrConfirmDialog();
                dialog.setTitle("");
                dialog.setContent("");

                dialog.setOnConfirmListener(new DrConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        if (deleteListener != null && model != null) {
                            deleteListener.onItemDelete(model);
                        }
                    }
                });

                // The dialog needs a support FragmentManager, so it is shown only when the item
                // view's context is a FragmentActivity; otherwise only a warning is logged.
                if (itemView.getContext() instanceof FragmentActivity) {
                    FragmentManager fm = ((FragmentActivity) itemView.getContext()).getSupportFragmentManager();
                    // When the dialog is a DialogFragment it is shown through
                    // VdsAgent.showDialogFragment, otherwise through its own show call.
                    if (!(dialog instanceof DialogFragment)) {
                        dialog.show(fm, "deleteListener.onItemDeleteClick");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "deleteListener.onItemDeleteClick");
                    }
                } else {
                    LogUtils.w("");
                }

                // Returning true consumes the long press.
                return true;
            }
        });

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before handling it.
        VdsAgent.onClick(this, v);
        if (model != null) {
            // Only a tap on layout_data_ui is forwarded to clickListener; clicks on any other id
            // fall through with no effect.
            switch (v.getId()) {
                case R.id.layout_data_ui:
                    if (clickListener != null) {
                        clickListener.onItemClick(model);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void bindData(FavoriteHouseModel data, int index) {
        // Skips rebinding when the same instance is bound again or when the data or its content is
        // null, so the row keeps showing the previous item.
        if (data != null && model != data && data.content != null) {
            model = data;
            DRImageLoader.loadUrl(binding.ivHouse, data.content.estatePicUrl, R.mipmap.default_house_img);
            binding.tvAddress.setText(RabbitStringUtils.getNoNullString(model.content.address));
            binding.tvPriceCny.setText(RabbitStringUtils.getNoNullString(model.content.totalPriceCNY));
            binding.tvPriceDollar.setText(RabbitStringUtils.getNoNullString(model.content.totalPriceUSD));
            // The info line joins roomType and areaInfo with a single space, each passed through
            // getNoNullString first.
            binding.tvHouseInfo.setText(RabbitStringUtils.getNoNullString(model.content.roomType) + " " +
                    RabbitStringUtils.getNoNullString(model.content.areaInfo));
        }
    }

}
