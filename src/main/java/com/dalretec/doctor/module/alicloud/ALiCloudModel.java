/*
 * Flattened upload settings used by ALiCloudUploadHelper. ossUrl holds three '&'-separated parts,
 * and both parseData overloads take the endpoint, bucket name and object key prefix from the
 * first, second and third parts by position. The JSON overload returns null on a JSONException.
 * The model overload returns null when ossUrl is empty, has fewer than three parts, or the voucher
 * is missing.
 */
package com.dalretec.doctor.module.alicloud;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 阿里云临时token实例
 */

public class ALiCloudModel {

    public String callBackUrl;
    public String ossUrl;
    public String accessKeyId;
    public String accessKeySecret;
    public String expiration;
    public String securityToken;

    //内部拆分
    public String endpoint;
    public String bucketName;
    /**
     * Prefix placed before each generated file name to form the object key in
     * ALiCloudUploadHelper.
     */
    public String fileLoad;

    public static ALiCloudModel parseData(String json) {
        ALiCloudModel model = new ALiCloudModel();
        try {
            JSONObject object = new JSONObject(json);
            model.callBackUrl = object.optString("callBackUrl");
            model.ossUrl = object.optString("ossUrl");
            // For example, "endpoint=E&bucketName=B&fileLoad=img/" splits into three parts, giving
            // endpoint E, bucket B and fileLoad img/.
            String[] strings = model.ossUrl.split("&");
            // Parts are matched by position, not by label, so the order in ossUrl matters. replace
            // also removes the label wherever it appears inside the part.
            model.endpoint = strings[0].replace("endpoint=", "");
            model.bucketName = strings[1].replace("bucketName=", "");
            model.fileLoad = strings[2].replace("fileLoad=", "");

            JSONObject stsvoucher = object.optJSONObject("stsvoucher");
            model.accessKeyId = stsvoucher.optString("access_key_id");
            model.accessKeySecret = stsvoucher.optString("access_key_secret");
            model.securityToken = stsvoucher.optString("security_token");
            model.expiration = stsvoucher.optString("expiration");
        } catch (JSONException e) {
            model = null;
        }
        return model;
    }

    public static ALiCloudModel parseData(ALiCloudConvertModel model){
        ALiCloudModel newModel = null;
        // Returns null rather than a half-filled model, and the upload helper treats null as a
        // failed upload.
        if(model == null || TextUtils.isEmpty(model.ossUrl)) return newModel;
        String[] strings = model.ossUrl.split("&");
        // For example, "endpoint=E&bucketName=B" splits into only two parts and yields null.
        if(strings.length<3 || model.stsvoucher==null) return newModel;
        newModel = new ALiCloudModel();
        newModel.callBackUrl = model.callBackUrl;
        newModel.ossUrl = model.ossUrl;
        newModel.endpoint = strings[0].replace("endpoint=", "");
        newModel.bucketName = strings[1].replace("bucketName=", "");
        newModel.fileLoad = strings[2].replace("fileLoad=", "");
        newModel.accessKeyId = model.stsvoucher.access_key_id;
        newModel.accessKeySecret = model.stsvoucher.access_key_secret;
        newModel.securityToken = model.stsvoucher.security_token;
        newModel.expiration = model.stsvoucher.expiration;
        return newModel;
    }


    @Override
    public String toString() {
        return "ALiCloudModel{" +
                "callBackUrl='" + callBackUrl + '\'' +
                ", ossUrl='" + ossUrl + '\'' +
                ", expiration='" + expiration + '\'' +
                ", access_key_id='" + accessKeyId + '\'' +
                ", access_key_secret='" + accessKeySecret + '\'' +
                ", security_token='" + securityToken + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", fileLoad='" + fileLoad + '\'' +
                '}';
    }
}
