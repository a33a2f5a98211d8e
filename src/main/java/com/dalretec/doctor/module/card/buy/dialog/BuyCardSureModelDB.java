/*
 * Holds the display and order fields for one member card plan shown in BuyCardSureDialog.
 * transformDB builds it from a card and its chosen configuration. Setters raise no change
 * notifications, so values must be in place before the model is bound.
 */
package com.dalretec.doctor.module.card.buy.dialog;

import android.databinding.BaseObservable;

import com.dalretec.doctor.module.card.buy.model.CardTypeListModel;
import com.dalretec.doctor.utils.StringUtils;

public class BuyCardSureModelDB extends BaseObservable {
    private String cardName;
    private String description;
    private String timeLimitStr;
    private String scopeLimitStr;
    private double price;
    private int cardId;

    private int houseId;
    private int cityId;

    private int cardTypeId;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTimeLimitStr() {
        return timeLimitStr;
    }

    public void setTimeLimitStr(String timeLimitStr) {
        this.timeLimitStr = timeLimitStr;
    }

    public String getScopeLimitStr() {
        return scopeLimitStr;
    }

    public void setScopeLimitStr(String scopeLimitStr) {
        this.scopeLimitStr = scopeLimitStr;
    }

    /**
     * The formatted price followed by 元.
     */
    public String getPriceText() {
        return StringUtils.formatDecimalStrWhitoutZore(price) + "元";
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(int cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    /**
     * Takes the first config whose isSelect is true: with configs [A unselected, B selected, C
     * selected] the result uses B. If none is selected, every field keeps its default (null
     * strings, zero price and ids), including houseId and cityId, which are set only inside the
     * branch. model.getConfig() must be non-null.
     */
    public static BuyCardSureModelDB transformDB(CardTypeListModel.CardModel model, int houseId, int cityId) {
        BuyCardSureModelDB result = new BuyCardSureModelDB();
        // 获取选中的配置
        CardTypeListModel.CardModel.CardConfigModel selected = null;
        for (int i = 0; i < model.getConfig().size(); i++) {
            CardTypeListModel.CardModel.CardConfigModel temp = model.getConfig().get(i);
            if (temp.isSelect()) {
                selected = temp;
                break;
            }
        }

        if (selected != null) {
            // cardId is the card's id, while cardTypeId is the selected config's id. Only
            // cardTypeId is sent when the order is placed.
            result.setCardId(model.getId());
            result.setCardTypeId(selected.getId());
            result.setCardName(model.getName());
            result.setDescription(model.getDesc());
            result.setTimeLimitStr(selected.getTimeLimitStr());
            // Joins the card's scope with the config's time limit, so scope "S" and time "T" give
            // "S / T".
            result.setScopeLimitStr(model.getScopeLimitStr()+ " / " + selected.getTimeLimitStr());
            result.setPrice(selected.getCurrentPrice());
            result.setHouseId(houseId);
            result.setCityId(cityId);
        }
        return result;
    }

}
