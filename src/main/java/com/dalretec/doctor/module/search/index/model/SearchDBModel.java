/*
 * Holds one saved search-history record and its compound key, read and written through the
 * GreenDAO-generated SearchDBModelDao. The short constructor builds the key from id, cityId and
 * type. The full constructor takes the key and pinned flag as given. attachSession binds a
 * DaoSession and caches its DAO, or clears both when passed null. Equality and hash code depend
 * only on id and cityId.
 */
package com.dalretec.doctor.module.search.index.model;

import com.greendaodemo.greendao.gen.DaoSession;
import com.greendaodemo.greendao.gen.SearchDBModelDao;

public class SearchDBModel {
    /**
     * Example: id 12, cityId 3, type 1 gives "12_3_1", so the same id can be stored once per city
     * and type.
     */
    private String key; // id_cityId_type
    private int id;
    private int cityId;
    private String name;
    private int type;
    private long timestamp; // time stamp
    private boolean pinned;  // 置顶
    private transient DaoSession daoSession;
    private transient SearchDBModelDao myDao;

    /**
     * Derives key from the other fields, so later setId, setCityId or setType calls do not update
     * it.
     */
    public SearchDBModel(int id, int cityId, String name, int type, long timestamp) {
        this.id = id;
        this.cityId = cityId;
        this.name = name;
        this.type = type;
        this.timestamp = timestamp;
        this.key = this.id + "_" + this.cityId + "_" + this.type;
    }

    /**
     * Takes the key as given without checking it against id, cityId and type.
     */
    public SearchDBModel(String key, int id, int cityId, String name, int type,
            long timestamp, boolean pinned) {
        this.key = key;
        this.id = id;
        this.cityId = cityId;
        this.name = name;
        this.type = type;
        this.timestamp = timestamp;
        this.pinned = pinned;
    }

    public SearchDBModel() {
    }


    /**
     * Type, name, key, timestamp and pinned are ignored here, so records differing only in type
     * compare equal; SearchHistoryLayout.updateData relies on this when it looks for an existing
     * row.
     */
    @Override
    public boolean equals(Object o) {
        return this == o ||
                (o != null && getClass() == o.getClass()
                && id == ((SearchDBModel) o).id && cityId == ((SearchDBModel) o).cityId);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by using the same two fields; for example, id 5 and cityId 2
        // give 5 * 31 + 2 = 157.
        return id * 31 + cityId;
    }

    public String getKey() {
        return this.key;
    }

    public int getId() {
        return this.id;
    }

    public int getCityId() {
        return this.cityId;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A null session clears both the session and the cached DAO instead of throwing.
     */
    public void attachSession(DaoSession session) {
        daoSession = session;
        myDao = daoSession != null ? daoSession.getSearchDBModelDao() : null;
    }
    public boolean isPinned() {
        return this.pinned;
    }

}
