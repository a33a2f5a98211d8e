/*
 * Maps UBTEventDBModel entities to a two-column SQLite table: an autoincrement _id key and a
 * nullable EVENT_ATTR text column. Writes go through bindValues, which fills statement slots 1 and
 * 2 in the order of Properties. Reads take the columns at offset and offset+1 of a cursor row.
 * After an insert, the new row id is written back onto the entity, and hasKey tells greenDAO
 * whether an entity has an id yet.
 */
package com.greendaodemo.greendao.ubt.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalretec.doctor.ubt.db.UBTEventDBModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "UBTEVENT_DBMODEL".
 */
public class UBTEventDBModelDao extends AbstractDao<UBTEventDBModel, Long> {

    public static final String TABLENAME = "UBTEVENT_DBMODEL";

    /**
     * Properties of entity UBTEventDBModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventAttr = new Property(1, String.class, "eventAttr", false, "EVENT_ATTR");
    }


    public UBTEventDBModelDao(DaoConfig config, UBTDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UBTEVENT_DBMODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENT_ATTR\" TEXT);"); // 1: eventAttr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UBTEVENT_DBMODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UBTEventDBModel entity) {
        // Statements are reused across entities, so clearing comes first; without it, a slot
        // skipped for a null field would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, which on insert lets SQLite's AUTOINCREMENT choose the
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String eventAttr = entity.getEventAttr();
        if (eventAttr != null) {
            stmt.bindString(2, eventAttr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UBTEventDBModel entity) {
        // Binds the same way as the DatabaseStatement variant. Both must stay in step with each
        // other and with the column order in createTable.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String eventAttr = entity.getEventAttr();
        if (eventAttr != null) {
            stmt.bindString(2, eventAttr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row. The isNull check makes a
        // NULL _id read as a null key, since getLong alone would give 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UBTEventDBModel readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's order of id, then eventAttr, and each isNull
        // check maps SQL NULL to Java null.
        UBTEventDBModel entity = new UBTEventDBModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // eventAttr
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UBTEventDBModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventAttr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(UBTEventDBModel entity, long rowId) {
        // Copies the row id that SQLite assigned onto the entity, so later updates and deletes can
        // find the row by its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UBTEventDBModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UBTEventDBModel entity) {
        // Expects a non-null entity; an entity whose id is still null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
