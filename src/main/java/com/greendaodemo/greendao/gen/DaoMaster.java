/*
 * Binds greenDAO schema version 1 to two entity tables, EventIdNameModel and SearchDBModel. The
 * constructors register both DAO classes, and those registrations fill daoConfigMap, from which
 * every session is built. The nested open helpers create the tables when the database is first
 * made. The development helper drops and rebuilds the tables on upgrade, so stored rows do not
 * survive it. newDevSession chains helper, master and session in a single call.
 */
package com.greendaodemo.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 <ul>
 <li>创建所有表</li>
 <li>删除所有表</li>
 <li>创建新DAO session</li>
 </ul>
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and then continues in
        // the other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up both classes in daoConfigMap, so each DAO class it uses must be
        // registered here.
        registerDaoClass(EventIdNameModelDao.class);
        registerDaoClass(SearchDBModelDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope makes a row that is loaded twice by key within one session
        // come back as the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates underlying database table using DAOs.
     创建所有表
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        EventIdNameModelDao.createTable(db, ifNotExists);
        SearchDBModelDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     删除所有表
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        EventIdNameModelDao.dropTable(db, ifExists);
        SearchDBModelDao.dropTable(db, ifExists);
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
            // ifNotExists is false because onCreate runs only for a newly created database, which
            // has no tables yet.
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
            // IF EXISTS keeps the drop from failing on a table that the old schema lacks; onCreate
            // then rebuilds the current tables, empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * 创建一个新的session
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and a new master, so a caller that wants one shared
        // session should call this once and keep the result.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
}
