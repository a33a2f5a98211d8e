/*
 * Opens the ubt_db greenDAO database and returns a new session, or null when external storage is
 * not mounted.
 */
package com.dalretec.doctor.ubt.db;

import android.os.Environment;

import com.greendaodemo.greendao.ubt.gen.DaoMaster;
import com.greendaodemo.greendao.ubt.gen.UBTDaoSession;
import com.dalretec.doctor.framework.APPEnvironment;
import com.dalretec.doctor.utils.LogUtils;

import org.greenrobot.greendao.database.Database;

public class UBTDBHelper {

    public static UBTDaoSession getDaoSession() {
        if (!isExternalStorageWritable()) {
            LogUtils.w("UBT---SD卡不可用，不访问数据库");
            return null;
        }
        // Each call builds a new open helper and a new session; UBTEventDBManager keeps only the
        // dao it takes from the session.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(APPEnvironment.getAppContext(), "ubt_db");
        Database sqLiteDatabase = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
        return daoMaster.newSession();
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable; a read-only mount or removed media returns false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }
}
