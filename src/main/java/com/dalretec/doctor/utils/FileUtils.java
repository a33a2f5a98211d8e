/*
 * Small file-system helpers: checking that external storage is mounted for writing, making sure
 * the configured log directory exists before its path is handed out, and building timestamp-based
 * names for temporary files.
 */
package com.dalretec.doctor.utils;

import android.os.Environment;

import com.dalretec.doctor.config.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    /**
     * 外部存储是否可写
     */
    public static boolean isExternalStorageWritable() {
        // Only the fully mounted read-write state counts, so storage that is mounted read-only
        // also returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 日志目录（以/结尾），目录不存在且无法创建时抛出FileNotFoundException
     */
    public static String getUserLogDirPath() throws FileNotFoundException {
        File dir = new File(AppConfig.logsDir);
        // The exists check comes first so an existing directory is returned at once, and mkdirs
        // also creates any missing parent folders.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new FileNotFoundException(AppConfig.logsDir);
        }
        return AppConfig.logsDir;
    }

    /**
     * 以当前时间命名的文件名，不含扩展名
     */
    public static String getTempFileName() {
        // The pattern gives year, month and day, then hour, minute and second, then milliseconds,
        // in the default time zone, so two calls within the same millisecond return the same name.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
    }
}
