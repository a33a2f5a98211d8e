/*
 * Hosts one DRWebFragment that shows the page at a URL passed in the launching intent, with an
 * optional title. Static goToPage builds that intent. onCreate reads its extras and puts a new
 * fragment built from them into the content layout. Back presses go to the fragment instead of
 * closing the screen directly. Results from the share screen are passed to the fragment as a
 * status code.
 */
package com.dalretec.doctor.module.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.lib.hybrid.AbstractWebFragment;
import com.dalretec.doctor.ui.BaseActivity;

public class DRWebActivity extends BaseActivity {

    /**
     * These equal the values DRWebFragment.onShare passes to ShareActivity.goToPage for link and
     * image shares, so onActivityResult can tell those results apart from any other.
     */
    private static final int REQUEST_CODE_SHARE = 10000;
    private static final int REQUEST_CODE_SHARE_QR_CODE = 10001;

    private String url;
    private String title;

    private DRWebFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loadIntentExtras(getIntent());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        onRetry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadIntentExtras(Intent intent) {
        url = intent.getStringExtra("extra_url");
        // title stays null when the launcher gave an empty or null title, because goToPage leaves
        // the extra out in that case.
        title = intent.getStringExtra("extra_title");
    }

    private void onRetry() {
        fragment = DRWebFragment.newInstance(new AbstractWebFragment.Builder()
                .setUrl(url)
                .setTitle(title));

        // commitAllowingStateLoss lets the replace go through even if the activity's state has
        // already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The back key and the back button both end in clickBack, so the fragment decides where
        // back navigation goes.
        clickBack(null);
    }

    @Override
    public void clickBack(View view) {
        fragment.goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SHARE:
                case REQUEST_CODE_SHARE_QR_CODE:
                    // A result without the "result" extra reports status 1. Other request codes
                    // and non-OK results are ignored.
                    int shareStatus = data.getIntExtra("result", 1);
                    if (fragment != null) {
                        fragment.dispatchState(shareStatus);
                    }
                    break;
            }
        }
    }

    public static void goToPage(Context context, String url){
        // Passing "" means no title extra is stored, so the opened screen reads a null title.
        goToPage(context,url,"");
    }

    public static void goToPage(Context context, String url,String title) {
        Intent intent = new Intent(context, DRWebActivity.class);
        intent.putExtra("extra_url", url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("extra_title", title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
