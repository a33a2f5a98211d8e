/*
 * Turns an EvaluateResultModel into a bindable list of EvaluateDisplayModel rows, one per
 * store-manager evaluation, along with page-level values. The only producer is modelTransForm,
 * which copies each evaluation's fields into the display model's slots and builds an HTML price
 * sentence for each row. It also attaches a formatted phone extra string to each row and disables
 * the last row. Anything that reads these rows must read the same slots this method writes.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import android.databinding.BaseObservable;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**数据流集合:估价经纪人列表
 */
public class EvaluateAgentModelDB extends BaseObservable {

    /**
     * 估价经纪人列表
     */
    private List<EvaluateDisplayModel> agentList;

    public List<EvaluateDisplayModel> getAgentList() {
        return agentList;
    }

    public void setAgentList(List<EvaluateDisplayModel> agentList) {
        this.agentList = agentList;
    }

    /**
     * Needs houseBasicInfo, estateInfo, superEvaluate and storeManagerEvaluateList to be present.
     * The list must also hold at least one entry, because the last row is read after the loop. The
     * mode value is stored as mode, as sourceType and as each row's level.
     */
    public static EvaluateAgentModelDB modelTransForm(EvaluateResultModel evaluateResultModel, int mode, boolean hasExtraInfo){
        EvaluateAgentModelDB db=new EvaluateAgentModelDB();
        List<EvaluateDisplayModel> agentList=new ArrayList<>();
        db.setMode(mode);
        db.setCityId(evaluateResultModel.houseBasicInfo.cityId);
        db.setSourceType(mode);
        db.setHasExtraInfo(hasExtraInfo);
        db.setHouseName(evaluateResultModel.houseBasicInfo.houseName);
        // A building value of "3" is stored as "3号".
        db.setBuildingName(evaluateResultModel.estateInfo.building+"号");

        for (EvaluateResultModel.StoreManagerEvaluate storeManagerEvaluate : evaluateResultModel.storeManagerEvaluateList) {
            EvaluateDisplayModel agentDisplayModel = new EvaluateDisplayModel();
            // Slots are filled by position, not by slot name: url receives agentName, label
            // receives storeManagerName, and later priceText receives the header picture URL.
            agentDisplayModel.url = storeManagerEvaluate.agentName;
            agentDisplayModel.label = storeManagerEvaluate.storeManagerName;
            agentDisplayModel.setLevel(mode);
            agentDisplayModel.setPriceText(RabbitStringUtils.getNoNullString(storeManagerEvaluate.headerPicUrl));
            // A row is highlighted when it has a storeManagerId and expanded when it has a
            // non-empty mobile number. It is visible only when both hold.
            agentDisplayModel.setHighlighted(storeManagerEvaluate.storeManagerId != null);
            agentDisplayModel.setEnabled(true);
            agentDisplayModel.setRemark(storeManagerEvaluate.label);
            agentDisplayModel.setExpanded(!StringUtils.isEmpty(storeManagerEvaluate.mobile));
            agentDisplayModel.setVisible(agentDisplayModel.isExpanded() && agentDisplayModel.isHighlighted());
            // Unit text joins agentName, storeName, "-" and storeManagerName, with each part
            // passed through getNoNullString.
            agentDisplayModel.setUnitText(RabbitStringUtils.getNoNullString(storeManagerEvaluate.agentName) +
                    RabbitStringUtils.getNoNullString(storeManagerEvaluate.storeName) + "-" +
                    RabbitStringUtils.getNoNullString(storeManagerEvaluate.storeManagerName));

            StringBuilder sb = new StringBuilder();
            // An evaluateType of 1 gives a sentence about this house. With evaluationPrice 350, it
            // reads 对该房源估价 followed by a bold red 350 and then 万. Any other value, including null,
            // gives a community-level sentence whose scope word depends on type.
            if (storeManagerEvaluate.evaluateType != null && storeManagerEvaluate.evaluateType == 1) {
                sb.append("对该房源估价<font color='#DD4C4C'><b>")
                        .append(RabbitStringUtils.getNotNullInteger(storeManagerEvaluate.evaluationPrice))
                        .append("</b></font>万");
            } else {
                sb.append("该小区<font color='#DD4C4C'>");
                // A type of 1 gives 同房型, 2 gives 同楼层, and any other value gives 同楼栋.
                if (storeManagerEvaluate.type == 1) {
                    sb.append("同房型");
                } else if (storeManagerEvaluate.type == 2) {
                    sb.append("同楼层");
                } else {
                    sb.append("同楼栋");
                }
                sb.append("</font>估价<font color='#DD4C4C'><b>")
                        .append(RabbitStringUtils.getNotNullInteger(storeManagerEvaluate.evaluationPrice))
                        .append("</b></font>万");

            }

            // The HTML string is turned into styled text so the red and bold tags appear as
            // formatting.
            agentDisplayModel.setSpannedPrice(RabbitStringUtils
                    .fromHtml(sb.toString()));

            agentDisplayModel.setTipText("最近一次：" + RabbitStringUtils
                    .getNoNullString(storeManagerEvaluate.lastEvaluationDate));
            agentDisplayModel.setCaption(storeManagerEvaluate.storeName);
            agentDisplayModel.setCount(storeManagerEvaluate.storeId);
            agentDisplayModel.setPosition(storeManagerEvaluate.storeManagerId);
            agentDisplayModel.setSubtitle(storeManagerEvaluate.mobile);
            // The phone extra text is filled from the phone_extra_info string resource using house
            // name, quotation total price, area and a room description. The room description is
            // "别墅" when houseType is 1, otherwise the estate's room type string. It depends only
            // on the input model, so every row gets the same text.
            String extraInfo = DocRabApp.getInstance().getString(R.string.phone_extra_info,
                    evaluateResultModel.houseBasicInfo.houseName,
                    String.valueOf(evaluateResultModel.superEvaluate.quotationTotalPrice),
                    String.valueOf(evaluateResultModel.estateInfo.area),
                    evaluateResultModel.houseBasicInfo.houseType == 1 ? "别墅" : evaluateResultModel.estateInfo.getRoomTypeStr());
            // Stored in the row's extras map under the key "phoneExtra".
            agentDisplayModel.getExtras().put("phoneExtra", extraInfo);
            // colorIndex holds the city id, and title holds the store detail URL.
            agentDisplayModel.setColorIndex(evaluateResultModel.houseBasicInfo.cityId);
            agentDisplayModel.title = storeManagerEvaluate.storeDetailUrl;
            agentList.add(agentDisplayModel);
        }
        // Every row was enabled inside the loop, so after this line only the final row is
        // disabled.
        agentList.get(agentList.size() - 1).setEnabled(false);
        db.setAgentList(agentList);
        return db;
    }
    private int sourceType;
    private int mode;
    /**
     * 当前城市id
     */
    private int cityId;
    private boolean hasExtraInfo;
    private String houseName;
    /**
     * 楼栋号
     */
    private String buildingName;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setHasExtraInfo(boolean hasExtraInfo) {
        this.hasExtraInfo = hasExtraInfo;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
}
