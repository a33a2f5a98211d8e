/*
 * Shows a follow header for one moment: a verified frame and icon, a settings button that opens a
 * popup, and a follow button that calls the server. setModel must be called before the buttons do
 * anything, since it installs both click listeners and fills the binding. A successful follow is
 * tracked, broadcast on the event bus, and reported with a toast. The hosting context must be a
 * BaseActivity, because the loading indicator is shown and hidden through a cast.
 */
package com.dalretec.doctor.module.moments.momentlist.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutMomentHeadAttentionBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.moments.momentlist.event.MomentChangeEvent;
import com.dalretec.doctor.module.moments.momentlist.model.MomentModelDB;
import com.dalretec.doctor.net.controller.MomentController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MomentAttentionLayout extends DRFrameLayout {
    private LayoutMomentHeadAttentionBinding binding;
    private Context context;
    /**
     * Built lazily on the first settings click and kept for the life of this view.
     */
    private MomentSettingPopup popupWindow;

    public MomentAttentionLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public MomentAttentionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public MomentAttentionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Attaches the inflated layout directly to this view, so the binding's views are children
        // of this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_moment_head_attention, this, true);
    }

    public void setModel(MomentModelDB momentModel) {
        binding.imageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The popup is created once, so its callback keeps the model from the first click;
                // later clicks only pass the current momentId to toggle.
                if (popupWindow == null) {
                    popupWindow =
                        new MomentSettingPopup(context, MomentAttentionCallback.create(momentModel));
                }
                popupWindow.toggle(momentModel.momentId, v);
            }
        });
        binding.linearLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                ((BaseActivity) context).showDefaultLoading();
                // The loading indicator stays visible until one of the two callbacks below hides
                // it.
                MomentController.follow(momentModel.momentId).subscribe(new DataCallback2<Object>() {
                    @Override
                    public void onSuccess(Object cbObject) {
                        // track the follow, grouped by module
                        HashMap<String, Object> attrMap = new HashMap<>();
                        // Manager heads are tracked under module 7; otherwise the moment type is
                        // used, so a moment of type 3 is tracked as moduleId 3.
                        if (momentModel.headModel != null && momentModel.headModel.isManager()) {
                            attrMap.put("moduleId", 7);
                        } else {
                            attrMap.put("moduleId", momentModel.momentType);
                        }
                        DRTrack.track(5117, attrMap);
                        // Lets other subscribers refresh this moment; the event carries the moment
                        // id and 0.
                        EventBus.getDefault().post(new MomentChangeEvent(momentModel.momentId, 0));
                        ((BaseActivity) context).hideLoading();
                        ToastUtils.showShortToast("关注成功");
                    }

                    @Override
                    public void onError(String cbMsg, int cbCode) {
                        ((BaseActivity) context).hideLoading();
                        ToastUtils.showShortToast("请点击重试");
                    }
                });
            }
        });

        // A null verified value hides the frame; any other value turns the frame on and picks the
        // icon.
        if (momentModel.headModel.getVerified() == null) {
            binding.setShowFrame(false);
        } else {
            binding.setShowFrame(true);
            binding.setSwapIcon(momentModel.headModel.getVerified());
        }
    }
}
