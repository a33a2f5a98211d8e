/*
 * Process-wide handler for uncaught exceptions, installed by init, which also stores the context
 * it later passes to MobclickAgent. On any crash it reports the exception to MobclickAgent and
 * logs the thread details. In debug builds it also writes the stack trace to a new .log file in
 * the user log directory. Then it finishes all activities and kills its own process, so the thread
 * that crashed never resumes and no earlier default handler is called.
 */
package com.dalretec.doctor;

import android.content.Context;

import com.dalretec.doctor.ui.manager.ActivityManager;
import com.dalretec.doctor.utils.FileUtils;
import com.dalretec.doctor.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * 异常处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily under the class lock in getInstance, so concurrent first calls share one
     * instance.
     */
    private static CrashHandler instance;
    private Context context;

    private CrashHandler() {
    }

    public synchronized static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Replaces the default handler for every thread in the process; DocRabApp calls this with
        // its application instance.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        // 使用Umeng捕获自定义的错误信息
        MobclickAgent.reportError(DocRabApp.getInstance(), exception);
        LogUtils.d("uncaughtException, thread: " + thread
                + " name: " + thread.getName() + " id: " + thread.getId() + "exception: "
                + exception);

        long tid = thread.getId();
        LogUtils.d("Thread.getName()=" + thread.getName() + " id=" + tid + " state=" + thread.getState());

        // The stack trace is captured and written to a file only when LogUtils.DEBUG is set; the
        // report and the process kill always happen.
        if (LogUtils.DEBUG) {
            ByteArrayOutputStream ostr = null;
            PrintStream pstr = null;
            String msg = null;
            try {
                ostr = new ByteArrayOutputStream();
                pstr = new PrintStream(ostr);
                exception.printStackTrace(pstr);
                // Converted with the platform default charset.
                msg = new String(ostr.toByteArray());
            } catch (Exception e0) {
                e0.printStackTrace();
            } finally {
                try {
                    if (pstr != null) {
                        pstr.close();
                    }
                    if (ostr != null) {
                        ostr.close();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // 堆栈获取失败时也会记录空信息
                LogUtils.d("Error[" + msg + "]");

                File file = null;
                try {
                    // Path is user log dir plus temp file name plus ".log"; if the directory
                    // lookup throws, file stays null and writeLog's catch absorbs the resulting
                    // exception, so no file is written.
                    file = new File(FileUtils.getUserLogDirPath() + FileUtils.getTempFileName() + ".log");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                writeLog(file, msg);
            }
        }

        // Runs before killProcess, which ends the process at once, so this is the last chance to
        // close the screens.
        ActivityManager.getInstance().finishAllActivities();

        try {
            // Any failure is swallowed so the process kill below still runs.
            MobclickAgent.onKillProcess(context);
        } catch (Exception e) {
        }

        // Ends the process so the app does not keep running after an uncaught exception.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void writeLog(File file, String logInfo) {
        FileOutputStream outStream = null;
        try {
            // An existing file is deleted and recreated, so its contents are replaced rather than
            // appended to; otherwise the missing parent directories are created first.
            if (file.exists()) {
                file.delete();
            } else {
                file.getParentFile().mkdirs();
            }

            file.createNewFile();

            outStream = new FileOutputStream(file);

            // A null logInfo throws here and is caught, leaving an empty file.
            outStream.write(logInfo.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
