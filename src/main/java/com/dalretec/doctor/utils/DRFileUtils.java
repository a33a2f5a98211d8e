/*
 * Builds absolute file paths, writes a byte array to a file and deletes files. I/O errors while
 * writing are printed, not thrown to the caller.
 */
package com.dalretec.doctor.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DRFileUtils {

    public static String getFileAbsolutePath(String dirPath, String fileName) {
        return new File(dirPath, fileName).getAbsolutePath();
    }

    /**
     * 把图片字节写入filePath，目录不存在时先创建
     */
    public static void saveImageByBytes(byte[] bytes, String filePath) {
        File file = new File(filePath);
        // mkdirs creates any missing parent directories and does nothing when they already exist.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally even when write fails; if opening failed, out is
            // still null and there is nothing to close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void deleteFile(String filePath) {
        // A null path is skipped, and the result of delete is not reported.
        if (filePath != null) new File(filePath).delete();
    }
}
