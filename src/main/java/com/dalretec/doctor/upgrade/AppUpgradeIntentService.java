/*
 * Downloads an upgrade apk through the system DownloadManager, then opens the package installer on
 * it once it has arrived and is signed by the same keys as the running app. doActionDownloadApk
 * starts the service with the url in an intent, and onStartCommand enqueues the download and keeps
 * its id in downloadId. A receiver registered in onCreate hears download-complete broadcasts;
 * checkDownloadStatus then looks up that id and, on success, passes the saved file to installApk.
 * The service stops itself after opening the installer or after a signer mismatch.
 */
package com.dalretec.doctor.upgrade;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpgradeIntentService extends Service {

    /**
     * The same name is asked for on every download.
     */
    private final String apkFileName = "tuboshi.apk";

    private DownloadManager downloadManager;

    /**
     * Holds the id of the most recent enqueue; a later start overwrites it, so only the last
     * download is checked on completion.
     */
    private long downloadId;

    /**
     * Each broadcast triggers a check, whatever download it reports; the check itself looks only
     * at downloadId.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    public AppUpgradeIntentService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once for the service's life, however many downloads it starts; until one
        // is enqueued, a completion finds no row for downloadId.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Starts this service to download the apk at the given url.
     */
    public static void doActionDownloadApk(Context context, String apkUrl) {
        // A null or empty url starts nothing and shows no message.
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        Intent intent = new Intent(context, AppUpgradeIntentService.class);
        intent.setAction("com.dalretec.doctor.manager.router.action.DOWNLOAD_APK");
        intent.putExtra("com.dalretec.doctor.manager.router.extra.ApkUrl", apkUrl);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, and then nothing is done.
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.dalretec.doctor.manager.router.action.DOWNLOAD_APK".equals(action)) {
                final String apkUrl = intent.getStringExtra("com.dalretec.doctor.manager.router.extra.ApkUrl");
                if (TextUtils.isEmpty(apkUrl)) {
                    showToast("安装包下载地址无效");
                    return super.onStartCommand(intent, flags, startId);
                }
                try {
                    // Errors raised while building or enqueuing the request, such as a url that is
                    // not http or https, are caught and reported with a toast.
                    startDownload(apkUrl, apkFileName);
                } catch (Exception e) {
                    showToast("安装包下载失败");
                }

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    protected void installApk(File apkFile) {
        // A missing file leaves the service running and shows no message.
        if (apkFile.exists()) {
            if (!hasSameSigner(apkFile)) {
                showToast("安装包下载失败");
                stopSelf();
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
            stopSelf();
        }
    }

    private boolean hasSameSigner(File apkFile) {
        PackageManager packageManager = getPackageManager();
        // Reads the signatures stored in the downloaded archive. A null result, no signatures or a
        // different package name fails the check before the installed package is read.
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Compares the signers as sets, so their order does not matter: the archive must carry
            // exactly the installed app's signatures, no more and no fewer.
            return new HashSet<>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Unfinished states and failure are passed over, so a failed download gives the
                // user no toast.
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                case DownloadManager.STATUS_FAILED:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // The file the download was saved to, which is another name when an earlier
                    // apk still holds the one given in setDestinationInExternalFilesDir.
                    String apkPath = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();
                    installApk(new File(apkPath));
                    break;

            }
        }
    }

    private void startDownload(String apkUrl, String apkFileName) {
        Uri resource = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        // Roaming and, by the next setting, every network but Wi-Fi are refused, so on mobile data
        // the download waits in the queue.
        request.setAllowedOverRoaming(false);
        //限制只在Wifi下次下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        String appName = getAppName();
        request.setTitle("正在下载" + appName);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type comes from the url's extension: a url ending in .apk gives the
        // package-archive type, and one with no known extension gives null.
        request.setMimeType(mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(apkUrl)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, apkFileName);
        // enqueue returns at once; completion arrives later through downloadReceiver.
        downloadId = downloadManager.enqueue(request);
        showToast("已开始下载安装包");
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Falls back to an empty string if the app's own package cannot be found, which leaves the
     * download title with no name.
     */
    private String getAppName() {
        String appName = "";
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appName;
    }
}
