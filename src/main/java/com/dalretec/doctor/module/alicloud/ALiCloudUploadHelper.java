/*
 * Uploads local image files one at a time and collects a public URL for each. upload takes the
 * first path; when no OSS client exists yet, it first fetches STS settings, parses them and builds
 * the client. Each finished put, whether it succeeded or failed, removes that path from the
 * caller's list and calls upload again with the rest. An empty list delivers the collected URLs on
 * the main thread and resets the client and model, so the next batch fetches fresh credentials.
 */
package com.dalretec.doctor.module.alicloud;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.AndroidUtils;
import com.dalretec.doctor.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ALiCloudUploadHelper {

    /**
     * Set together with ossClient after STS settings arrive and cleared together by reset; the
     * reuse branch in upload relies on model being present whenever ossClient is.
     */
    private ALiCloudModel model;
    private OSSClient ossClient;
    /**
     * Grows across the recursive calls of a batch and is kept by reset; only clearUploadedUrls
     * empties it.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    public static ALiCloudUploadHelper createHelper(){
        return new ALiCloudUploadHelper();
    }

    /**
     * Removes elements from filePaths as it goes, so the caller must pass a mutable list. For
     * example, ["a","b"] uploads a, recurses with ["b"], then with [], and then reports one URL
     * per file that succeeded.
     */
    public void upload(final List<String> filePaths, final UploadCallback callback){
        // A null list reports an error and drops the client, leaving uploadedUrls untouched.
        if(filePaths == null){
            if(callback != null) {
                callback.onError("上传图片失败!");
            }
            reset();
        } else if(filePaths.isEmpty()){
            if(callback != null) {
                // This branch is also reached from OSS completion callbacks, so the result is
                // moved to the main thread before the caller is told.
                Observable.just(uploadedUrls).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> s) {
                        callback.onSuccess2(s);
                    }
                });
            }
            reset();
        }else {
            final String filePath = filePaths.get(0);
            // Hashing the current time together with the path gives a different key even when the
            // same file is uploaded twice.
            final String fileName = AndroidUtils.getMD5(System.currentTimeMillis() + filePath);
            if(ossClient == null) {
                // Only the first file of a batch pays for the STS request; later files reuse the
                // client built here.
                ALiCloudController.getSTSConfig().observeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<ALiCloudConvertModel>(){
                    @Override
                    public void onSuccess(ALiCloudConvertModel convertModel) {
                        ALiCloudModel aLiCloudModel = ALiCloudModel.parseData(convertModel);
                        // Unusable settings report an error and stop the batch; model and
                        // ossClient stay null, so a later upload fetches settings again.
                        if (aLiCloudModel == null) {
                            if(callback != null) {
                                callback.onError("上传图片失败！");
                            }
                            return;
                        }
                        model = aLiCloudModel;
                        ossClient = createOssClient(model);
                        // Object key is the fileLoad prefix plus the hash plus ".jpg"; for
                        // example, a prefix of img/ gives img/<hash>.jpg.
                        final String finFileCallKey = model.fileLoad + fileName + ".jpg";
                        ossClient.asyncPutObject(buildPutRequest(filePath, finFileCallKey), new OSSCompletedCallback() {
                            @Override
                            public void onSuccess(OSSRequest request, OSSResult result) {
                                handleSuccess((PutObjectRequest) request, (PutObjectResult) result);
                            }

                            @Override
                            public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                handleFailure((PutObjectRequest) request, clientExcepion, serviceException);
                            }

                            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                                // The finished path is removed before recursing, so the next call
                                // picks up the following file.
                                filePaths.remove(0);
                                // Builds the public URL of the object just written from the bucket
                                // and its key.
                                String resultPath = ossClient.presignPublicObjectURL(model.bucketName, finFileCallKey);
                                uploadedUrls.add(resultPath);
                                upload(filePaths,callback);
                                LogUtils.d("--ALiCloudUploadHelper--upload file success=" + filePath + "---resultPath" + resultPath);
                            }

                            // A failed file adds no URL, so the final list can be shorter than the
                            // input.
                            public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                filePaths.remove(0);
                                upload(filePaths,callback);
                                LogUtils.d("--ALiCloudUploadHelper--upload file error=" + filePath);
                            }
                        });
                    }

                    @Override
                    public void onError(String errMsg, int errCode) {
                        // Credentials were never set on this path, so there is nothing to reset.
                        if (callback != null) {
                            callback.onError("上传图片失败！");
                        }
                    }

                });
            } else {
                // Same key scheme and completion handling as the first-file path, but using the
                // existing client.
                final String finFileCallKey = model.fileLoad + fileName + ".jpg";
                ossClient.asyncPutObject(buildPutRequest(filePath, finFileCallKey), new OSSCompletedCallback() {
                    @Override
                    public void onSuccess(OSSRequest request, OSSResult result) {
                        handleSuccess((PutObjectRequest) request, (PutObjectResult) result);
                    }

                    @Override
                    public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        handleFailure((PutObjectRequest) request, clientExcepion, serviceException);

                    }

                    public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                        filePaths.remove(0);
                        String resultPath = ossClient.presignPublicObjectURL(model.bucketName, finFileCallKey);
                        uploadedUrls.add(resultPath);
                        upload(filePaths,callback);
                        LogUtils.d("--ALiCloudUploadHelper--upload file success=" + filePath + "---resultPath" + resultPath);
                    }

                    public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        filePaths.remove(0);
                        upload(filePaths,callback);
                        LogUtils.d("--ALiCloudUploadHelper--upload file error=" + filePath
                                + "-clientError-" + (clientException != null ? clientException.getMessage() : null)
                                + "-serverError-" + (serviceException != null ? serviceException.getMessage() : null));

                    }
                });
            }
        }
    }


    /**
     * Needs model to be set, because the bucket comes from it; the metadata is left empty.
     */
    private PutObjectRequest buildPutRequest(String filePath, String fileName) {
        PutObjectRequest put = new PutObjectRequest(model.bucketName, fileName, filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        put.setMetadata(metadata);
        return put;
    }


    /**
     * The client signs requests with the temporary credentials from the STS response and uses the
     * application instance as its context.
     */
    private OSSClient createOssClient(ALiCloudModel model) {
        OSSCredentialProvider mCredentialProvider = new OSSStsTokenCredentialProvider(/* 注入sts返回的临时凭证 */model.accessKeyId, model.accessKeySecret, model.securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        return new OSSClient(DocRabApp.getInstance(), model.endpoint, mCredentialProvider,conf);
    }


    /**
     * Forces the next upload to fetch new STS settings; the collected URLs are kept.
     */
    public void reset() {
        this.ossClient = null;
        this.model = null;
    }

    /**
     * Call this between batches, otherwise onSuccess2 also returns URLs from earlier uploads.
     */
    public void clearUploadedUrls() {
        uploadedUrls.clear();
    }

    public interface UploadCallback{
        void onError(String message);
        void onSuccess2(List<String> cloudUrls);
    }

}
