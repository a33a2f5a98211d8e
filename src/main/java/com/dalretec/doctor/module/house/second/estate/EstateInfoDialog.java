/*
 * Shows an estate's details in a dialog. showEstateDialog works as a toggle: it dismisses the
 * dialog when it is already added, and otherwise shows it and fetches the estate by id. The
 * fetched model is kept for the plate link and wrapped in EstateInfoViewModel for binding, and one
 * EstateInfoCompanyItemLayout row is added for each listed organisation. A failed fetch shows the
 * server message and closes the dialog.
 */
package com.dalretec.doctor.module.house.second.estate;

import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.DialogEstateInfoBinding;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.module.house.plate.PlateActivity;
import com.dalretec.doctor.net.controller.HouseController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.ToastUtils;

/**
 * 小区详情Dialog
 */
public class EstateInfoDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Set only after a successful fetch and null until then, which is why openPlatePage checks it.
     */
    private EstateInfoDialogModel model;
    private DialogEstateInfoBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_estate_info;
    }

    @Override
    protected void initView(View view) {
        // The dialog binds to the already inflated contentView instead of inflating its own view.
        binding = DataBindingUtil.bind(contentView);
        // All click targets handled in onClick reach this class through the listener set on the
        // binding.
        binding.setClickListener(this);
    }

    public void loadEstateInfo(int estateId) {
        // Each response either fills the dialog or closes it; this method does not retry.
        HouseController.getEstateInfo(estateId, EstateInfoDialogModel.class).subscribe(new DataCallback2<EstateInfoDialogModel>() {
            @Override
            public void onSuccess(EstateInfoDialogModel estateInfoDialogModel) {
                showEstateInfo(estateInfoDialogModel);
            }

            @Override
            public void onFailure(String msg, int status) {
                ToastUtils.showShortToast(msg);
                dismissDialog();
            }
        });
    }

    private void showEstateInfo(EstateInfoDialogModel model) {
        this.model = model;
        binding.setEstateInfo(new EstateInfoViewModel(model));
        // Old rows are removed first, so loading again does not stack duplicate company rows.
        binding.llCompany.removeAllViews();
        // A null or empty list leaves the company area empty.
        if (!ArrayUtils.isEmptyList(model.getListedOrgInfos())) {
            for (int i = 0; i < model.getListedOrgInfos().size(); i++) {
                EstateInfoDialogModel.ListedOrgInfosModel companyInfo = model.getListedOrgInfos().get(i);
                EstateInfoCompanyItemLayout itemLayout = new EstateInfoCompanyItemLayout(activity);
                itemLayout.setData(companyInfo);
                binding.llCompany.addView(itemLayout);
            }
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Tapping the background or the close icon both close the dialog.
            case R.id.dialog_bg:
            case R.id.iv_close:
                dismissDialog();
                break;
            case R.id.tv_plate:
                openPlatePage();
                break;
        }
    }

    private void openPlatePage() {
        // Tapping the plate link before data has loaded does nothing.
        if (model != null) {
            PlateActivity.launchActivity(activity, model.getPlateId(), model.getCityId());
        }
    }

    public void showEstateDialog(FragmentManager fm, String tag, int estateId) {
        // A call made while the dialog is attached only dismisses it and does not load anything.
        if (isAdded()) {
            dismiss();
        } else {
            if (!(this instanceof DialogFragment)) {
                super.show(fm, tag);
            } else {
                VdsAgent.showDialogFragment((DialogFragment) this, fm, tag);
            }
            // Loading starts right after showing is requested, using the given estateId.
            loadEstateInfo(estateId);
        }
    }

}
