/*
 * Shows one house comment in full on its own screen. gotoPage packs the city, house and comment
 * ids into the intent, and handleIntent reads them back into fields. onCreate inflates the layout
 * and wires the views, then starts the request. A successful request shows the content and fills a
 * HouseCommentLayout. A failed one shows a retry layout whose onRetry simply repeats the request.
 */
package com.dalretec.doctor.module.house.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.module.common.layout.DrRetryLayout;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HouseCommentDetailActivity extends BaseActivity implements DrRetryLayout.RetryListener {
    /**
     * The three keys are shared by gotoPage and handleIntent and must match.
     */
    private final static String EXTRA_CITY_ID = "EXTRA_CITY_ID";
    private final static String EXTRA_HOUSE_ID = "EXTRA_HOUSE_ID";
    private final static String EXTRA_COMMENT_ID = "EXTRA_COMMENT_ID";

    private HouseCommentLayout commentLayout;

    private int cityId;
    private int houseId;
    private int commentId;
    private DrRetryLayout retryLayout;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_comment_detail);
        // Must run before loadDetail, because both request callbacks use commentLayout,
        // contentView and retryLayout.
        initViews();
        loadDetail();
    }

    /**
     * Shows the loading state, then fetches the comment on the io scheduler and delivers the
     * result on the main thread so the views can be touched. It is called from onCreate and again
     * from every onRetry.
     */
    private void loadDetail() {
        showDefaultLoading();
        EstateController.getHouseCommentDetail(cityId, houseId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<HouseCommentModel>() {
                    @Override
                    public void onFailure(String errMsg, int errorCode) {
                        // The server message is shown as a toast, and the retry layout becomes
                        // visible so the user can call onRetry.
                        ToastUtils.showShortToast(errMsg);
                        hideLoading();
                        retryLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(HouseCommentModel result) {
                        // Skips binding once the activity is finishing, since the response can
                        // arrive after the user has left.
                        if (!isFinishing()) {
                            contentView.setVisibility(View.VISIBLE);
                            // INVISIBLE hides the retry layout but keeps its space in the layout.
                            retryLayout.setVisibility(View.INVISIBLE);
                            commentLayout.setData(result, cityId, houseId);
                            hideLoading();
                        }

                    }
                });
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra defaults to 0, and that 0 is sent to the request unchanged.
        cityId = intent.getIntExtra(EXTRA_CITY_ID, 0);
        houseId = intent.getIntExtra(EXTRA_HOUSE_ID, 0);
        commentId = intent.getIntExtra(EXTRA_COMMENT_ID, 0);
    }

    private void initViews() {
        commentLayout = (HouseCommentLayout) findViewById(R.id.layout_comment_detail);
        // Sets detail mode. Tapping an image opens the viewer instead of this screen again, the
        // divider line is hidden, and simple show is turned off. Because this happens before
        // setData, the content text is not capped at three lines and every image is shown.
        commentLayout.setImageClickable(true);
        commentLayout.setLineVisibility(false);
        commentLayout.setSimpleShow(false);
        contentView = findViewById(R.id.fl_content);
        retryLayout = (DrRetryLayout) findViewById(R.id.retry_ui);
        retryLayout.setRetryListener(this);
        ((TextView) findViewById(R.id.txt_title)).setText("评价详情");

    }

    public static void gotoPage(Context activity, int cityId, int houseId, int commentId) {
        Intent intent = new Intent(activity, HouseCommentDetailActivity.class);
        intent.putExtra(EXTRA_CITY_ID, cityId);
        intent.putExtra(EXTRA_HOUSE_ID, houseId);
        intent.putExtra(EXTRA_COMMENT_ID, commentId);
        activity.startActivity(intent);
    }

    @Override
    public void onRetry() {
        loadDetail();
    }
}
