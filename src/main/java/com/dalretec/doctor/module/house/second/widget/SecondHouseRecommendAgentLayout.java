/*
 * Shows a list of recommended agents with an editable message and sends that message to the agents
 * the user has selected. setData rebuilds one SecondHouseRecommendAgentItemLayout per agent and
 * wires each row's selection callback to add or remove its model in selectAgents. The send button
 * walks selectAgents and, for each agent, sends a village card and then the input text through
 * RongYunManager. It then shows a toast and records one tracking event that holds all broker ids.
 * A later setForbidIM(true) hides the selection toggles, the input and the send button.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.im.message.VillageMessage;
import com.dalretec.doctor.im.rong.RongYunManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.second.bean.HouseRecommendAgentExtraModel;
import com.dalretec.doctor.module.house.second.bean.HouseRecommendAgentModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.ToastUtils;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：推荐经纪人
 */
public class SecondHouseRecommendAgentLayout extends FrameLayout {
    private LinearLayout llAgent;
    private EditText etMessage;
    private View btnNewMessage;
    private Context mContext;
    /**
     * Village details passed to setData. sendMessage reads the name, ids, price, turnover and
     * first-hand flag from it, so it must be non-null before the send button is tapped.
     */
    private HouseRecommendAgentExtraModel mExtraModel;

    /**
     * Selected agent models in the order they were tapped. Rows add a model on select and remove
     * it on deselect, and sending iterates this list.
     */
    private List<HouseRecommendAgentModel> selectAgents = new ArrayList<>();



    public SecondHouseRecommendAgentLayout(Context context) {
        this(context, null);
    }

    public SecondHouseRecommendAgentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondHouseRecommendAgentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_second_house_recommend_agent, this);
        initView();
    }


    private void initView() {
        llAgent = findViewById(R.id.ll_agent);
        etMessage = findViewById(R.id.et_message);
        btnNewMessage = findViewById(R.id.btn_new_message);
        btnNewMessage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                clickSendMessage();
            }
        });
    }

    /**
     * With nothing selected, only a toast is shown. Otherwise agents are messaged in order, and
     * the method returns at the first agent whose sends report failure. By then the earlier agents
     * have already been messaged, and neither the success toast nor the tracking event happens. On
     * success the broker ids are joined with "|", so ids 11, 22 and 33 give "11|22|33".
     */
    private void clickSendMessage() {
        if (selectAgents.size() == 0) {
            ToastUtils.showShortToast("请至少选择一个经纪人");
            return;
        }
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < selectAgents.size(); i++) {
            HouseRecommendAgentModel model = selectAgents.get(i);
            if (!sendMessage(model)) {
                return;
            }
            sb.append(model.getSuperiorId());
            // The separator goes between ids only, never after the last one.
            if(i<selectAgents.size()-1){
                sb.append("|");
            }
        }
        ToastUtils.showShortToast("已成功向" + selectAgents.size() + "位经纪人发送消息");

        Map<String, Object> map = new HashMap<>();
        map.put("brokerIds", sb.toString());
        DRTrack.track(929, map);
    }

    /**
     * Makes three sends for one agent. First, a text message through RongYunManager carries the
     * village name and id. Second, a VillageMessage card goes to the agent's Rong id as a private
     * conversation. Third, a TextMessage carries the current input text. Only the last two boolean
     * results are checked, and the text is not sent if the card send returns false.
     */
    private boolean sendMessage(HouseRecommendAgentModel model) {
        boolean success = true;
        //发送小区卡片
        RongYunManager.getInStance().sendTextMessage(mExtraModel.getVillageName(), String.valueOf(mExtraModel.getVillageId()));

        VillageMessage vm = VillageMessage.obtain(mExtraModel.getVillageName(), mExtraModel.getVillageId(), mExtraModel.getCityId(), mExtraModel.getUnitPrice(), mExtraModel.getTurnoverNum(), mExtraModel.getIsFirst());
        Message vmDoctor = Message.obtain(model.getRongID(), Conversation.ConversationType.PRIVATE, vm);
        // The boolean is the immediate result of sendMessage2. The delivery outcome arrives later
        // in the callback, which only logs it and does not change this return value.
        success = RongYunManager.getInStance().sendMessage2(mContext, vmDoctor, "", "", createMessageCallback());
        if (!success) {
            return false;
        }

        //发送文字
        TextMessage tm = TextMessage.obtain(etMessage.getText().toString());
        Message textMessage = Message.obtain(model.getRongID(), Conversation.ConversationType.PRIVATE, tm);
        success = RongYunManager.getInStance().sendMessage2(mContext, textMessage, "", "", createMessageCallback());
        return success;
    }


    /**
     * Builds a new callback for each send. All three methods only write debug logs, so delivery
     * errors are not shown to the user.
     */
    private IRongCallback.ISendMessageCallback createMessageCallback() {
        return new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                LogUtils.d("SecondHouseRecommendAgentLayout ISendMessageCallback--onAttached--");
            }

            @Override
            public void onSuccess(Message message) {
                LogUtils.d("SecondHouseRecommendAgentLayout ISendMessageCallback--onSuccess--");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtils.d("SecondHouseRecommendAgentLayout ISendMessageCallback--onError--");
            }
        };
    }


    /**
     * A null or empty list hides the panel and keeps the earlier state. Otherwise the extra model
     * is stored, the rows are rebuilt and the input is prefilled. With a null extraModel the rows
     * are still built, but the input keeps its old text.
     */
    public void setData(List<HouseRecommendAgentModel> data, HouseRecommendAgentExtraModel extraModel) {

        if (!dataCanUse(data)) {
            setVisibility(GONE);
            return;
        }
        this.mExtraModel = extraModel;
        setVisibility(VISIBLE);
        refreshAgentLayout(data, extraModel);
        if(extraModel!=null){
            etMessage.setText(buildDefaultMessage(extraModel.getVillageName(), extraModel.isFirst()));
        }

    }

    /**
     * Only true has an effect; false restores nothing. It acts on the rows already in llAgent, so
     * it must be called after setData, and a later setData builds rows with their toggles visible
     * again.
     */
    public void setForbidIM(boolean isForbidIM){
        if(isForbidIM){
            for (int i = 0; i < llAgent.getChildCount(); i++) {
                View v = llAgent.getChildAt(i);
                if (v instanceof SecondHouseRecommendAgentItemLayout) {
                    ((SecondHouseRecommendAgentItemLayout) v).setForbinSelect(true);
                }
            }
            etMessage.setVisibility(GONE);
            btnNewMessage.setVisibility(GONE);
        }
    }

    /**
     * Builds the text that prefills the input. Village "X" with isFirst true gives "我对X的新房有兴趣…",
     * and false puts "二手房" in place of "新房".
     */
    private String buildDefaultMessage(String villageName, boolean isFirst) {
        StringBuilder sb = new StringBuilder();
        sb.append("我对").append(villageName).append("的")
                .append(isFirst?"新房":"二手房")
                .append("有兴趣，请为我介绍一下本小区的情况和房源...");
        return sb.toString();
    }

    /**
     * Clears the old rows first, so repeated setData calls do not stack rows. Each agent gets the
     * village name as its fromContent when extraModel exists. Every row except the last shows a
     * divider: with three agents, rows 0 and 1 show it.
     */
    private void refreshAgentLayout(List<HouseRecommendAgentModel> data, HouseRecommendAgentExtraModel extraModel) {
        llAgent.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            HouseRecommendAgentModel agent = data.get(i);
            if (extraModel != null) {
                agent.setFromContent(extraModel.getVillageName());
            }
            SecondHouseRecommendAgentItemLayout layout = new SecondHouseRecommendAgentItemLayout(mContext);
            layout.setData(agent);
            layout.setShowLine(i<data.size()-1);
            layout.setOnSelectListener(new SecondHouseRecommendAgentItemLayout.OnSelectListener() {
                @Override
                public void onSelectChanged(boolean isSelect, HouseRecommendAgentModel model) {
                   if(isSelect){
                       selectAgents.add(model);
                   }else {
                       selectAgents.remove(model);
                   }
                }
            });
            llAgent.addView(layout);
        }
    }

    /**
     * True only for a non-null list with at least one element.
     */
    private boolean dataCanUse(List<HouseRecommendAgentModel> data) {
        return !(data == null || data.size() == 0);
    }


}
