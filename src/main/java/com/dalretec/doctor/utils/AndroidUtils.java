/*
 * Static helpers over Android system services and device state, grouped as unit conversion and
 * screen metrics, app and device identity, process lookup, a software blur, and view and keyboard
 * housekeeping. No state is kept, but several methods reach the application through
 * DocRabApp.getInstance(), so they need the application to exist first. Failures are mostly caught
 * and turned into fallback values (false, an empty string, null or a default size) rather than
 * thrown. The blur works on an int pixel array through one-dimensional passes that transpose their
 * output, so calling a pass twice with swapped sizes covers both axes.
 */
package com.dalretec.doctor.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.dalretec.doctor.DocRabApp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

public class AndroidUtils {

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getReleaseVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    //判断sdcard是否存在
    public static boolean isSdcardExists() {
        // True only when the external storage state is exactly MEDIA_MOUNTED; a read-only mount
        // reports another state and gives false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static int getCurrentAPILevel() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        return currentapiVersion;
    }

    /**
     * Reads the system brightness mode; any failure reading the setting is logged and reported as
     * false, the same as manual mode.
     */
    public static boolean IsAutoBrightness(Context context) {
        boolean automicBrightness = false;
        try {
            automicBrightness = Settings.System.getInt(context
                    .getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return automicBrightness;
    }


    /**
     * dip转为PX
     */
    public static int dip2px(Context context, int dipValue) {
        // applyDimension multiplies by the display density and the cast truncates, e.g. 25dp at
        // density 2.75 gives 68.75, then 68.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */
    public static int sp2px(Context context, float spValue) {
        final float fScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 15sp at scaledDensity 1.5
        // gives 22.5 + 0.5 = 23.
        return (int) (spValue * fScale + 0.5f);
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusHeight(Context context) {
        // Three-step fallback: start from 25dp, replace it with the platform status_bar_height
        // dimension found by reflection, and use 30px if the result is still 0.
        int statusHeight = 0;
        statusHeight = dip2px(context, 25);
        int i = 0;
        try {
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            // The field value is parsed as a resource id and resolved to pixels; any reflection or
            // lookup failure is logged and the 25dp estimate stays.
            i = Integer.parseInt(localClass.getField("status_bar_height")
                    .get(localObject).toString());
            statusHeight = context.getResources().getDimensionPixelSize(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (statusHeight == 0) {
            statusHeight = 30;
        }
        return statusHeight;
    }

    /**
     * 获取APP版本号
     */
    public static String getAppVersionName() {
        // Uses the application instance instead of a passed Context, so it can be called without
        // one; returns "" if the package lookup fails.
        PackageManager pm = DocRabApp.getInstance().getPackageManager();
        String version = "";
        PackageInfo info;
        try {
            info = pm.getPackageInfo(DocRabApp.getInstance().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * Hashes the UTF-8 bytes of the text and returns 32 lowercase hex characters; a missing
     * algorithm or charset is logged and gives "". A null text throws NullPointerException.
     */
    public static String getMD5(String plainText) {
        try {
            byte[] buf = plainText.getBytes("utf8");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(buf, 0, buf.length);
            byte datas[] = messageDigest.digest();
            return toHexString(datas);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first: the inner loop runs twice
     * and switches i1 to the low nibble after the first digit. For byte 0xAF (-81), sign extension
     * gives 0xFFFFFFAF, and >>> 4 then & 0xF gives 0xA, so the pair is "af".
     */
    private static String toHexString(byte[] datas) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, l = datas.length; i < l; i++) {
            int i1 = (datas[i] >>> 4) & 0xF;
            for (int j = 0; j < 2; j++) {
                if (i1 >= 0 && i1 <= 9) {
                    sb.append((char) (i1 + '0'));
                } else {
                    sb.append((char) ((i1 - 10) + 'a'));
                }
                i1 = datas[i] & 0xF;
            }
        }
        return sb.toString();
    }


    /**
     * Matches the subscriber id against fixed five-digit prefixes and returns the matching carrier
     * label; a null id or any other prefix gives "".
     */
    public static String getProvidersName() {
        String ProvidersName = "";
        TelephonyManager telephonyManager = (TelephonyManager) DocRabApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telephonyManager.getSubscriberId();
        if (imsi != null) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                ProvidersName = "中国移动";
            } else if (imsi.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (imsi.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        }

        return ProvidersName;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline; trim() also strips the trailing NUL padding
     * there, since NUL sorts below a space. Any failure, such as a missing pid, is logged and
     * yields null, and the reader is closed in finally either way.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }

            return processName;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return null;
    }


    /**
     * Scans the running app processes until one has this process's pid and returns its name, or
     * null when none matches. hasNext is checked before each next, so an empty list returns null
     * at once.
     */
    public static String getCurProcessName(Context context) {
        int myPid = android.os.Process.myPid();
        Iterator iterator = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().iterator();

        ActivityManager.RunningAppProcessInfo processInfo;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
        }
        while (processInfo.pid != myPid);
        return processInfo.processName;
    }


    /**
     * Blurs into a new ARGB_8888 bitmap and only reads the source. Seven rounds of a 21-pixel box
     * average (radius 10) along both axes approximate a Gaussian blur. Each pass writes transposed
     * output, so calling it with w,h and then h,w blurs rows, then columns, and leaves pix in the
     * original layout; the two weightedBlurPass calls follow the same pairing.
     */
    public static Drawable blurFilter(Bitmap bitmap) {
        //高斯模糊算法
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] pix2 = new int[w * h];
        final int radius = 10;
        final int repeats = 7;
        Bitmap blur = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int i = 0; i < repeats; i++) {
            boxBlurPass(pix, pix2, w, h, radius);
            boxBlurPass(pix2, pix, h, w, radius);
        }
        weightedBlurPass(pix, pix2, w, h, radius);
        weightedBlurPass(pix2, pix, h, w, radius);
        blur.setPixels(pix, 0, w, 0, 0, w, h);
        return new BitmapDrawable(blur);
    }


    /**
     * Slides an averaging window along each row and writes the result transposed: the value for
     * (x, y) goes to pixOut[x * height + y]. Pixels past either end of the row repeat the edge
     * pixel through clamping.
     */
    private static void boxBlurPass(int[] pixIn, int[] pixOut, int width, int height, float radius) {
        final int lastCol = width - 1;
        int windowSize = (int) radius * 2 + 1;

        // pre-calculate division for average to avoid a division over entire image
        int[] div = new int[windowSize * 256];
        // Lookup table of i / windowSize for every possible channel sum; the largest sum,
        // windowSize * 255, stays below the table length windowSize * 256. With radius 10 the
        // window is 21 wide and the table holds 5376 entries.
        for (int i = 0; i < div.length; i++) {
            div[i] = i / windowSize;
        }

        int offset = 0;
        for (int y = 0; y < height; y++) {
            int pixA = 0, pixR = 0, pixG = 0, pixB = 0;

            // start the sum
            for (int x = (int) -radius; x <= radius; x++) {
                // Seeds the window for x = 0 with columns -radius..radius, so out-of-range columns
                // reuse column 0 or the last column.
                int pix = pixIn[offset + clampIndex(x, 0, width - 1)];
                pixA += ((pix >> 24) & 0xff);
                pixR += ((pix >> 16) & 0xff);
                pixG += ((pix >> 8) & 0xff);
                pixB += (pix & 0xff);
            }

            int destOffset = y;
            for (int x = 0, len = width; x < len; x++) {
                pixOut[destOffset] = (div[pixA] << 24) | (div[pixR] << 16) | (div[pixG] << 8) | div[pixB];
                // After writing the current average, the window moves one column: the column
                // radius+1 to the right is added and the column radius to the left is dropped,
                // both clamped to the row.
                int nextCol = x + (int) radius + 1;
                if (nextCol > lastCol) nextCol = lastCol;
                int leftCol = x - (int) radius;
                if (leftCol < 0) leftCol = 0;

                int next = pixIn[offset + nextCol];
                int old = pixIn[offset + leftCol];

                pixA += ((next >> 24) & 0xff) - ((old >> 24) & 0xff);
                // The channels are subtracted while still in place and shifted down afterwards;
                // because the low bits are zero, the arithmetic shift gives the exact, possibly
                // negative, channel difference.
                pixR += ((next & 0xff0000) - (old & 0xff0000)) >> 16;
                pixG += ((next & 0xff00) - (old & 0xff00)) >> 8;
                pixB += ((next & 0xff) - (old & 0xff));
                // Steps one row in the transposed output.
                destOffset += height;
            }
            offset += width;
        }
    }

    /**
     * For a radius with fraction f, each pixel is blended with its two neighbours at weight f and
     * divided by 1 + 2f; output is transposed like boxBlurPass. At radius 10, f is 0 and sum is 1,
     * so each pixel passes through unchanged apart from the transposition. The first and last
     * columns are copied without blending, so width must be at least 2.
     */
    private static void weightedBlurPass(int[] pixIn, int[] pixOut, int width, int height, float radius) {
        float sum = 1 + (radius - (int) radius) * 2;
        float sum_r = 1.0f / sum;

        int offset = 0;
        for (int y = 0; y < height; y++) {
            pixOut[y] = pixIn[offset];
            int destOffset = y + height;
            for (int x = 1, len = width - 1; x < len; x++) {
                int next = pixIn[offset + x + 1];
                int prev = pixIn[offset + x - 1];
                int cur = pixIn[offset + x];

                int pixB = (int) ((cur & 0xff) + (radius - (int) radius) * ((next & 0xff) + (prev & 0xff)));
                int pixG = (int) (((cur >> 8) & 0xff) + (radius - (int) radius) * (((next >> 8) & 0xff) + ((prev >> 8) & 0xff)));
                int pixR = (int) (((cur >> 16) & 0xff) + (radius - (int) radius) * (((next >> 16) & 0xff) + ((prev >> 16) & 0xff)));
                int pixA = (int) (((cur >> 24) & 0xff) + (radius - (int) radius) * (((next >> 24) & 0xff) + ((prev >> 24) & 0xff)));

                int pix = ((int) (pixB * sum_r)) | (((int) (pixG * sum_r)) << 8) | (((int) (pixR * sum_r)) << 16) | (((int) (pixA * sum_r)) << 24);
                pixOut[destOffset] = pix;
                destOffset += height;
            }
            pixOut[destOffset] = pixIn[offset + width - 1];
            offset += width;
        }
    }

    /**
     * Clamps index into [lowerBound, upperBound], e.g. -3 with bounds 0..99 gives 0.
     */
    private static int clampIndex(final int index, final int lowerBound, final int upperBound) {
        return index < lowerBound ? lowerBound : index > upperBound ? upperBound : index;
    }

    public static void makeCall(Context context, String mobilePhoneNumber) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it; if starting fails, a
            // short toast is shown instead.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobilePhoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception localException) {
            ToastUtils.showShortToast("号码错误");
        }

    }

    /**
     * Detaches the WebView from its parent before destroying it, then stops loading, turns
     * JavaScript off and clears history and content. A null view is ignored, the parent must be a
     * ViewGroup, and any error from destroy() is swallowed.
     */
    public static void destroyWebView(WebView webView) {
        if (null != webView) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
        }
    }


    /**
     * Clears three private InputMethodManager fields that hold views, so the service no longer
     * references views from a finished screen. All three fields are looked up before any is
     * changed, so if one is absent on a platform version, none is cleared; errors are logged, not
     * thrown.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            Field mCurRootView;
            Field mServedView;
            Field mNextServedView;
            mCurRootView = imm.getClass().getDeclaredField("mCurRootView");
            mServedView = imm.getClass().getDeclaredField("mServedView");
            mNextServedView = imm.getClass().getDeclaredField("mNextServedView");
            if (!mCurRootView.isAccessible()) {
                mCurRootView.setAccessible(true);
            }
            if (mCurRootView.get(imm) != null) {
                mCurRootView.set(imm, null);
            }
            if (!mServedView.isAccessible()) {
                mServedView.setAccessible(true);
            }
            if (mServedView.get(imm) != null) {
                mServedView.set(imm, null);
            }
            if (!mNextServedView.isAccessible()) {
                mNextServedView.setAccessible(true);
            }
            if (mNextServedView.get(imm) != null) {
                mNextServedView.set(imm, null);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    public static void closeKeyboard(Activity activity) {
        if (activity != null) {
            // peekDecorView() returns null when the window has no decor yet; in that case, or for
            // a null activity, nothing happens.
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    public static void openKeyboard(EditText edittext) {
        InputMethodManager mInputMethodManager = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the soft keyboard for the given field with the SHOW_FORCED flag; a null field
        // throws.
        mInputMethodManager.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);

    }
}
