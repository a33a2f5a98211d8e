/*
 * Adds a camera entry to the chat input extension. A click requests the camera permission through
 * RxPermissions and, once it is granted, opens CameraActivity for a result. When that result comes
 * back OK with data, a background thread resolves image URIs from it and hands each one to the
 * ImageCallback given at construction. The background work reads the context set through
 * setContext, so setContext must be called before a result arrives.
 */
package com.dalretec.doctor.im.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.dalretec.doctor.im.CameraActivity;
import com.dalretec.doctor.im.ImResources;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import rx.functions.Action1;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraPlugin implements IPluginModule {

    /**
     * A new single-thread executor is created here on each OK result.
     */
    ExecutorService executor;
    private Context context;
    /**
     * May be null; in that case results are still parsed but not delivered.
     */
    private ImageCallback callback;

    public CameraPlugin(ImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, ImResources.Mipmaps.ic_im_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍照";
    }

    @Override
    public void onClick(final Fragment fragment, RongExtension extension) {
        // Bound to the fragment's activity, the same activity that later starts the camera and
        // receives the result.
        final RxPermissions permissions = new RxPermissions(fragment.getActivity());
        // If the first request is denied, the rationale check is consulted, and either result
        // shows the denial message without launching the camera.
        permissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean grant) {
                if (grant) {
                    launchCamera(fragment);
                } else {
                    permissions.shouldShowRequestPermissionRationale(fragment.getActivity(), Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean grant) {
                            if (grant) {
                                Toast.makeText(fragment.getContext(), "相机权限被拒绝", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(fragment.getContext(), "相机权限被拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }

    private void launchCamera(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), CameraActivity.class);
        // Started from the activity rather than the fragment, with request code 24.
        fragment.getActivity().startActivityForResult(intent, 24);
    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        // Cancelled results and results without an intent are ignored.
        if (i1 == Activity.RESULT_OK && intent != null) {
            executor = Executors.newSingleThreadExecutor();
            executor.execute(new ResultParser(intent));
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    class ResultParser implements Runnable {
        private Intent intent;

        public ResultParser(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void run() {
            // A content URI is resolved by querying its _data column and wrapping the path as a
            // file URI. A file URI is passed through unchanged. Otherwise each URI in the
            // RETURN_RESULT extra list is delivered in turn.
            if (intent.getData() != null && "content".equals(intent.getData().getScheme())) {
                Uri uri = intent.getData();
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                // A missing or empty cursor ends the run without any callback.
                if (cursor == null || cursor.getCount() == 0) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return;
                }
                cursor.moveToFirst();
                // Only the first row's path is used.
                Uri fileUri = Uri.parse("file://" + cursor.getString(0));
                cursor.close();
                if (callback != null) {
                    callback.onImageReady(context, fileUri);
                }
            } else if (intent.getData() != null && "file".equals(intent.getData().getScheme())) {
                if (callback != null) {
                    callback.onImageReady(context, intent.getData());
                }
            } else if (intent.hasExtra("android.intent.extra.RETURN_RESULT")) {
                List<Uri> list = intent.getParcelableArrayListExtra("android.intent.extra.RETURN_RESULT");
                for (Uri uri : list) {
                    if (callback != null) {
                        callback.onImageReady(context, uri);
                    }
                }
            }
        }
    }

    /**
     * Invoked on the executor's thread, not the main thread, once for each resolved image.
     */
    public interface ImageCallback {
        void onImageReady(Context context, Uri uri);
    }
}
