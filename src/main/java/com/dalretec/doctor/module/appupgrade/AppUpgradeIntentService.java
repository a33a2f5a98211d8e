/*
 * Downloads an update APK through the system DownloadManager and, once the download-complete
 * broadcast arrives, installs it if its package name and signatures match the running app.
 * doActionDownloadApk starts the service with a URL, and onStartCommand passes it to
 * startDownload, which enqueues the request, stores its id and registers downloadReceiver. The
 * receiver calls checkDownloadStatus, which queries that id. On success it hands the file in the
 * public downloads directory to installApk, which checks it with isSignedAsThisApp before
 * launching the installer and stopping the service.
 */
package com.dalretec.doctor.module.appupgrade;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;

import com.dalretec.doctor.bugly.ApkDownloadException;
import com.dalretec.doctor.bugly.DrBugReport;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;

import java.io.File;
import java.util.Arrays;

public class AppUpgradeIntentService extends Service {

    private DownloadManager downloadManager;
    /**
     * Id of the most recently enqueued request; a second download overwrites it, so only that
     * latest request is queried when a completion broadcast arrives.
     */
    private long downloadId;
    /**
     * One file name is used both for the download destination and for the path rebuilt in
     * checkDownloadStatus, so the two always agree.
     */
    private final String apkFileName = "tuboshi.apk";

    public AppUpgradeIntentService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is returned.
        return null;
    }

    public static void doActionDownloadApk(Context context, String apkUrl) {
        // A null or empty URL starts nothing, so the service is not started for it.
        if (StringUtils.isEmpty(apkUrl)) {
            return;
        }
        Intent intent = new Intent(context, AppUpgradeIntentService.class);
        // The action and extra key must match the strings compared in onStartCommand, or the
        // request is ignored.
        intent.setAction("com.dalretec.doctor.manager.router.action.DOWNLOAD_APK");
        intent.putExtra("com.dalretec.doctor.manager.router.extra.ApkUrl", apkUrl);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android passes a null intent when it restarts a sticky service; nothing is downloaded
        // then.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.dalretec.doctor.manager.router.action.DOWNLOAD_APK".equals(action)) {
                final String apkUrl = intent.getStringExtra("com.dalretec.doctor.manager.router.extra.ApkUrl");
                if (!StringUtils.isEmpty(apkUrl)) {
                    try {
                        startDownload(apkUrl, apkFileName);
                    } catch (Exception e) {
                        ToastUtils.showShortToast("安装包下载失败");
                        DrBugReport.reportError(new ApkDownloadException("安装包下载失败，apkUrl = " + apkUrl, e));
                    }

                } else {
                    ToastUtils.showShortToast("安装包下载地址无效");
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 安装APK内容
     */
    protected void installApk(File apkFile) {
        // 通过Intent安装APK文件
        if (apkFile.exists()) {
            // A mismatch stops the service without launching the installer, so an APK from another
            // package or signer is never offered for installation.
            if (!isSignedAsThisApp(apkFile)) {
                ToastUtils.showShortToast("安装包校验失败");
                stopSelf();
                return;
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                    "application/vnd.android.package-archive");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            stopSelf();
        }
    }

    /**
     * 安装包须与当前应用包名一致且签名相同
     */
    private boolean isSignedAsThisApp(File apkFile) {
        PackageManager pm = getPackageManager();
        // Reads the package name and signatures straight from the archive; a null result
        // (unparsable file) or an empty signature list counts as a failure.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element and in order, so the archive must carry
            // the same signatures as the installed app, in the same order.
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // The query filters by a single id, so at most one row is expected; with no row nothing
        // happens.
        if (c.moveToFirst()) {
            switch (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                case DownloadManager.STATUS_PAUSED:

                case DownloadManager.STATUS_PENDING:

                // Paused, pending and running all fall through to one break, leaving the download
                // alone.
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 下载完成安装APK
                    String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                            + File.separator + apkFileName;

                    installApk(new File(filePath));
                    break;
                case DownloadManager.STATUS_FAILED:
                    // 下载失败
                    break;
            }
        }
    }

    private void startDownload(String apkUrl, String apkFileName) {
        final Uri uri = Uri.parse(apkUrl);
        final DownloadManager.Request request = new DownloadManager.Request(uri);

        // 设置允许使用的网络类型，这里只允许wifi
        request.setAllowedOverRoaming(false);
        // Wi-Fi only; on mobile data the request waits in DownloadManager until Wi-Fi is
        // available.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setTitle("正在下载兔博士");
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type comes from the URL's extension; an unknown extension makes
        // getMimeTypeFromExtension return null.
        request.setMimeType(mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(apkUrl)));
        // 下载显示样式
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // 设置下载文件是否可见
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir("/download/", apkFileName);

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // enqueue returns at once and the file arrives later, which is why completion is observed
        // through a broadcast.
        downloadId = downloadManager.enqueue(request);

        // 注册广播接收者，监听下载状态
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        ToastUtils.showShortToast("已开始下载安装包");
    }

    /**
     * ACTION_DOWNLOAD_COMPLETE is broadcast for any finished download, so checkDownloadStatus
     * queries again by downloadId rather than acting on the broadcast itself.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

}
