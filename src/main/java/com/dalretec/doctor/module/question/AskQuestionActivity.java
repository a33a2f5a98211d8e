/*
 * Lets the user type a question and posts it to either a plate manager or a house manager. The
 * launch overload decides the target: the plate one stores a plate id, and the house one leaves it
 * at -1 and stores city and house ids instead. On submit the text is checked and the matching
 * create request runs. Success broadcasts ManagerReplyUpdateEvent before the screen closes.
 */
package com.dalretec.doctor.module.question;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityAskQuestionBinding;
import com.dalretec.doctor.module.house.plate.quotation.ManagerReplyUpdateEvent;
import com.dalretec.doctor.net.controller.QuestionController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 我要提问：向板块或小区的店长提问
 */
public class AskQuestionActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_PLATE_ID = "extra_plate_id";
    private static final String EXTRA_CITY_ID = "extra_city_id";
    private static final String EXTRA_HOUSE_ID = "extra_house_id";

    /**
     * -1 means the question is about a house, not a plate.
     */
    private int plateId;
    private int cityId;
    private int houseId;

    private ActivityAskQuestionBinding binding;
    private QuestionInfo question;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The house launch never puts EXTRA_PLATE_ID, so it reads back as -1 and submit takes the
        // house branch.
        plateId = intent.getIntExtra(EXTRA_PLATE_ID, -1);
        cityId = intent.getIntExtra(EXTRA_CITY_ID, 0);
        houseId = intent.getIntExtra(EXTRA_HOUSE_ID, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ask_question);
        // submit reads the question text from this same object that is handed to the layout, so
        // the two must stay the same instance.
        question = new QuestionInfo();
        question.setHint("店长会尽快回答你的问题");
        binding.setQuestion(question);
        binding.setClickHandler(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvSubmit) {
            submit();
        }
    }

    private void submit() {
        String content = question.getContent();
        // Rejects null, empty and whitespace-only text; for example, "   " trims to empty and
        // shows the prompt without sending any request.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            ToastUtils.showShortToast("请输入问题");
            return;
        }
        // Example: launched with plateId 12, postPlateCreate is used; launched through the house
        // overload, postHouseCreate gets cityId and houseId.
        Observable<Object> request = plateId != -1
                ? QuestionController.postPlateCreate(plateId, content, Object.class)
                : QuestionController.postHouseCreate(cityId, houseId, content, Object.class);
        showDefaultLoading();
        // Results come back on the main thread because both callbacks touch the loading view, and
        // success finishes the activity.
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        hideLoading();
                        ToastUtils.showShortToast("提问成功");
                        // The manager reply sections reload their questions on this event.
                        EventBus.getDefault().post(new ManagerReplyUpdateEvent());
                        finish();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        hideLoading();
                        // The activity stays open on failure, so the typed question is kept for
                        // another try.
                        ToastUtils.showShortToast(message);
                    }
                });
    }

    /**
     * 向板块店长提问
     */
    public static void launchActivity(Context context, int plateId) {
        Intent intent = new Intent(context, AskQuestionActivity.class);
        intent.putExtra(EXTRA_PLATE_ID, plateId);
        context.startActivity(intent);
    }

    /**
     * 向小区店长提问；districtId 为城市 id，与 QuestionController.postHouseCreate 的 cityId 对应
     */
    public static void launchActivity(Context context, int districtId, int houseId) {
        // districtId is stored under the city key, which handleIntent reads into cityId.
        Intent intent = new Intent(context, AskQuestionActivity.class);
        intent.putExtra(EXTRA_CITY_ID, districtId);
        intent.putExtra(EXTRA_HOUSE_ID, houseId);
        context.startActivity(intent);
    }
}
