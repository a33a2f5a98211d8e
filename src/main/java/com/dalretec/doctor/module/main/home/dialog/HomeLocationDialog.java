/*
 * Offers a way out when location cannot be used: cancel just closes, and the settings button opens
 * the system screen that matches the cause, then closes.
 */
package com.dalretec.doctor.module.main.home.dialog;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;

public class HomeLocationDialog extends BaseDialogFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_location_fail;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With the GPS provider off, the system location settings open; with it on, the
                // app's own details page opens, where its permissions are set.
                if (!isGpsEnabled()) {
                    openLocationSettings();
                } else {
                    openAppSettings(getContext());
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Reads the base class's activity field; only the GPS provider is checked, not the network
     * provider.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager)activity.getSystemService(
            Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void openLocationSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * The package URI selects this app's details page; FLAG_ACTIVITY_NEW_TASK lets the intent
     * start from a context that is not an activity.
     */
    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        startActivity(intent);
    }
}
