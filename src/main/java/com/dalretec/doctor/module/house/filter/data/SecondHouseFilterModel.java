/*
 * Turns the raw estateList maps into list rows, parsing each map with Gson into one of two estate
 * models according to its estateType and flagging the first row of each type as a header. An entry
 * that cannot be read is skipped instead of failing the whole list.
 */
package com.dalretec.doctor.module.house.filter.data;

import com.google.gson.Gson;
import com.dalretec.doctor.module.find.model.FetchedEstateModel;
import com.dalretec.doctor.module.house.second.bean.OptimizationEstateModel;
import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondHouseFilterModel extends DRListModel<SecondHouseDataCollectionModel> {

    public static final int HOUSE_TYPE_OPTIMIZATION = 1; //优质二手房 OptimizationEstateModel
    public static final int HOUSE_TYPE_FETCHED = 2; //农人房 FetchedEstateModel

    //选房参数
    public List<Map> estateList;

    /**
     * Rows keep the order of estateList. For types [1, 1, 2, 1], isHeader is set on rows 0 and 2
     * only, since each flag is raised once per type.
     */
    @Override
    public List<SecondHouseDataCollectionModel> findList() {
        List<SecondHouseDataCollectionModel> adapterDatas = new ArrayList<>();
        boolean hasAddOptimization = false; //优质二手房标题
        boolean hasAddFetched = false; //农人房标题

        Gson gson = new Gson();

        if (!ArrayUtils.isEmptyList(estateList)) {
            for (Map map : estateList) {
                try {
                    JSONObject jsonObject = new JSONObject(map);
                    // An entry without estateType produces no row. An entry whose type is neither
                    // 1 nor 2 still becomes a row, with both models left null.
                    if (jsonObject.has("estateType")) {
                        int estateType = jsonObject.getInt("estateType");
                        SecondHouseDataCollectionModel item = new SecondHouseDataCollectionModel();
                        item.estateType = estateType;
                        // The header flag is set before parsing, so a row whose model fails to
                        // parse keeps its header and is still added with a null model.
                        if (estateType == HOUSE_TYPE_OPTIMIZATION) {
                            if (!hasAddOptimization) {
                                item.isHeader = true;
                                hasAddOptimization = true;
                            }
                            try {
                                // A single picUrl string is wrapped into a one-element array, so
                                // the JSON handed to Gson carries an array in that field whichever
                                // form the entry used.
                                if (jsonObject.has("picUrl")) {
                                    Object object = jsonObject.get("picUrl");
                                    if (object instanceof String) {
                                        JSONArray jsonArray = new JSONArray();
                                        jsonArray.put(object);
                                        jsonObject.remove("picUrl");
                                        jsonObject.put("picUrl", jsonArray);
                                    }
                                }
                                item.optimizationEstateModel = gson.fromJson(jsonObject.toString(), OptimizationEstateModel.class);
                            } catch (Exception e) {
                                LogUtils.e("数据解析出错", e);
                            }

                        } else if (estateType == HOUSE_TYPE_FETCHED) {
                            if (!hasAddFetched) {
                                item.isHeader = true;
                                hasAddFetched = true;
                            }

                            try {
                                //单个图片地址转为数组
                                if (jsonObject.has("picUrl")) {
                                    Object object = jsonObject.get("picUrl");
                                    if (object instanceof String) {
                                        JSONArray jsonArray = new JSONArray();
                                        jsonArray.put(object);
                                        jsonObject.remove("picUrl");
                                        jsonObject.put("picUrl", jsonArray);
                                    }
                                }
                                item.fetchedEstateModel = gson.fromJson(jsonObject.toString(), FetchedEstateModel.class);
                            } catch (Exception e) {
                                LogUtils.e("数据解析出错", e);
                            }
                        }

                        // This is reached only after estateType was read. A JSONException from
                        // getInt, for example on a value that is not a number, jumps past it and
                        // drops the entry.
                        adapterDatas.add(item);
                    }
                } catch (JSONException e) {
                    //跳过无法解析的条目
                }
            }
        }
        return adapterDatas;
    }
}
