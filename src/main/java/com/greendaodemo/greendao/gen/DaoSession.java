/*
 * Holds one DAO per entity for a single session. The constructor copies each DAO's config out of
 * the master's shared map and gives the copy the requested identity scope. It then builds the DAO
 * on that copy and registers it under its entity class. The getters return those instances.
 */
package com.greendaodemo.greendao.gen;

import com.dalretec.doctor.manager.track.EventIdNameModel;
import com.dalretec.doctor.module.search.index.model.SearchDBModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig eventIdNameModelDaoConfig;
    private final DaoConfig searchDBModelDaoConfig;

    private final EventIdNameModelDao eventIdNameModelDao;
    private final SearchDBModelDao searchDBModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives each session its own identity scope and entity cache, and leaves the
        // master's shared config untouched.
        eventIdNameModelDaoConfig = daoConfigMap.get(EventIdNameModelDao.class).clone();
        eventIdNameModelDaoConfig.initIdentityScope(type);

        searchDBModelDaoConfig = daoConfigMap.get(SearchDBModelDao.class).clone();
        searchDBModelDaoConfig.initIdentityScope(type);

        eventIdNameModelDao = new EventIdNameModelDao(eventIdNameModelDaoConfig, this);
        searchDBModelDao = new SearchDBModelDao(searchDBModelDaoConfig, this);

        // Registration lets AbstractDaoSession's generic methods find the right DAO from an
        // entity's class.
        registerDao(EventIdNameModel.class, eventIdNameModelDao);
        registerDao(SearchDBModel.class, searchDBModelDao);
    }

    public EventIdNameModelDao getEventIdNameModelDao() {
        return eventIdNameModelDao;
    }

    public SearchDBModelDao getSearchDBModelDao() {
        return searchDBModelDao;
    }

}
