/*
 * Opens the greenDAO database named "doctor" once per process and returns a new DaoSession on each
 * call. When external storage is not writable, it shows a toast and returns null instead. The open
 * helper is created lazily under double-checked locking, and its upgrade hook also stores 0 under
 * a preferences key after the schema upgrade.
 */
package com.dalretec.doctor.db;

import com.greendaodemo.greendao.gen.DaoMaster;
import com.greendaodemo.greendao.gen.DaoSession;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.utils.FileUtils;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.ToastUtils;

import org.greenrobot.greendao.database.Database;

public class DBHelper {

    /**
     * Declared volatile, so a thread that sees it non-null outside the lock also sees a fully
     * built helper.
     */
    private static volatile DaoMaster.DevOpenHelper openHelper;
    /*
     * 获取DaoSession
     */
    public static DaoSession getDaoSession(){

        DaoSession session = null;

        // Callers must handle a null session here; no database is opened in this case.
        if(!FileUtils.isExternalStorageWritable()){
            ToastUtils.showShortToast("SD卡不可用");
        } else{
            // 保证openHelper单例
            if (openHelper == null) {
                synchronized (DaoMaster.DevOpenHelper.class) {
                    if (openHelper == null) {
                        openHelper = new DaoMaster.DevOpenHelper(DocRabApp.getInstance(), "doctor"){
                                    @Override
                                    public void onUpgrade(Database db, int oldVersion, int newVersion) {
                                        super.onUpgrade(db, oldVersion, newVersion);
                                        // 清除字典表的版本号
                                        SPUtils.getInstance().put("EVENT_ID_NAME_MAP_VERSION", 0);
                                     }
                                };
                    }
                }
            }
            Database db = openHelper.getWritableDb();
            // Each call builds a new DaoMaster and session over the same writable database, so
            // separate calls get separate sessions.
            session = new DaoMaster(db).newSession();
        }

        return session;
    }
}
