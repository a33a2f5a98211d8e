package com.dalretec.doctor.module.search.index.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalretec.doctor.manager.track.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Maps SearchHistory to the SEARCH_HISTORY table, keyed by a text ID rather than the SQLite row
 * id.
 */
public class SearchDBModelDao extends AbstractDao<SearchHistory, String> {

    public static final String TABLENAME = "SEARCH_HISTORY";
    private DaoSession daoSession;

    public SearchDBModelDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true, the same prefix also guards both index statements, so repeated
        // calls leave an existing table and its indexes in place.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CUSTOMER_ID\" INTEGER NOT NULL ," + // 1: customerId
                "\"CITY_ID\" INTEGER NOT NULL ," + // 2: cityId
                "\"NAME\" TEXT," + // 3: name
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 5: updateTime
        db.execSQL("CREATE INDEX " + constraint + "IDX_SEARCH_HISTORY_CUSTOMER_ID ON SEARCH_HISTORY" +
                " (\"CUSTOMER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SEARCH_HISTORY_CITY_ID ON SEARCH_HISTORY" +
                " (\"CITY_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Cleared first because the statement is reused; a null id or name would otherwise keep
        // the value bound for the previous entity.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Bind positions 1 to 6 follow the column order in createTable and the ordinals in
            // Properties, with each ordinal one less than its position.
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getCustomerId());
        stmt.bindLong(3, entity.getCityId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getUpdateTime());
    }

    /**
     * Same binding as the DatabaseStatement overload; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement statement, SearchHistory entity) {
        statement.clearBindings();

        String id = entity.getId();
        if (id != null) {
            statement.bindString(1, id);
        }
        statement.bindLong(2, entity.getCustomerId());
        statement.bindLong(3, entity.getCityId());

        String name = entity.getName();
        if (name != null) {
            statement.bindString(4, name);
        }
        statement.bindLong(5, entity.getType());
        statement.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void attachEntity(SearchHistory entity) {
        super.attachEntity(entity);
        // Gives each loaded entity the session, so it can reach other DAOs through it.
        entity.setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row; offset allows the row to start later in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getInt(offset + 1), // customerId
                cursor.getInt(offset + 2), // cityId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.getInt(offset + 4), // type
                cursor.getLong(offset + 5) // updateTime
        );
        return entity;
    }

    @Override
    protected final String updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // The key is the entity's own ID, so the rowId returned by the insert is not used.
        return entity.getId();
    }

    /**
     * Ordinals match the column indexes read in readEntity.
     */
    public static class Properties {

        public final static Property idProperty = new Property(0, String.class, "id", true, "ID");

        public final static Property customerIdProperty = new Property(1, int.class, "customerId", false, "CUSTOMER_ID");

        public final static Property cityIdProperty = new Property(2, int.class, "cityId", false, "CITY_ID");

        //名字
        public final static Property nameProperty = new Property(3, String.class, "name", false, "NAME");

        public final static Property typeProperty = new Property(4, int.class, "type", false, "TYPE");

        //更新时间
        public final static Property updateTimeProperty = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");

    }

}
