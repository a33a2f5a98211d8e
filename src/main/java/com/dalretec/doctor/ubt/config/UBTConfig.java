/*
 * Read-only tuning values for batching and uploading tracked events. All six fields have getters
 * only, so unset numbers read 0 and uploadAll reads false.
 */
package com.dalretec.doctor.ubt.config;

import com.dalretec.doctor.ubt.model.BaseModel;

/**
 * UBT 配置，由 resource/api/init 返回的 ubt 节点下发
 */
public class UBTConfig extends BaseModel {

    private boolean uploadAll;      // 是否上传全部数据（否则只上传 code 非 0 的事件）
    private long sleepTime;         // 上传线程每轮的等待时长，毫秒
    private int maxUploadSize;      // 每批最多上传条数
    private int minUploadSize;      // 每批最少上传条数
    /**
     * Works with minUploadSize: a batch smaller than that minimum waits at most this long, e.g.
     * 30000 means 30 seconds.
     */
    private long minUploadTime;     // 达不到最少条数时的最长等待时长，毫秒
    private int maxRetryCount;      // 上传失败的最大重试次数

    public boolean isUploadAll() {
        return uploadAll;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public int getMaxUploadSize() {
        return maxUploadSize;
    }

    public int getMinUploadSize() {
        return minUploadSize;
    }

    public long getMinUploadTime() {
        return minUploadTime;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }
}
