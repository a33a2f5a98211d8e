/*
 * Runs the picking for MultiImageSelector without a screen of its own: onCreate starts the system
 * picker, wrapped in a chooser that also offers the camera when asked, and onActivityResult turns
 * the answer into local file paths. Content Uris are copied into the internal cache, file Uris
 * pass through by path, and a camera bitmap is written as a JPEG; the paths go back under
 * MultiImageSelector.EXTRA_RESULT. The activity finishes after the first result, whatever it is.
 */
package com.dalretec.doctor.image.selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 没有界面的选图页：打开系统的图片选择（ACTION_GET_CONTENT，可带拍照），
 * 把选中的图片复制到缓存目录，以文件路径列表返回给调用方后关闭。
 */
public class MultiImageSelectorActivity extends Activity {

    /**
     * Keys shared with MultiImageSelector.start, which writes them.
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";

    public static final int MODE_MULTI = 1;

    private static final int REQUEST_PICK = 100;

    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read before the saved-state check so a recreated activity still knows the limit when the
        // result arrives.
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        // 重建时系统选择页已经打开，不再重复打开
        if (savedInstanceState != null) {
            return;
        }

        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is requested only in multi mode with a limit above 1.
        if (intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI && maxCount > 1) {
            pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        // The default here is false, but MultiImageSelector always sends its own value, true
        // unless showCamera(false) was called.
        if (intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            Intent chooser = Intent.createChooser(pickIntent, null);
            // The camera intent is listed as an extra choice beside the pickers in the chooser.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            startActivityForResult(chooser, REQUEST_PICK);
        } else {
            startActivityForResult(pickIntent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // A cancel or missing data ends with RESULT_CANCELED and no path list.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        ArrayList<String> paths = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            // Stops once maxCount paths are gathered; failed copies add nothing, so a later item
            // can take their place. Example: 12 chosen with a limit of 9 gives the first 9 that
            // copy.
            for (int i = 0; i < clipData.getItemCount() && paths.size() < maxCount; i++) {
                addPath(paths, copyToCache(clipData.getItemAt(i).getUri(), i));
            }
        } else if (data.getData() != null) {
            addPath(paths, copyToCache(data.getData(), 0));
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // 拍照没有指定输出文件时，返回的是缩略图
            addPath(paths, saveToCache((Bitmap) data.getExtras().get("data")));
        }

        // RESULT_OK is returned even when every copy failed and the list is empty.
        Intent result = new Intent();
        result.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    private void addPath(ArrayList<String> paths, String path) {
        if (path != null) {
            paths.add(path);
        }
    }

    /**
     * 本地文件直接返回其路径，其他（content://）复制到缓存目录后返回缓存文件路径；读取失败返回null
     */
    private String copyToCache(Uri uri, int index) {
        // File Uris are not copied, so the returned path points at the original file.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = newCacheFile(index);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // openInputStream can return null; that Uri is then skipped.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    private String saveToCache(Bitmap bitmap) {
        File file = newCacheFile(0);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Full quality 100, unlike CameraActivity's 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            close(out);
        }
    }

    private File newCacheFile(int index) {
        // Time plus index keeps names apart when several items are copied in the same millisecond,
        // e.g. select_<ms>_0.jpg and select_<ms>_1.jpg.
        return new File(getCacheDir(), "select_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }

    private void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // Close errors are ignored; the returned path is already decided.
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }
}
