/*
 * Fills the error layout with inflated panels. The no-network panel offers a jump to the system
 * settings and a retry, and the request-error panel offers a retry. Connectivity comes from
 * NetUtil, and each retry calls refreshData, which stays abstract for the screen that owns the
 * data.
 */
package com.dalretec.doctor.ui.widget.request;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.ui.AppResources;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.NetUtil;

public abstract class DefaultRequestBadLayout extends AbstractRequestBadLayout {
    public DefaultRequestBadLayout(Context context) {
        super(context);
    }

    public DefaultRequestBadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultRequestBadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    public View createNetworkErrorView() {
        // Inflated with a null parent, so the view comes back detached and the base class's init
        // adds it. The note text puts the app label, read from labelRes, into a fixed message.
        View view = LayoutInflater.from(mContext).inflate(AppResources.Layout.layout_network_error, null);
        ((TextView) (view.findViewById(AppResources.Id.tv_network_note)))
                .setText(String.format("还没开启网络权限，试试这个\n设置-%s-无线数据", mContext.getString(mContext.getApplicationInfo().labelRes)));
        view.findViewById(AppResources.Id.tv_netword_setting).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // If no activity handles the general settings intent, startActivity throws, and a
                // toast asks the user to turn on the network by hand instead.
                try {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast toast = Toast.makeText(mContext, "您可以手动开启网络", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                }
            }
        });
        view.findViewById(AppResources.Id.tv_netword_request).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A retry only hands off to the subclass; this layout does not hide itself here.
                refreshData();
            }
        });
        return view;
    }

    @Override
    public View createRequestErrorView() {
        View view = LayoutInflater.from(mContext).inflate(AppResources.Layout.layout_reqeust_error, null);
        view.findViewById(AppResources.Id.tv_netword_request).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                refreshData();
            }
        });
        return view;
    }

    @Override
    public boolean isNetworkConnect() {
        // Decides which panel AbstractRequestBadLayout shows when the layout is made visible.
        return NetUtil.isNetworkConnected();
    }
}
