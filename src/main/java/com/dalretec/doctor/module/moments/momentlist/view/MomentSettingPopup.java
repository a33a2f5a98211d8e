/*
 * Shows a small popup, anchored to a moment row, that offers to cancel the follow on that moment.
 * The owner calls toggle with the moment id and the anchor view. A cancel click tracks the action
 * and calls MomentController.cancelFollow. On success it also posts a MomentChangeEvent on the
 * default EventBus for subscribers.
 */
package com.dalretec.doctor.module.moments.momentlist.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.moments.momentlist.event.MomentChangeEvent;
import com.dalretec.doctor.net.controller.MomentController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MomentSettingPopup extends PopupWindow {

    private Callback listener;
    private Context context;
    private View contentView;
    public MomentSettingPopup(Context context, Callback listener) {
        this.context = context;
        this.listener = listener;

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置popwindow是否可以获得焦点，默认是false
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 动画效果
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        ColorDrawable dw = new ColorDrawable(0x0000);
        this.setBackgroundDrawable(dw);
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_moment_setting, null);
        this.setContentView(contentView);
    }

    /**
     * Returns true only when this call shows the popup. If the popup is already showing, it is
     * dismissed and false is returned, so repeated calls alternate.
     */
    public boolean toggle(final int momentId, View parent) {
        boolean show = false;
        // Set on every call so the click acts on the momentId passed this time, replacing any
        // listener left from an earlier moment.
        contentView.findViewById(R.id.tv_cancel_favorite).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("momentId", momentId);
                DRTrack.track(5100, map);
                // Both callbacks dismiss first, so the popup closes whether the request succeeds
                // or fails.
                MomentController.cancelFollow(momentId).subscribe(new DataCallback2<Object>() {
                    @Override
                    public void onFailure(String errMsg, int errCode) {
                        dismiss();
                        ToastUtils.showShortToast("请点击重试");
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismiss();
                        ToastUtils.showShortToast("取消关注成功");
                        // 列表收到后把该动态改为未关注
                        EventBus.getDefault().post(new MomentChangeEvent(momentId, 1));
                    }
                });
            }
        });
        if (this.isShowing()) {
            this.dismiss();
        } else {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int spec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(spec,spec1);
            int measuredHeight = contentView.getMeasuredHeight();
            parent.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            int contentHeight = DisplayUtils.getContentHeight(context);
            // Integer arithmetic: with a content height of 2000 the threshold is 2000*4/5 = 1600.
            // An anchor whose top is at 1700 opens the popup upwards; one at 900 opens it
            // downwards.
            if(location[1] > contentHeight * 4/5){
                // Both terms are the same value, so xoff is 0. With a measured width of 300 it is
                // 150 - 150 = 0, and the popup starts at the anchor's left edge.
                int xoff = (parent.getMeasuredWidth() / 2) -
                        parent.getMeasuredWidth()/2;
                // showAsDropDown places the popup below the anchor. Shifting it up by its own
                // height plus the anchor's height puts its bottom at the anchor's top; for
                // example, 200 + 60 gives -260.
                int yoff = -(measuredHeight+parent.getMeasuredHeight());
                VdsAgent.showAsDropDown(this, parent, xoff, yoff);
            }else {
                int xoff = (parent.getMeasuredWidth() / 2) -
                        parent.getMeasuredWidth()/2;
                VdsAgent.showAsDropDown(this, parent, xoff, 0);
            }
            show = true;
        }
        return show;
    }

    public interface Callback{

    }
}
