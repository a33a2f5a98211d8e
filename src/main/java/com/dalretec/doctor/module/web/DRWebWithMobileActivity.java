/*
 * Shows a web page in a DRWebFragment with no title, and adds a call action for a phone number
 * passed in the launching intent. goToPage puts the URL and the number into the intent. onCreate
 * reads them and puts a new fragment into the content layout. Back presses are handed to the
 * fragment. Share results come back from ShareActivity through onActivityResult to the fragment.
 */
package com.dalretec.doctor.module.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.lib.hybrid.AbstractWebFragment;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.widget.call.CallPhoneDialog;

public class DRWebWithMobileActivity extends BaseActivity {

    /**
     * These match the values DRWebFragment.onShare passes to ShareActivity for link and image
     * shares.
     */
    private static final int REQUEST_CODE_SHARE = 10000;
    private static final int REQUEST_CODE_SHARE_QR_CODE = 10001;

    private String url;
    /**
     * Read from the "extra_tel" extra and used only by clickCall.
     */
    private String tel;

    private DRWebFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loadIntentExtras(getIntent());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_with_mobile);
        onRetry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadIntentExtras(Intent intent) {
        url = intent.getStringExtra("extra_url");
        tel = intent.getStringExtra("extra_tel");
    }

    private void onRetry() {
        fragment = DRWebFragment.newInstance(new AbstractWebFragment.Builder()
                .setUrl(url)
                .setTitle(""));

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is left to the fragment; this method does not finish the activity
        // itself.
        fragment.goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SHARE:
                case REQUEST_CODE_SHARE_QR_CODE:
                    // Defaults to 1 when the result carries no "result" extra.
                    int shareStatus = data.getIntExtra("result", 1);
                    fragment.dispatchState(shareStatus);
                    break;
            }
        }
    }

    public void clickCall(View view) {
        // Does nothing when no number was passed. Otherwise it opens CallPhoneDialog with the
        // number given as the doctor id and with short-number display turned on.
        if (!StringUtils.isEmpty(tel)) {
            new CallPhoneDialog.CallConfigBuilder(this)
                    .setCallType(10)
                    .setDoctorId(tel)
                    .setShowShortNumber(true)
                    .setPatientId("广告")
                    .show();
        }
    }

    public static void goToPage(Context context, String url, String tel) {
        Intent intent = new Intent(context, DRWebWithMobileActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_tel", tel);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
