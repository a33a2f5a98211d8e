/*
 * Lets the user rate a house on six star bars, write a comment and attach up to nine pictures,
 * then sends it. Submission runs in a fixed order. The text is checked first, and the ratings and
 * text are copied into the shared comment model. Each picture is then compressed on the io
 * scheduler and the compressed files are uploaded through ALiCloudUploadHelper, which puts the
 * returned URLs on the model. Only then is the model posted through
 * EstateController.addHouseComment. The uploading flag covers that whole chain and blocks a second
 * submit until a success or failure clears it. On success the comment list page opens and this
 * page finishes.
 */
package com.dalretec.doctor.module.house.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.config.AppConfig;
import com.dalretec.doctor.image.selector.MultiImageSelector;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.alicloud.ALiCloudUploadHelper;
import com.dalretec.doctor.module.alicloud.ALiCloudUploadHelper.UploadCallback;
import com.dalretec.doctor.module.house.comment.list.HouseCommentListActivity;
import com.dalretec.doctor.module.house.comment.list.HouseUploadCommentModel;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ImageUtils;
import com.dalretec.doctor.utils.KeyboardUtils;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.SubscribeUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.KeyboardScrollView;
import com.dalretec.doctor.widget.ratingstar.RatingStarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 小区评论发布页面
 */
public class HouseSendCommentActivity extends BaseActivity{
    private int cityId;
    private int houseId;

    private RatingStarView schoolRatingBar;
    private RatingStarView propertyRatingBar;
    private RatingStarView foodRatingBar;
    private RatingStarView shoppingRatingBar;
    private RatingStarView environmentRatingBar;
    private RatingStarView carRatingBar;
    private EditText commentEditText;
    private HouseUploadPicGridView uploadPicGridView;
    private View uploadPicTagView;
    private View sendCommentView;
    private KeyboardScrollView keyboardScrollView;

    /**
     * One model instance is reused across submit attempts, so each attempt overwrites its ratings,
     * text and picture URLs. The city and house ids are set once in readIntent.
     */
    private HouseUploadCommentModel comment = new HouseUploadCommentModel();

    private ALiCloudUploadHelper uploadHelper;
    /**
     * Created on the first submit that has pictures, reused on later attempts, and set to null in
     * onDestroy.
     */
    private UploadCallback uploadCallback;
    //用于表明上传过程中状态
    private boolean uploading;
    /**
     * Holds the comment post request so that onDestroy can unsubscribe from it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_house_send_comment);
        initViews();
        // readIntent must run before trackPageView, because the tracked event reads houseId and
        // that field is still 0 until the intent has been read.
        readIntent();
        trackPageView();
    }

    private void trackPageView() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        DRTrack.track(951, params);
    }

    private void initViews() {
        ((TextView)findViewById(R.id.txt_title)).setText("");
        schoolRatingBar = (RatingStarView) findViewById(R.id.rating_bar_school);
        propertyRatingBar = (RatingStarView) findViewById(R.id.rating_bar_property);
        foodRatingBar = (RatingStarView) findViewById(R.id.rating_bar_food);
        shoppingRatingBar = (RatingStarView) findViewById(R.id.rating_bar_shopping);
        environmentRatingBar = (RatingStarView) findViewById(R.id.rating_bar_environment);
        carRatingBar = (RatingStarView) findViewById(R.id.rating_bar_car);
        sendCommentView = findViewById(R.id.tv_send_comment);
        uploadPicTagView = findViewById(R.id.iv_upload_pic_tag);
        commentEditText = (EditText) findViewById(R.id.edit_comment);
        uploadPicGridView = (HouseUploadPicGridView)findViewById(R.id.gv_upload_img);
        keyboardScrollView = (KeyboardScrollView)findViewById(R.id.sv_comment);
        // When the soft keyboard appears, the scroll view is moved so that the send button's top
        // edge sits at the top of the viewport. This keeps the button reachable while typing.
        keyboardScrollView.setOnKeyboardListener(new KeyboardScrollView.KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean isShow) {
                if (isShow) {
                    keyboardScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyboardScrollView.smoothScrollTo(0, sendCommentView.getTop());
                        }
                    }, 100);
                }
            }
        });

        uploadPicTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPics();
            }
        });

        sendCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });
        // The helper is created once per activity and reused for every picture upload.
        // submitComment resets it before each upload.
        uploadHelper = ALiCloudUploadHelper.createHelper();
    }

    /**
     * Called by the picture grid after its last picture is removed. The add-picture tag comes back
     * and the empty grid is hidden but keeps its space.
     */
    public void onRetry() {
        uploadPicTagView.setVisibility(View.VISIBLE);
        uploadPicGridView.setVisibility(View.INVISIBLE);
    }

    public void hideUploadTag() {
        uploadPicTagView.setVisibility(View.GONE);
        uploadPicGridView.setVisibility(View.VISIBLE);
    }

    /**
     * The grid and this method both enforce a limit of nine pictures. The selector may return at
     * most the remaining slots. For example, with 3 pictures already chosen, maxCount is 6. With 9
     * chosen, only a toast is shown.
     */
    public void selectPics() {
        int currentCount = uploadPicGridView.getCurrentPicCount();
        int maxCount = 9 - currentCount;
        if (maxCount > 0) {
            MultiImageSelector.create()
                    .showCamera(true)
                    .count(maxCount)
                    .multi()
                    .start(HouseSendCommentActivity.this, 99);
            HashMap<String, Object> params = new HashMap<>();
            params.put("houseId", houseId);
            DRTrack.track(952, params);
        } else {
            ToastUtils.showShortToast("\u6700\u591a\u53ef\u6dfb\u52a09\u5f20\u56fe\u7247!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 99 is handled. A cancelled selection leaves the
        // grid unchanged.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // The selector returns its paths under the "select_result" extra.
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty()) {
                hideUploadTag();
                List<HouseUploadPicModel> list = new ArrayList<>();
                for (String path: paths) {
                    // Empty paths are dropped, so the grid only receives pictures that have a
                    // local file path.
                    if (TextUtils.isEmpty(path)) continue;
                    HouseUploadPicModel model = new HouseUploadPicModel();
                    model.localPicPath = path;
                    list.add(model);
                }
                uploadPicGridView.addPics(list);
                LogUtils.d("---selectPhotos----" + paths.toString());
            }
        }
    }

    private void submitComment() {
        // While a compression, upload or post is still running, a second tap only shows a toast
        // and nothing is resent.
        if (uploading) {
            ToastUtils.showLongToast("\u6b63\u5728\u4e0a\u4f20\u8bc4\u8bba,\u8bf7\u7a0d\u7b49....");
        } else {
            String content = commentEditText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShortToast("\u8bf7\u8f93\u5165\u5c0f\u533a\u8bc4\u8bba");
            } else if (content.length() < 10) {
                ToastUtils.showShortToast("\u8bc4\u8bba\u9700\u8d85\u8fc710\u4e2a\u6c49\u5b57");
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("houseId", houseId);
                DRTrack.track(953, params);
                // The cast truncates fractional star ratings. For example, 3.5 is stored as 3.
                comment.schoolScores = (int)schoolRatingBar.getRating();
                comment.wyScores = (int)propertyRatingBar.getRating();
                comment.dinningScores = (int)foodRatingBar.getRating();
                comment.shoppingScores = (int)shoppingRatingBar.getRating();
                comment.envScorings = (int)environmentRatingBar.getRating();
                comment.sparkingScorings = (int)carRatingBar.getRating();
                comment.contents = content;

                // This is the grid's own list, so pictures removed later in the grid would also
                // disappear from it.
                List<HouseUploadPicModel> uploadPicModels = uploadPicGridView.getPicList();
                showDefaultLoading();
                // The flag is set before any asynchronous work starts. It is cleared in the upload
                // error callback, in both post callbacks, and nowhere else.
                uploading = true;
                KeyboardUtils.hideSoftKeyboard(this, commentEditText);
                // 先处理图片上传再提交
                if (! uploadPicModels.isEmpty()) {
                    if (uploadCallback == null) {
                        uploadCallback = new UploadCallback() {
                            @Override
                            public void onSuccess2(List<String> imgUrls) {
                                // If the URL list is null or empty, uploadPicUrls is left as it
                                // was and the comment is still posted.
                                if (imgUrls != null && (! imgUrls.isEmpty())) {
                                    int size = imgUrls.size();
                                    comment.uploadPicUrls = new String[size];
                                    for (int i = 0; i < size; i++) {
                                        comment.uploadPicUrls[i] = imgUrls.get(i);
                                    }
                                }
                                uploadComment();
                            }

                            @Override
                            public void onError(String msg) {
                                uploading = false;
                                hideLoading();
                                ToastUtils.showLongToast(msg);
                            }
                        };
                    }
                    final List<String> picPaths = new ArrayList<>();
                    // Each picture is compressed into a new file in AppConfig.cacheDir, named by
                    // the current time in milliseconds. A picture with no local path maps to null,
                    // which onNext then skips.
                    rx.Observable.from(uploadPicModels).map(new Func1<HouseUploadPicModel, String>() {
                        @Override
                        public String call(HouseUploadPicModel houseUploadPicModel) {
                            String imagePath = null;
                            if (!TextUtils.isEmpty(houseUploadPicModel.localPicPath)) {
                                String storePath = AppConfig.cacheDir + System.currentTimeMillis() + ".jpg";
                                imagePath = ImageUtils.compressImage(houseUploadPicModel.localPicPath, storePath, 80);
                            }
                            return imagePath;
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new rx.Observer<String>() {
                                @Override
                                public void onNext(String s) {
                                    // Only non-empty compressed paths are kept. picPaths therefore
                                    // lists only the files that compressed successfully, in input
                                    // order.
                                    if (!TextUtils.isEmpty(s)) {
                                        LogUtils.d("--compressImage--imagePath=" + s);
                                        picPaths.add(s);
                                    }
                                }

                                // A compression error does not cancel the submit. The upload goes
                                // ahead with the paths that were collected before the error.
                                @Override
                                public void onError(Throwable e) {
                                    LogUtils.d("--compressImage--fail" + e.getMessage());
                                    uploadHelper.reset();
                                    uploadHelper.upload(picPaths, uploadCallback);
                                }

                                @Override
                                public void onCompleted() {
                                    LogUtils.d("--compressImage--success");
                                    // The helper is reset before every upload so that a retry
                                    // starts from its reset state rather than continuing an
                                    // earlier upload.
                                    uploadHelper.reset();
                                    uploadHelper.upload(picPaths, uploadCallback);
                                }
                            });
                } else {
                    // Clears any picture URLs that an earlier attempt with pictures left on the
                    // reused model.
                    comment.uploadPicUrls = null;
                    uploadComment();
                }
            }
        }
    }

    private void uploadComment() {
        LogUtils.d("--uploadComment--model=" + comment.toString());
        // Callbacks are delivered on the main thread because they show toasts, start an activity
        // and finish this one.
        subscription = EstateController.addHouseComment(comment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2() {
                    @Override
                    public void onSuccess(Object result) {
                        uploading = false;
                        ToastUtils.showLongToast("\u4e0a\u4f20\u8bc4\u8bba\u6210\u529f!");
                        // On success the comment list page for the same city and house is opened,
                        // and this page then finishes.
                        HouseCommentListActivity.launchActivity(HouseSendCommentActivity.this, cityId, houseId);
                        finish();
                    }

                    @Override public void onFailure(String msg, int status) {
                        LogUtils.d("--uploadComment--msg=" + msg);
                        uploading = false;
                        ToastUtils.showLongToast("\u4e0a\u4f20\u5931\u8d25! \u539f\u56e0: " + msg);
                        // The loading view is hidden and uploading is cleared, so the user can
                        // edit and submit again.
                        hideLoading();
                    }
                });
    }

    private void readIntent() {
        Intent intent = getIntent();
        // A missing extra defaults to 0 for both ids.
        cityId = intent.getIntExtra("EXTRA_CITY_ID", 0);
        houseId = intent.getIntExtra("EXTRA_HOUSE_ID", 0);
        comment.cityId = cityId;
        comment.houseId = houseId;
    }

    /**
     * 跳转到小区评论发布页面
     * @param context 上下文
     * @param cityId 城市Id
     * @param houseId 小区Id
     */
    public static void goToPage(Context context, int cityId, int houseId) {
        // The extra keys must match the ones readIntent reads.
        Intent intent = new Intent(context, HouseSendCommentActivity.class);
        intent.putExtra("EXTRA_CITY_ID", cityId);
        intent.putExtra("EXTRA_HOUSE_ID", houseId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the post result from reaching callbacks that would start activities
        // or call finish on a destroyed page.
        SubscribeUtils.unSubscribe(subscription);
        uploadCallback = null;
    }
}
