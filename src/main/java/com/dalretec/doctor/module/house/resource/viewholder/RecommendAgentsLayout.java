/*
 * Lists recommended agents for a house, one inflated row per HouseSuperiorSaleModel, showing the
 * company and store, labels, consult count, avatar and chat and call actions. setData clears the
 * old rows and hides the layout for null or empty input. It stores the house, estate and city ids,
 * which the row listeners read from the outer instance. Each row is an AgentItemHolder: inflate
 * creates its binding and view, then bind fills it and attaches the listeners. The click handlers
 * track events and open a chat, the agent's home page, a phone call, or NoPayTelDialog when the
 * agent has no mobile.
 */
package com.dalretec.doctor.module.house.resource.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemAgentInfoBinding;
import com.dalretec.doctor.databinding.RecommendAgentsBinding;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.house.resource.HouseResourceDetailActivity;
import com.dalretec.doctor.module.house.resource.model.HouseSuperiorSaleModel;
import com.dalretec.doctor.module.im.message.ConversationActivity;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.AgentAvatarUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.MoneyUtil;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.call.CallPhoneDialog;

import java.util.HashMap;

public class RecommendAgentsLayout extends DRFrameLayout {
    private RecommendAgentsBinding binding;
    public String houseName;
    public int houseId;
    private int estateId;
    private int cityId;


    public RecommendAgentsLayout(Context context) {
        this(context,null);
    }

    public RecommendAgentsLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RecommendAgentsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_recommend_agents, this, true);
    }

    public void setData(HouseSuperiorSaleModel[] data, int houseId, String houseName, int estateId, int cityId) {
        // Rows are cleared before the empty check, so repeated calls never pile up rows and an
        // empty call leaves no stale rows.
        binding.lvAgents.removeAllViews();
        // estateId is stored before the early return, unlike the other ids, so the home-page
        // tracking always sees the latest value.
        this.estateId = estateId;
        if(data == null || data.length == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.houseId = houseId;
        this.houseName = houseName;
        this.cityId = cityId;
        for(int i=0;i<data.length;i++) {
            HouseSuperiorSaleModel itemData = data[i];
            // inflate must come before bind, because bind writes into the itemBinding that inflate
            // creates.
            AgentItemHolder itemHolder = new AgentItemHolder().inflate();
            // showPrice is read inside bind, so it must be set before bind; only the first row
            // hides the price label.
            if(i==0) {
                itemHolder.showPrice = false;
            }
            itemHolder.bind(itemData);
            binding.lvAgents.addView(itemHolder.view);
            // The last row drops its bottom line. With a single agent, row 0 has neither the price
            // label nor the line.
            if(i==data.length-1) {
                itemHolder.itemBinding.viewBottomLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An inner class, so its listeners read the outer houseId, houseName, estateId, cityId and
     * mContext; its own getContext() comes from BaseViewHolder and returns the row view's context.
     */
    private class AgentItemHolder extends BaseViewHolder {
        ItemAgentInfoBinding itemBinding;
        HouseSuperiorSaleModel agent;
        boolean showPrice = true;
        /**
         * The chat action requires a logged-in user and an agent with a RongID. Event 2715 is
         * tracked, and the chat opens, only when the row sits in a HouseResourceDetailActivity.
         */
        private View.OnClickListener chatClickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(!UserManager.getInstance().isUserLogin()) {
                    ToastUtils.showShortToast("请先登录");
                    LoginActivity.goToPage(mContext);
                    return;
                }
                if(agent == null || StringUtils.isEmpty(agent.RongID)) {
                    ToastUtils.showShortToast("数据错误");
                    return;
                }
                Context context = getContext();

                //聊天
                if (context instanceof HouseResourceDetailActivity) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("brokerId", agent.superiorId);
                    DRTrack.track(2715, params);
                }
                // Short-circuit order matters here: sendHouseCard is called only after the cast is
                // known to be valid, and the conversation opens only if it returns true.
                if (context instanceof HouseResourceDetailActivity &&
                        ((HouseResourceDetailActivity) context).sendHouseCard(agent.RongID)) {
                    ConversationActivity.launchActivity(context, agent.RongID,
                            agent.superior_name, houseName, houseId);
                }
            }
        };

        /**
         * Does nothing without a homeUrl; otherwise it tracks event 2719 with the estate id and
         * opens the URL in the in-app web page.
         */
        private View.OnClickListener homeClickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(agent == null || StringUtils.isEmpty(agent.homeUrl)) {
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("estateId", estateId);
                DRTrack.track(2719, params);
                DRWebActivity.goToPage(mContext,agent.homeUrl);
            }
        };
        private View.OnClickListener callClickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                callAgent();
            }
        };

        /**
         * The agent is stored even when null, so the listeners see null and return early instead
         * of using a stale agent.
         */
        public void bind(HouseSuperiorSaleModel agent) {
            this.agent = agent;
            if (agent == null) {
                return;
            }
            // Builds "agent — store", and the separator appears only when both parts are present.
            // For example, "A" and "" give "A", while "A" and "S" give "A — S".
            itemBinding.tvAgentCompany.setText(
                    (StringUtils.isEmpty(agent.agent_name)?"":agent.agent_name) +
                            (StringUtils.isEmpty(agent.agent_name) || StringUtils.isEmpty(agent.store_name)
                                    ?"":" — ") +
                            (StringUtils.isEmpty(agent.store_name)?"":agent.store_name)
            );
            itemBinding.tvSaleSuperiorName.setText(agent.superior_name);
            itemBinding.ivAgentAvatar.setOnClickListener(homeClickListener);
            itemBinding.ivMessage.setOnClickListener(chatClickListener);
            itemBinding.ivPhone.setOnClickListener(callClickListener);

            //labels
            itemBinding.tagFlow.removeAllViews();

            //首发价格
            if(agent.quoted_price>0&&showPrice){
                // quoted_price is divided by 100.0 before inWanYuan formats it, then 万 is
                // appended. The label needs a positive price and showPrice.
                itemBinding.tagFlow.addView(createLabel("首发 "+ MoneyUtil.inWanYuan(agent.quoted_price/100.0)+"万"));
            }
            if (agent.labels != null && agent.labels.length > 0) {
                for (String label : agent.labels) {
                    // Blank labels are skipped so no empty tags are shown.
                    if (RabbitStringUtils.isNotEmpty(label)) {
                        itemBinding.tagFlow.addView(createLabel(label));
                    }
                }
            }
            DRImageLoader.loadUrl(itemBinding.ivAgentAvatar, AgentAvatarUtils.getAvatarUrl(agent.headUrl,agent.gender),null);

            // With a count of zero the consult line is hidden. Rows are freshly inflated on each
            // setData, so it never needs to be made visible again.
            if (agent.count > 0) {
                itemBinding.tvCommonInfo.setText("咨询：" + agent.count + "次");
            } else {
                itemBinding.tvCommonInfo.setVisibility(View.GONE);
            }
            // The message button and its divider are hidden when the RongID is null or starts with
            // "sp", or when the agent is not a manager.
            if(agent.RongID == null || agent.RongID.startsWith("sp")
                    || !agent.isAgentManager()) {
                itemBinding.ivMessage.setVisibility(View.GONE);
                itemBinding.dividerIm.setVisibility(View.GONE);
            }
        }

        /**
         * Without a mobile number the phone-collection dialog is shown instead of dialing.
         */
        private void callAgent() {
            if (agent == null) {
                ToastUtils.showShortToast("号码错误");
                return;
            }
            if(StringUtils.isEmpty(agent.mobile)) {
                showNoPayDialog();
            }else {
                dialAgent();
            }
        }

        /**
         * Pre-fills the logged-in user's mobile, or "" otherwise. It casts the row view's context
         * to BaseActivity to get the fragment manager, so the row must be hosted by a
         * BaseActivity.
         */
        public void showNoPayDialog() {
            NoPayTelDialog dialog = new NoPayTelDialog();
            DRUser user = UserManager.getInstance().getUser();
            String mobile;
            if(user.isLogin()) {
                mobile = ObjectUtil.handleStringEmpty(user.getMobile());
            } else {
                mobile = "";
            }
            dialog.setModel(new NoPayTelItem(agent.roleId, mobile,
                    agent.isAgentManager(), agent.RongID, agent.superior_name, houseName,
                    houseId, cityId, agent.superiorId, user.getUserId()));
            FragmentManager manager = ((BaseActivity) getContext()).getSupportFragmentManager();
            // dialog is always a DialogFragment, so the VdsAgent.showDialogFragment branch is the
            // one that runs.
            if (!(dialog instanceof DialogFragment)) {
                dialog.show(manager, "tag");
            } else {
                VdsAgent.showDialogFragment(dialog, manager, "tag");
            }
        }

        private void dialAgent() {
            // Dialing happens only inside HouseResourceDetailActivity. Event 2705 is tracked when
            // the call dialog is requested, and 2706 when the user actually calls.
            if (mContext instanceof HouseResourceDetailActivity) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("brokerId", agent.superiorId);
                params.put("houseId", houseId);
                params.put("mobile", agent.mobile);
                DRTrack.track(2705, params);

                ((HouseResourceDetailActivity) mContext).callAgent(agent.mobile, new CallPhoneDialog.OnCallListener() {
                    @Override
                    public void onCall() {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("brokerId", agent.superiorId);
                        params.put("houseId", houseId);
                        params.put("mobile", agent.mobile);
                        DRTrack.track(2706, params);
                    }
                });
            }
        }

        /**
         * Builds a tag view with 3dp horizontal padding and 9sp centered text, white on the
         * color_FD5056 background.
         */
        private View createLabel(String label){
            TextView tv = new TextView(mContext);
            tv.getLayoutParams();
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(DisplayUtils.dip2px(mContext, 3), 0, DisplayUtils.dip2px(mContext, 3), 0);
            tv.setTextSize(9);
            tv.setBackgroundColor(getColor2(R.color.color_FD5056));
            tv.setTextColor(getColor2(R.color.white));
            tv.setText(label);
            return tv;
        }
        /**
         * The row is inflated without a parent, because setData adds it to lvAgents later. view is
         * assigned so that BaseViewHolder.getContext works, and this is returned so the call can
         * be chained with bind.
         */
        public AgentItemHolder inflate() {
            itemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_agent_info, null, false);
            // In the layout the second click action is chat and the first is call, in addition to
            // the icon listeners set in bind.
            itemBinding.setSecondClickListener(chatClickListener);
            itemBinding.setFirstClickListener(callClickListener);
            view = itemBinding.getRoot();
            return this;
        }
    }
}
