/*
 * Lists the price configurations of a card as single-choice tiles and tracks which one is chosen.
 * setData builds one CardTimeItemLayout per configuration and tags each tile by its id, so the
 * chosen tile can be found again. It takes the initial choice from the models' selection flags. A
 * tap goes from the tile's callback through resetItemSelect and setItemSelect to selectCallback,
 * which logs a tracking event and passes the choice to the outer callback. currentSelectData is
 * the one piece of state these paths share, and it is null when nothing is chosen.
 */
package com.dalretec.doctor.module.card.buy.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutCardTimeBinding;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.module.base.ItemClickCallback;
import com.dalretec.doctor.module.card.buy.model.CardTypeListModel;
import com.dalretec.doctor.ui.widget.DRFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardTimeLayout extends DRFrameLayout {


    private LayoutCardTimeBinding binding;
    private ItemClickCallback<CardTypeListModel.CardModel.CardConfigModel> selectCallback;
    /**
     * Holds the chosen configuration, or null; getSelectData returns it unchanged.
     */
    private CardTypeListModel.CardModel.CardConfigModel currentSelectData;

    public CardTimeLayout(Context context) {
        super(context);
    }

    public CardTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardTimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_card_time,this,true);
    }

    public CardTypeListModel.CardModel.CardConfigModel getSelectData() {
        return currentSelectData;
    }

    /**
     * Clears the old selection before rebuilding so its model flag is reset; a null list shows
     * no options. If several configs are flagged selected, the last one wins as currentSelectData while
     * the earlier ones stay highlighted.
     */
    public void setData(List<CardTypeListModel.CardModel.CardConfigModel> list) {
        binding.cardTimeLayout.removeAllViews();
        resetItemSelect();
        for (int i = 0; list != null && i < list.size(); i++) {
            CardTypeListModel.CardModel.CardConfigModel cardConfig = list.get(i);
            View view = generateItemView(cardConfig);
            // The tag is "card_time_" plus the id, so id 12 gives card_time_12. Configurations
            // with the same id share a tag, and resetItemSelect then unhighlights whichever of
            // them findViewWithTag finds first.
            view.setTag(getItemTag(cardConfig.getId()));
            binding.cardTimeLayout.addView(view);
            if(cardConfig.isSelect()){
                this.currentSelectData = cardConfig;
            }
        }
        // This fires even when no configuration was flagged. In that case the outer callback
        // receives null and no tracking event is sent.
        selectCallback();
    }

    public void setSelectCallback(ItemClickCallback<CardTypeListModel.CardModel.CardConfigModel> selectCallback) {
        this.selectCallback = selectCallback;
    }

    private View generateItemView(CardTypeListModel.CardModel.CardConfigModel cardConfigModel) {
        CardTimeItemLayout view = new CardTimeItemLayout(mContext);
        view.setData(cardConfigModel);
        view.setClickCallback(new ItemClickCallback<CardTypeListModel.CardModel.CardConfigModel>() {
            @Override
            public void onItemClick(CardTypeListModel.CardModel.CardConfigModel cardConfigModel) {
                // By the time this runs, the tapped tile has already highlighted itself, so only
                // the previous tile needs clearing before the new choice is stored.
                resetItemSelect();
                setItemSelect(cardConfigModel);
            }
        });
        return view;
    }

    private void setItemSelect(CardTypeListModel.CardModel.CardConfigModel cardConfigModel) {
        this.currentSelectData = cardConfigModel;
        selectCallback();
    }

    private void selectCallback(){
        // Tracking runs before the outer callback and is skipped when the choice is null.
        trackSelect(currentSelectData);
        if(selectCallback != null){
            selectCallback.onItemClick(currentSelectData);
        }
    }

    private void trackSelect(CardTypeListModel.CardModel.CardConfigModel selectData) {
        if(selectData != null){
            Map<String,Object>params = new HashMap<>();
            params.put("timeLimitStr",selectData.getTimeLimitStr());
            // Reports event 9902 with the chosen timeLimitStr as its only parameter.
            DRTrack.track(9902,params);
        }
    }

    private void resetItemSelect() {
        if(this.currentSelectData != null){
            // Searches this view's subtree by tag. If the tile is no longer attached, as after
            // removeAllViews, only the field is cleared and the model flag keeps its value.
            View view = findViewWithTag(getItemTag(currentSelectData.getId()));
            if (view != null && view instanceof CardTimeItemLayout) {
                ((CardTimeItemLayout) view).setItemSelect(false);
            }
            this.currentSelectData = null;
        }
    }

    private String getItemTag(int id) {
        return "card_time_" + id;
    }

}
