/*
 * Opens a greenDAO session that holds one DAO, for CarPartInfoListJsonStr rows. The constructor
 * clones that DAO's config from the map and gives the clone an identity scope of the requested
 * type. It then builds the DAO on that config and registers it for the entity class, so the
 * session's generic methods reach it.
 */
package com.aldemex.yql.common.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig carPartInfoListJsonStrDaoConfig;

    private final CarPartInfoListJsonStrDao carPartInfoListJsonStrDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
        DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the map's shared config untouched, so each session gets its own identity
        // scope.
        carPartInfoListJsonStrDaoConfig = daoConfigMap.get(CarPartInfoListJsonStrDao.class).clone();
        carPartInfoListJsonStrDaoConfig.initIdentityScope(type);

        carPartInfoListJsonStrDao = new CarPartInfoListJsonStrDao(carPartInfoListJsonStrDaoConfig, this);

        registerDao(CarPartInfoListJsonStr.class, carPartInfoListJsonStrDao);
    }
    
    public void clear() {
        carPartInfoListJsonStrDaoConfig.clearIdentityScope();
    }

    public CarPartInfoListJsonStrDao getCarPartInfoListJsonStrDao() {
        return carPartInfoListJsonStrDao;
    }

}
