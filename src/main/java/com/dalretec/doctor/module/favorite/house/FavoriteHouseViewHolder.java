/*
 * Binds one standard favorited-house row through data binding and turns user gestures into adapter
 * callbacks. bindData records the model and fills the image, texts and status icon, then
 * updateStatusColors greys the price texts and tag for status 2 or 3. A click on the data layout
 * reports that model to clickListener. A long press opens a confirm dialog whose confirm button
 * reports it to deleteListener.
 */
package com.dalretec.doctor.module.favorite.house;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemFavoriteHouseBinding;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.module.base.dialog.DrConfirmDialog;
import com.dalretec.doctor.module.favorite.house.bean.FavoriteHouseModel;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.DateUtils;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.MoneyUtil;

public class FavoriteHouseViewHolder extends BaseViewHolder<FavoriteHouseModel> {

    /**
     * Set by the adapter right after construction; either may be null, and each use checks for
     * null first.
     */
    public FavoriteHouseAdapter.OnItemDeleteListener deleteListener;
    public FavoriteHouseAdapter.OnItemClickListener clickListener;

    /**
     * The last model bound; it stays null until the first successful bindData, so clicks and
     * confirms before that do nothing.
     */
    private FavoriteHouseModel currentModel;
    private ItemFavoriteHouseBinding binding;
    private int colorRed;
    private int colorGray;
    private int colorRedBackground;
    private int colorGrayBackground;

    public FavoriteHouseViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(context, parent, layoutId);

        // Colors are resolved once per holder so that binding needs no resource lookups.
        Resources resources = context.getResources();
        colorRed = resources.getColor(R.color.color_FD5056);
        colorGray = resources.getColor(R.color.color_8E8E8E);
        colorRedBackground = resources.getColor(R.color.color_FFECEE);
        colorGrayBackground = resources.getColor(R.color.color_F6F6F6);
    }


    /**
     * The binding is cached in the view's tag, so a view that already carries one reuses it
     * instead of binding again.
     */
    @Override
    public void initView2(View convertView) {
        // 给itemView 设置一个tag
        if(convertView.getTag() instanceof ItemFavoriteHouseBinding){
            binding = (ItemFavoriteHouseBinding) convertView.getTag();
        }else{
            binding = DataBindingUtil.bind(convertView);
            convertView.setTag(binding);
        }

        // The confirm listener reads currentModel when the user confirms, not when the dialog
        // opens, so it deletes whichever model the holder holds at that moment.
        setItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position, View v) {

                final DrConfirmDialog dialog = new DrConfirmDialog();
                dialog.setTitle("");
                dialog.setContent("");
                dialog.setOnConfirmListener(new DrConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        if (deleteListener != null && currentModel != null) {
                            deleteListener.onItemDelete(currentModel);
                        }
                    }
                });
                Context context = v.getContext();
                // Without a FragmentActivity context there is no FragmentManager, so no dialog is
                // shown and only a warning is logged.
                if (context instanceof FragmentActivity) {
                    FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                    // A dialog that is a DialogFragment is shown through
                    // VdsAgent.showDialogFragment; otherwise the dialog's own show is used, with
                    // the same tag.
                    if (!(dialog instanceof DialogFragment)) {
                        dialog.show(manager, "deleteListener.onItemDeleteClick");
                    } else {
                        VdsAgent.showDialogFragment((DialogFragment) dialog, manager, "deleteListener.onItemDeleteClick");
                    }
                }else {
                    LogUtils.w("");
                }
                // Returning true consumes the long press in every branch.
                return true;
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent.onClick runs before the early return, so every click reaches it.
        VdsAgent.onClick(this, view);
        if (currentModel == null) {
            return;
        }
        // Only the layout_data_ui view forwards to clickListener; clicks on any other view id are
        // ignored.
        switch (view.getId()) {
            case R.id.layout_data_ui:
                if (clickListener != null) {
                    clickListener.onItemClick(currentModel);
                }
                break;
        }
    }

    @Override
    public void bindData(FavoriteHouseModel data, int position) {
        // Rebinding the same model instance does nothing, so changes to that object's fields
        // appear only after a different instance is bound; null data or null content leaves the
        // previous contents showing.
        if (data == null || this.currentModel == data || data.content == null) {
            return;
        }
        // 记录当前的model
        this.currentModel = data;

        DRImageLoader.loadUrl(binding.ivHouse, data.content.estatePicUrl, R.mipmap.default_house_img);

        // The icon is made visible first because recycled rows may have hidden it. Status 2 and 3
        // each get their own icon; any other status hides it while keeping its space.
        binding.ivStatusIcon.setVisibility(View.VISIBLE);
        switch (data.content.status){
            case 2:
                binding.ivStatusIcon.setImageResource(R.mipmap.house_status_sold);
                break;
            case 3:
                binding.ivStatusIcon.setImageResource(R.mipmap.house_status_out_shelf);
                break;
            default:
                binding.ivStatusIcon.setVisibility(View.INVISIBLE);
                break;
        }

        binding.tvHouseName.setText(data.content.houseName);
        binding.tvPlateName.setText(data.content.plateName);
        binding.tvHouseDesc.setText(data.content.totalRooms + "" + data.content.livingRooms + "" + data.content.area + "");
        // createdTime is divided by 1000 and cast to int before formatting; for example, 1,500,000
        // becomes 1500.
        binding.tvCreatedTime.setText(DateUtils.getSimpleFormatDate2FromInt((int)(data.content.createdTime /1000)));
        binding.tvHousePrice.setText(MoneyUtil.inWanYuan(data.content.quotedPrice) + "");

        binding.tvHouseTag.setText("".equals(data.content.isFirst) ? "" : "");
        // evalHighPrice is divided by 100 as a double before formatting; for example, 123456
        // becomes 1234.56.
        binding.tvEvaluatePriceDesc.setText("" + MoneyUtil.inWanYuan((double)data.content.evalHighPrice/100) + "");
        binding.tvPriceRaiseRate.setText(MoneyUtil.keep2DecimalIfNeed(data.content.priceRaiseRate) + "");

        updateStatusColors();
    }

    private void updateStatusColors(){
        // bindData calls this only after checking that content is non-null. Status 2 or 3 gets
        // gray text and a gray tag background; any other status gets red.
        if(currentModel.content != null && currentModel.content.status == 3 || currentModel.content.status == 2){
            binding.tvHousePrice.setTextColor(colorGray);
            binding.tvPriceRaiseRate.setTextColor(colorGray);
            binding.tvHouseTag.setTextColor(colorGray);
            binding.tvHouseTag.setBackgroundColor(colorGrayBackground);
        }else{
            binding.tvHousePrice.setTextColor(colorRed);
            binding.tvPriceRaiseRate.setTextColor(colorRed);
            binding.tvHouseTag.setTextColor(colorRed);
            binding.tvHouseTag.setBackgroundColor(colorRedBackground);
        }
    }
}
