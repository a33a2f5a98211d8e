/*
 * Screen where the user edits interest topics. onCreate adds a title bar and a TYPE_TOPIC_SETTING
 * topic layout to the bound root layout, then loads topics from MomentController into that layout.
 * On confirm, the selected models become UploadTopicModel items, which are uploaded with the city
 * id and coordinates from CityManager. A successful upload writes two SPUtils flags, posts
 * NoOpMomentEvent and closes the screen. Each request shows the default loading indicator and
 * hides it in both the success and the error callback.
 */
package com.dalretec.doctor.module.moments.interesttopic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityInterestTopicBinding;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.moments.momentlist.event.NoOpMomentEvent;
import com.dalretec.doctor.net.controller.MomentController;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.DialogUtil;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题定制：修改感兴趣的专题，保存后动态列表重新加载
 */
public class InterestTopicActivity extends BaseActivity {

    private ActivityInterestTopicBinding binding;
    private InterestTopicLayout interestTopicLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_interest_topic);
        initTitle();
        // This type adds no inner title row, because initTitle already supplies one.
        interestTopicLayout = new InterestTopicLayout(this, InterestTopicLayout.TYPE_TOPIC_SETTING);
        // Must run before loadTopics, because filling the list uses the list layout created here.
        interestTopicLayout.inflateView();
        interestTopicLayout.setCallback(new InterestTopicLayout.Callback() {
            @Override
            public void onTopicsSelected(ObservableList<InterestTopicModel> selectedTopics) {
                // Built from the live selection at confirm time; with nothing selected, an empty
                // list is still uploaded.
                List<UploadTopicModel> upList = new ArrayList<>();
                for (InterestTopicModel topic : selectedTopics) {
                    upList.add(UploadTopicModel.fromInterestTopicModel(topic));
                }
                uploadTopics(upList);
            }
        });
        // Zero height with weight 1 lets the topic layout take the height left after the 48dp
        // title bar, which initTitle added first.
        binding.rootLayout.addView(interestTopicLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        loadTopics();
    }

    private void initTitle() {
        LinearLayout titleLayout = new LinearLayout(this);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtils.dip2px(this, 12);

        TextView backView = new TextView(this);
        backView.setPadding(padding, padding, padding, padding);
        backView.setText("返回");
        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                clickBack(v);
            }
        });
        titleLayout.addView(backView);

        TextView titleView = new TextView(this);
        titleView.setTextSize(17);
        titleView.setText("专题定制");
        // Width 0 with weight 1 lets the title fill the middle, which pushes the question mark to
        // the right edge.
        titleLayout.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // 使用小提示
        TextView questionView = new TextView(this);
        questionView.setPadding(padding, padding, padding, padding);
        questionView.setText("?");
        questionView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                DialogUtil.initInterestTopicQuestion(InterestTopicActivity.this).show();
            }
        });
        titleLayout.addView(questionView);

        binding.rootLayout.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(this, 48)));
    }

    private void loadTopics() {
        showDefaultLoading();
        MomentController.getInterestTopic().subscribe(new DataCallback2<InterestTopicListModel>() {
            @Override
            public void onSuccess(InterestTopicListModel data) {
                hideLoading();
                // A null list leaves the layout empty; the first-open flag in the response is not
                // read here.
                interestTopicLayout.setInterestTopicModelList(data.list);
            }

            @Override
            public void onError(String message, int errorCode) {
                hideLoading();
                ToastUtils.showShortToast(message);
            }
        });
    }

    private void uploadTopics(List<UploadTopicModel> topics) {
        showDefaultLoading();
        CityManager cityManager = CityManager.getInstance();
        // City and coordinates are read from CityManager at upload time, not when the screen
        // opened.
        MomentController.uploadTopic(topics, cityManager.getCityId(), cityManager.getLongitude(), cityManager.getLatitude())
                .subscribe(new DataCallback2<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        hideLoading();
                        // 与动态页首次选择后相同：下次加载从头取，列表立即刷新
                        SPUtils.getInstance().putBoolean("sp_first_time_show", true);
                        // The flags are written before the event is posted, so anything that reads
                        // them on that event sees the new values.
                        SPUtils.getInstance().putBoolean("sp_show_interest", false);
                        EventBus.getDefault().post(new NoOpMomentEvent());
                        ToastUtils.showShortToast("保存成功");
                        finish();
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        // On failure the screen stays open with the current selection, so tapping
                        // confirm again retries the upload.
                        hideLoading();
                        ToastUtils.showShortToast(message);
                    }
                });
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, InterestTopicActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context,
        // such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
