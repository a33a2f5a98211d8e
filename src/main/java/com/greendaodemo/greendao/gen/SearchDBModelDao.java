/*
 * A greenDAO DAO that creates the search-history table and converts rows to and from
 * SearchDBModel. Column positions 0 to 5 must match in four places: createTable, the Properties
 * ordinals, the cursor offsets in readKey and readEntity, and the statement bindings (one higher,
 * because binding is 1-based). Loaded entities get the DaoSession through attachEntity. The
 * primary key is the entity's own string, so inserts never generate a key.
 */
package com.greendaodemo.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalretec.doctor.module.search.index.model.SearchDBModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Maps SearchDBModel to the SEARCH_HISTORY table, keyed by its text key (id_cityId_type) in the ID
 * column rather than the SQLite row id. The model's id is kept in the CUSTOMER_ID column and its
 * timestamp in UPDATE_TIME.
 */
public class SearchDBModelDao extends AbstractDao<SearchDBModel, String> {

    public static final String TABLENAME = "SEARCH_HISTORY";
    /**
     * Kept so attachEntity can pass the session to each entity it attaches.
     */
    private DaoSession daoSession;

    public SearchDBModelDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix is used for both index statements, so a repeated call does
        // not fail on an index that already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CUSTOMER_ID\" INTEGER NOT NULL ," + // 1: customerId
                "\"CITY_ID\" INTEGER NOT NULL ," + // 2: cityId
                "\"NAME\" TEXT," + // 3: name
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 5: updateTime
        // These indexes speed up lookups that filter or sort by CUSTOMER_ID or CITY_ID.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SEARCH_HISTORY_CUSTOMER_ID ON SEARCH_HISTORY" +
                " (\"CUSTOMER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SEARCH_HISTORY_CITY_ID ON SEARCH_HISTORY" +
                " (\"CITY_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes both of its indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchDBModel entity) {
        // Cleared first because the statement is reused; a null key or name would otherwise keep
        // the value bound for the previous entity.
        stmt.clearBindings();

        // If the key is null, parameter 1 stays unbound and is sent as NULL, which the NOT NULL
        // primary key rejects.
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        // Parameter numbers are the Properties ordinal plus one. For example, Name has ordinal 3
        // and is bound at 4.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getCityId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, SearchDBModel entity) {
        // This mirrors the DatabaseStatement overload for the platform statement type; the two
        // must change together.
        statement.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            statement.bindString(1, key);
        }
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getCityId());

        String name = entity.getName();
        if (name != null) {
            statement.bindString(4, name);
        }
        statement.bindLong(5, entity.getType());
        statement.bindLong(6, entity.getTimestamp());
    }

    @Override
    protected final void attachEntity(SearchDBModel entity) {
        super.attachEntity(entity);
        // The session is attached after the superclass has handled the entity, so the entity holds
        // a reference to its DAO session.
        entity.attachSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset lets the same code read rows whose columns start later in a wider cursor, such as
        // one from a join.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SearchDBModel readEntity(Cursor cursor, int offset) {
        // id, cityId and type are read with getInt, which narrows the stored INTEGER values to
        // int. The timestamp is read with getLong.
        SearchDBModel entity = new SearchDBModel( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
                cursor.getInt(offset + 1), // id
                cursor.getInt(offset + 2), // cityId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.getInt(offset + 4), // type
                cursor.getLong(offset + 5), // timestamp
                false // pinned: the table has no column for it
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchDBModel entity, int offset) {
        // Refreshes an existing instance in place. Its pinned value is not touched, so it keeps
        // whatever it already held.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setCityId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(SearchDBModel entity, long rowId) {
        // The key is the entity's own key, so the rowId returned by the insert is not used.
        return entity.getKey();
    }

    @Override
    public String getKey(SearchDBModel entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchDBModel entity) {
        // A null key counts as having no key, the same state an entity is in before it is stored.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets stored rows be changed in place, with the key used to locate the row.
        return true;
    }

    public static class Properties {

        /**
         * Each ordinal is the cursor offset used in readEntity, and Key is the only property
         * marked as the primary key.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "ID");

        public final static Property Id = new Property(1, int.class, "id", false, "CUSTOMER_ID");

        public final static Property CityId = new Property(2, int.class, "cityId", false, "CITY_ID");

        //名字
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");

        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");

        //更新时间
        public final static Property Timestamp = new Property(5, long.class, "timestamp", false, "UPDATE_TIME");

    }

}
