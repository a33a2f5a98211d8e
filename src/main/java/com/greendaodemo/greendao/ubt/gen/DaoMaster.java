package com.greendaodemo.greendao.ubt.gen;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the UBT database.
 <ul>
 <li>创建所有表</li>
 <li>删除所有表</li>
 <li>创建新DAO session</li>
 </ul>
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UBTEventDBModelDao.class);
    }

    public UBTDaoSession newSession() {
        return new UBTDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public UBTDaoSession newSession(IdentityScopeType type) {
        return new UBTDaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates underlying database table using DAOs.
     创建所有表
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UBTEventDBModelDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     删除所有表
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        UBTEventDBModelDao.dropTable(db, ifExists);
    }

    /**
     * Creates all tables when the database is first created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all tables on upgrade and recreates them.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
