/*
 * Feeds evaluation list items into a RecyclerView and handles row taps and deletion. Each bind
 * converts the stored item to a row view model. It attaches a tap listener that reports a tracking
 * event and opens the result screen for the item's estate, and it attaches a long-press listener.
 * A long press asks for confirmation in a dialog. Confirming calls the delete endpoint, and on
 * success the item leaves dataList, an EvaluateDeleteEvent goes out on EventBus and the whole list
 * redraws.
 */
package com.dalretec.doctor.module.evaluate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemEvaluateListBinding;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.dialog.DrConfirmDialog;
import com.dalretec.doctor.module.evaluate.event.EvaluateDeleteEvent;
import com.dalretec.doctor.module.evaluate.result.view.EvaluateResultActivity;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.ui.base.adapter.BaseRecyclerAdapter;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.widget.recycler.holder.BaseViewHolder;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:数据列表适配器
 */

public class EvaluateListAdapter extends BaseRecyclerAdapter<EvaluateItemModel> {

    public EvaluateListAdapter(Context context, List<EvaluateItemModel> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 视图处理
        ItemEvaluateListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_evaluate_list, parent, false);
        // Every row uses the same layout and holder, so viewType is ignored.
        return new EvaluateItemViewHolder(parent, binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof EvaluateItemViewHolder) {
            EvaluateItemViewHolder viewHolder = (EvaluateItemViewHolder) holder;
            // 数据绑定处理
            EvaluateItemModel item = dataList.get(position);
            // toEvaluateItemModelDB supplies the EvaluateItemViewModel that the holder binds.
            viewHolder.bindData(item.toEvaluateItemModelDB(), position);


            bindDeleteListener(viewHolder, position);
            // The listener captures item from this bind, so a tap opens the estate that the row
            // showed when it was last bound.
            viewHolder.setItemClickListener(new BaseViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(int index, View view) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("estateId", item.getEstateId());
                    DRTrack.track(4802, params);
                    EvaluateResultActivity.launchActivity(item.getEstateId(), context);
                }
            });
        }
    }

    private void bindDeleteListener(final EvaluateItemViewHolder viewHolder, final int position) {
        // The listener reads the row from the index passed at click time, not from the position
        // given at bind time.
        viewHolder.setItemLongClickListener(new BaseViewHolder.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int index, View view) {
                DrConfirmDialog dialog = new DrConfirmDialog();
                dialog.setTitle("");
                dialog.setContent(" 确认要删除吗？");
                dialog.setOnConfirmListener(new DrConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        // Rechecks the bound because the list may have shrunk while the dialog was
                        // open; an index past the end is ignored silently.
                        if (index < dataList.size()) {
                            deleteEvaluateItem(dataList.get(index).getEstateId(), index);
                        }
                    }
                });
                // 展示
                if (view.getContext() instanceof FragmentActivity) {
                    // Showing the dialog needs the support fragment manager, which only a
                    // FragmentActivity context offers.
                    FragmentManager fm = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
                    if (dialog instanceof DialogFragment) {
                        // A DialogFragment goes through VdsAgent.showDialogFragment with the same
                        // manager and tag as the plain show call.
                        VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "deleteListener.onItemDeleteClick");
                    } else {
                        dialog.show(fm, "deleteListener.onItemDeleteClick");
                    }
                } else {
                    LogUtils.w("");
                }
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    private void deleteEvaluateItem(int estateId, final int position) {
        // The item itself is removed on success, as another delete may have moved it meanwhile.
        final EvaluateItemModel item = dataList.get(position);
        int userId = UserManager.getInstance().getCustomerId();
        EstateController.deleteEvaluateListItem(estateId, userId, String.class)
                .subscribe(new DataCallback2<String>() {
                    @Override
                    public void onFailure(String message, int code) {
                        // On failure the server message is shown and the list stays unchanged.
                        ToastUtils.showShortToast(message);
                    }

                    @Override
                    public void onSuccess(String info) {
                        ToastUtils.showShortToast("");
                        dataList.remove(item);
                        EventBus.getDefault().post(new EvaluateDeleteEvent());
                        // Redraws every row, which also rebinds the listeners with fresh
                        // positions.
                        notifyDataSetChanged();
                    }
                });
    }

}
