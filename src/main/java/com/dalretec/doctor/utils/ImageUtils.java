/*
 * Re-encodes an image file as a JPEG at a chosen quality and writes it to a new path, returning
 * that path on success or null on failure.
 */
package com.dalretec.doctor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 把srcPath的图片按quality(0-100)压缩为JPEG存到destPath，返回destPath；图片无法读取或写入失败时返回null
     */
    public static String compressImage(String srcPath, String destPath, int quality) {
        // The file is decoded at full size, and a null bitmap means the source is missing or not
        // an image.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return null;
        }
        File destFile = new File(destPath);
        // A directory that cannot be created shows up as a FileNotFoundException from the stream
        // constructor, which the catch turns into null.
        destFile.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return destPath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is recycled and the stream closed on both the success and the failure
            // path, so neither outlives the call.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
