/*
 * Shows agent replies for either a community (plate) or a house and routes taps in the card. init
 * inflates layout_manager_reply through data binding. setData gives the binding the model and one
 * debounced listener that switches on the tapped view's id. A plateId of -1 means house mode:
 * tracking records houseId, and the list and question screens get districtId and houseId. Any
 * other plateId means plate mode, keyed by plateId alone.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutManagerReplyBinding;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;
import com.dalretec.doctor.module.question.AskQuestionActivity;
import com.dalretec.doctor.module.question.ManagerReplyListActivity;
import com.dalretec.doctor.module.question.QuestionParams;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondHouseManagerReplyLayout extends DRFrameLayout {

    /**
     * Generated binding for layout_manager_reply, created in init. It receives the model and the
     * click listener in setData, so setData relies on init having run.
     */
    private LayoutManagerReplyBinding binding;

    public SecondHouseManagerReplyLayout(Context context) {
        this(context, null);
    }

    public SecondHouseManagerReplyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondHouseManagerReplyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // attachToRoot true adds the inflated tree to this frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_manager_reply, this, true);
    }

    /**
     * @param districtId 区域id
     * @param plateId 小区id，plateId 为-1 情况 缺省值
     * @param houseId 小区内房子id
     */
    public void setData(final SecondHouseManagerReplyModel model, final int districtId, final int plateId,final int houseId) {
        // Calling setData again replaces both the model and the listener. The new listener
        // captures the new model and ids.
        binding.setManagerModel(model);
        binding.setClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The lists are read at tap time. ll_first to ll_forth use superiors indices 0 to
                // 3, and the reply rows use questions indices 0 to 2. Each tap needs its list to
                // hold that index, or get throws IndexOutOfBoundsException.
                List<SecondHouseManagerReplyModel.SuperiorModel> superiorModels = model.superiors;
                List<SecondHouseManagerReplyModel.ReplyModel> replyModels = model.questions;

                // A fresh map per tap carries the single id sent with the tracking event.
                Map<String, Object> extraMap = new HashMap<>();
                switch (v.getId()) {
                    // Agent rows track event 1828 with plateId in plate mode, or 968 with houseId
                    // otherwise, then open that agent's storeUrl in the web page.
                    case R.id.ll_first:
                        if(isPlate(plateId)){
                            extraMap.put("plateId",plateId);
                            DRTrack.track(1828, extraMap);
                        }else{
                            extraMap.put("houseId",houseId);
                            DRTrack.track(968, extraMap);
                        }
                        DRWebActivity.goToPage(getContext(), superiorModels.get(0).storeUrl);
                        break;
                    case R.id.ll_second:
                        if(isPlate(plateId)){
                            extraMap.put("plateId",plateId);
                            DRTrack.track(1828, extraMap);
                        }else{
                            extraMap.put("houseId",houseId);
                            DRTrack.track(968, extraMap);
                        }
                        DRWebActivity.goToPage(getContext(), superiorModels.get(1).storeUrl);
                        break;
                    case R.id.ll_third:
                        if(isPlate(plateId)){
                            extraMap.put("plateId",plateId);
                            DRTrack.track(1828, extraMap);
                        }else{
                            extraMap.put("houseId",houseId);
                            DRTrack.track(968, extraMap);
                        }
                        DRWebActivity.goToPage(getContext(), superiorModels.get(2).storeUrl);
                        break;
                    case R.id.ll_forth:
                        if(isPlate(plateId)){
                            extraMap.put("plateId",plateId);
                            DRTrack.track(1828, extraMap);
                        }else{
                            extraMap.put("houseId",houseId);
                            DRTrack.track(968, extraMap);
                        }
                        DRWebActivity.goToPage(getContext(), superiorModels.get(3).storeUrl);
                        break;
                    // Reply rows open the question's page without any tracking.
                    case R.id.ll_reply_first:
                        DRWebActivity.goToPage(getContext(), replyModels.get(0).question.questionUrl);
                        break;
                    case R.id.ll_reply_second:
                        DRWebActivity.goToPage(getContext(), replyModels.get(1).question.questionUrl);
                        break;
                    case R.id.ll_reply_third:
                        DRWebActivity.goToPage(getContext(), replyModels.get(2).question.questionUrl);
                        break;
                    // QuestionParams gets 2 with plateId in plate mode, or 1 with districtId and
                    // houseId. For example, plateId -1, districtId 5 and houseId 42 give
                    // QuestionParams(1, 5, 42).
                    case R.id.tv_count_info:
                        if(isPlate(plateId)){
                            ManagerReplyListActivity.launchActivity(getContext(),new QuestionParams(2,plateId));
                        }else{
                            ManagerReplyListActivity.launchActivity(getContext(),new QuestionParams(1,districtId,houseId));
                        }
                        break;
                    // Asking is tracked before the login check, so taps by logged-out users are
                    // counted too; those users go to login instead of the ask screen.
                    case R.id.tv_ask_question:
                        if(isPlate(plateId)) {
                            extraMap.put("plateId",plateId);
                            DRTrack.track(1827, extraMap);
                        } else{
                            extraMap.put("houseId",houseId);
                            DRTrack.track(967, extraMap);
                        }
                        if (!UserManager.getInstance().isUserLogin()) {
                            LoginActivity.goToPage(getContext());
                        } else {
                            if(isPlate(plateId)){
                                AskQuestionActivity.launchActivity(getContext(), plateId);
                            }else{
                                AskQuestionActivity.launchActivity(getContext(), districtId, houseId);
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /**
     * 是否是小区
     */
    private boolean isPlate(int plateId) {
        // Any value other than -1, including 0, counts as a plate.
        return plateId != -1;
    }
}
