/*
 * Asks the user to pick between a seller and a buyer role. Each option's click goes through
 * chooseRole, which tells the listener, logs tracking event 907 for seller or 908 for buyer, and
 * closes the dialog.
 */
package com.dalretec.doctor.module.house.second.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;

public class HouseSelectUserRoleDialog extends BaseDialogFragment{

    private LinearLayout salerLayout;
    private LinearLayout buyerLayout;
    private RoleListener roleListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_house_user_role;
    }

    @Override
    protected void initView(View root) {

        salerLayout = (LinearLayout) root.findViewById(R.id.ll_role_saler);
        buyerLayout = (LinearLayout) root.findViewById(R.id.ll_role_buyer);

        salerLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                chooseRole(true);
            }
        });
        buyerLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                chooseRole(false);
            }
        });
    }

    /**
     * A missing listener is skipped, but tracking and dismissal still happen, so the listener has
     * to be set before a tap for the choice to reach anyone.
     */
    private void chooseRole(boolean choosedSaler) {
        if(roleListener != null){
            roleListener.onRoleChosen(choosedSaler);
        }
        DRTrack.track(choosedSaler ? 907 : 908);
        dismissDialog();
    }

    public void setRoleListener(RoleListener roleListener) {
        this.roleListener = roleListener;
    }

    /**
     * Receives true for the seller option and false for the buyer option.
     */
    public interface RoleListener{
        void onRoleChosen(boolean isSaler);
    }
}
