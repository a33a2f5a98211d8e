/*
 * Opens the system camera once, saves the picture it hands back in the result extras as a JPEG in
 * a cache folder, and finishes with that file's Uri or with RESULT_CANCELED. A missing camera app,
 * a cancelled shot and a failed save each end in RESULT_CANCELED.
 */
package com.dalretec.doctor.im;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 微聊拍照：调起系统相机拍一张照片，存成 jpg 文件，以 file:// Uri 作为结果的 data 返回
 * （CameraPlugin 以请求码 24 启动本页，收到后交给 ConversationActivity.sendImage 发送）。
 */
public class CameraActivity extends BaseActivity {

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时相机已经打开过，等它的结果即可
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShortToast("没有可用的相机");
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Uri photoUri = null;
        // 未指定输出文件时，系统相机把照片放在 extras 的 "data" 里
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            // This extras bitmap is the small preview the camera returns when no output file was
            // given, so the saved image has that size.
            photoUri = savePhoto((Bitmap) data.getExtras().get("data"));
        }
        // Null when the user cancelled, the extras held no bitmap, or writing the file failed.
        if (photoUri != null) {
            setResult(Activity.RESULT_OK, new Intent().setData(photoUri));
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * 存到应用的缓存目录，失败时返回 null
     */
    private Uri savePhoto(Bitmap bitmap) {
        // getExternalCacheDir returns null when external storage is unavailable; the internal
        // cache is then used.
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = getCacheDir();
        }
        // A millisecond timestamp keeps each shot from overwriting an earlier one.
        File file = new File(dir, "im_camera_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Close runs on both paths; a close failure is only logged and does not change the
            // returned value.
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
