/*
 * Session for the UBT event database with a single DAO. UBTEventDBModelDao gets its own cloned
 * config and identity scope, and it is registered for UBTEventDBModel.
 */
package com.greendaodemo.greendao.ubt.gen;

import com.dalretec.doctor.ubt.db.UBTEventDBModel;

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
public class UBTDaoSession extends AbstractDaoSession {

    private final DaoConfig uBTEventDBModelDaoConfig;

    private final UBTEventDBModelDao uBTEventDBModelDao;

    public UBTDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map comes from the UBT DaoMaster, which registers UBTEventDBModelDao. The clone
        // keeps this session's identity scope apart from the scope of any other session.
        uBTEventDBModelDaoConfig = daoConfigMap.get(UBTEventDBModelDao.class).clone();
        uBTEventDBModelDaoConfig.initIdentityScope(type);

        uBTEventDBModelDao = new UBTEventDBModelDao(uBTEventDBModelDaoConfig, this);

        registerDao(UBTEventDBModel.class, uBTEventDBModelDao);
    }

    public UBTEventDBModelDao getUBTEventDBModelDao() {
        return uBTEventDBModelDao;
    }

}
