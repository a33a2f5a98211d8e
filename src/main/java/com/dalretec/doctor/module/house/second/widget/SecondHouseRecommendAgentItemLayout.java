/*
 * Renders one recommended agent row: avatar, label badge, name, a company-store line, a selection
 * toggle and a phone button. setData must run before any click, because it stores the model, fills
 * the views and installs both click handlers, and those handlers act on that same model object.
 * Tapping the toggle flips the model's select flag, redraws the icon and reports the new state
 * through OnSelectListener. Tapping the phone area opens SecondHouseActivity's call dialog and
 * records tracking events, but only when mContext is that activity.
 */
package com.dalretec.doctor.module.house.second.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.house.second.SecondHouseActivity;
import com.dalretec.doctor.module.house.second.bean.HouseRecommendAgentModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.ui.widget.DRFrameLayout;
import com.dalretec.doctor.utils.AgentAvatarUtils;

import java.util.HashMap;

public class SecondHouseRecommendAgentItemLayout extends DRFrameLayout {
    private ImageView ivSelect;
    private DRImageView ivAvatar;
    private ImageView ivAgentType;
    private TextView tvAgentName;
    private TextView tvAgentCompany;
    private View phoneLayout;
    private View lineView;
    /**
     * Model last accepted by setData. The tracking methods read the broker id and contact number
     * from it, so it stays unset for a row that was hidden.
     */
    private HouseRecommendAgentModel houseRecommendAgentModel;

    public SecondHouseRecommendAgentItemLayout(Context context) {
        super(context);
    }

    public SecondHouseRecommendAgentItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondHouseRecommendAgentItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides DRFrameLayout's init hook. It inflates the row layout into this view and then
     * looks up the child views, which must exist before setData or any setter is called.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.layout_second_house_recommend_agent_item, this);
        initView();
    }

    private void initView() {
        ivSelect = findViewById(R.id.iv_select);
        ivAvatar = findViewById(R.id.iv_avatar);
        ivAgentType = findViewById(R.id.iv_agent_type);
        tvAgentName = findViewById(R.id.tv_agent_name);
        tvAgentCompany = findViewById(R.id.tv_agent_company);
        phoneLayout = findViewById(R.id.ll_phone);
        lineView=findViewById(R.id.line);
    }

    /**
     * A null model, or one whose dataCanUse() is false, hides the whole row and leaves the
     * previous model and listeners in place. Otherwise the toggle icon follows the model's current
     * select flag. The company line is the agent, a hyphen and the store name, so agent "A" and
     * store "B" give "A-B".
     */
    public void setData(HouseRecommendAgentModel model) {
        if (model == null || !model.dataCanUse()) {
            setVisibility(GONE);
            return;
        }
        this.houseRecommendAgentModel = model;
        setVisibility(VISIBLE);
        setSelect(model.isSelect());

        //头像
        DRImageLoader.loadUrl(ivAvatar, AgentAvatarUtils.getAvatarUrl(model.getAvatarUrl(), model.getGender()), null);
        setAgentType(model.getLabelType());
        tvAgentName.setText(model.getName());
        tvAgentCompany.setText(model.getAgent() + "-"+model.getStorename());

        // The handler changes the model itself, so the new flag stays in the list the caller
        // passed in. The listener field is read at click time, so it may be set after setData.
        ivSelect.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                model.setSelect(!model.isSelect());
                setSelect(model.isSelect());
                if (selectListener != null) {
                    selectListener.onSelectChanged(model.isSelect(), model);
                }

            }
        });

        // When mContext is not SecondHouseActivity the click does nothing. When it is, the start
        // event is tracked right after the dialog is requested, and the success event is tracked
        // only when the dialog's callback runs.
        phoneLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mContext instanceof SecondHouseActivity) {

                    ((SecondHouseActivity) mContext).showCallDialog(model.getContactinfo(), () -> {
                        clickPhoneSuccessEvent();
                    });

                    clickPhoneEvent();
                }

            }
        });

    }

    //点击电话
    private void clickPhoneEvent() {
        // Sends this event id with brokerId taken from the model's superior id and mobile taken
        // from its contact info. It is skipped unless mContext is SecondHouseActivity.
        if (mContext instanceof SecondHouseActivity) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("brokerId", houseRecommendAgentModel.getSuperiorId());
            map.put("mobile", houseRecommendAgentModel.getContactinfo());
            DRTrack.track(927, map);
        }
    }

    //点击打电话成功
    private void clickPhoneSuccessEvent() {
        // Same payload as clickPhoneEvent under a different event id; it runs only from the call
        // dialog's callback.
        if (mContext instanceof SecondHouseActivity) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("brokerId", houseRecommendAgentModel.getSuperiorId());
            map.put("mobile", houseRecommendAgentModel.getContactinfo());
            DRTrack.track(928, map);
        }
    }

    private void setSelect(boolean isSelect) {
        ivSelect.setImageResource(isSelect ? R.mipmap.icon_agent_select : R.mipmap.icon_agent_unselect);
    }

    /**
     * Label types 1 to 4 each pick their own badge icon. Any other value, such as 0, hides the
     * badge view.
     */
    private void setAgentType(int labType) {
        switch (labType) {
            case 1:
                ivAgentType.setImageResource(R.mipmap.icon_agent_sale_top);
                break;
            case 2:
                ivAgentType.setImageResource(R.mipmap.icon_agent_price_top);
                break;
            case 3:
                ivAgentType.setImageResource(R.mipmap.icon_agent_speed_top);
                break;
            case 4:
                ivAgentType.setImageResource(R.mipmap.icon_agent_new_join);
                break;
            default:
                ivAgentType.setVisibility(GONE);
                break;
        }
    }

    public void setShowLine(boolean isShow) {
        lineView.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * True hides the selection toggle so the row can no longer be selected; the parent calls this
     * when messaging is turned off.
     */
    public void setForbinSelect(boolean isForbin){
        ivSelect.setVisibility(isForbin?GONE:VISIBLE);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * May stay null; the toggle handler checks it before notifying.
     */
    private OnSelectListener selectListener;

    public interface OnSelectListener {
        void onSelectChanged(boolean isSelect, HouseRecommendAgentModel model);
    }
}
