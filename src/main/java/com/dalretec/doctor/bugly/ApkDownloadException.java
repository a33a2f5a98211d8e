/*
 * Checked exception for a failed package download, keeping the message and underlying cause.
 */
package com.dalretec.doctor.bugly;

/**
 * 安装包下载失败，带上下载地址和原始异常，交给 DrBugReport 上报。
 */
public class ApkDownloadException extends Exception {

    public ApkDownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
