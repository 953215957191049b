/*
 * Builds one DAO per entity type for a single unit of work, each with its own copy of the master's
 * configuration, so entity caches are kept separate per session. The constructor clones and
 * initialises every config, creates the DAOs bound to this session, and registers each DAO under
 * its entity class so the inherited generic methods can find the right DAO for a given object.
 * clear() empties all nine caches, and each getter returns the same DAO instance on every call.
 */
package com.norribex.temconnect.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each one carries the identity scope that caches the entities
     * loaded through its DAO.
     */
    private final DaoConfig dT182eEntityDaoConfig;
    private final DaoConfig dT270gtEntityDaoConfig;
    private final DaoConfig dT270ktEntityDaoConfig;
    private final DaoConfig dT9860EntityDaoConfig;
    private final DaoConfig deviceBeanEntityDaoConfig;
    private final DaoConfig deviceLatestBeanEntityDaoConfig;
    private final DaoConfig loginBeanEntityDaoConfig;
    private final DaoConfig mearsureBeanEntityDaoConfig;
    private final DaoConfig registerBeanEntityDaoConfig;

    /**
     * Created once in the constructor and returned by the getters below, so callers share these
     * instances for the whole life of the session.
     */
    private final DT182eEntityDao dT182eEntityDao;
    private final DT270gtEntityDao dT270gtEntityDao;
    private final DT270ktEntityDao dT270ktEntityDao;
    private final DT9860EntityDao dT9860EntityDao;
    private final DeviceBeanEntityDao deviceBeanEntityDao;
    private final DeviceLatestBeanEntityDao deviceLatestBeanEntityDao;
    private final LoginBeanEntityDao loginBeanEntityDao;
    private final MearsureBeanEntityDao mearsureBeanEntityDao;
    private final RegisterBeanEntityDao registerBeanEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up next private to this session; without it,
        // sessions from one DaoMaster would share caches. A class missing from daoConfigMap makes
        // get return null, and this line then throws.
        dT182eEntityDaoConfig = daoConfigMap.get(DT182eEntityDao.class).clone();
        // type chooses the caching, e.g. IdentityScopeType.Session caches loaded entities, while
        // None caches nothing.
        dT182eEntityDaoConfig.initIdentityScope(type);

        dT270gtEntityDaoConfig = daoConfigMap.get(DT270gtEntityDao.class).clone();
        dT270gtEntityDaoConfig.initIdentityScope(type);

        dT270ktEntityDaoConfig = daoConfigMap.get(DT270ktEntityDao.class).clone();
        dT270ktEntityDaoConfig.initIdentityScope(type);

        dT9860EntityDaoConfig = daoConfigMap.get(DT9860EntityDao.class).clone();
        dT9860EntityDaoConfig.initIdentityScope(type);

        deviceBeanEntityDaoConfig = daoConfigMap.get(DeviceBeanEntityDao.class).clone();
        deviceBeanEntityDaoConfig.initIdentityScope(type);

        deviceLatestBeanEntityDaoConfig = daoConfigMap.get(DeviceLatestBeanEntityDao.class).clone();
        deviceLatestBeanEntityDaoConfig.initIdentityScope(type);

        loginBeanEntityDaoConfig = daoConfigMap.get(LoginBeanEntityDao.class).clone();
        loginBeanEntityDaoConfig.initIdentityScope(type);

        mearsureBeanEntityDaoConfig = daoConfigMap.get(MearsureBeanEntityDao.class).clone();
        mearsureBeanEntityDaoConfig.initIdentityScope(type);

        registerBeanEntityDaoConfig = daoConfigMap.get(RegisterBeanEntityDao.class).clone();
        registerBeanEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is ready; passing this links each DAO back to
        // the session.
        dT182eEntityDao = new DT182eEntityDao(dT182eEntityDaoConfig, this);
        dT270gtEntityDao = new DT270gtEntityDao(dT270gtEntityDaoConfig, this);
        dT270ktEntityDao = new DT270ktEntityDao(dT270ktEntityDaoConfig, this);
        dT9860EntityDao = new DT9860EntityDao(dT9860EntityDaoConfig, this);
        deviceBeanEntityDao = new DeviceBeanEntityDao(deviceBeanEntityDaoConfig, this);
        deviceLatestBeanEntityDao = new DeviceLatestBeanEntityDao(deviceLatestBeanEntityDaoConfig, this);
        loginBeanEntityDao = new LoginBeanEntityDao(loginBeanEntityDaoConfig, this);
        mearsureBeanEntityDao = new MearsureBeanEntityDao(mearsureBeanEntityDaoConfig, this);
        registerBeanEntityDao = new RegisterBeanEntityDao(registerBeanEntityDaoConfig, this);

        // Maps each entity class to its DAO, which the inherited session methods use to dispatch,
        // e.g. insert with a DT9860Entity reaches dT9860EntityDao.
        registerDao(DT182eEntity.class, dT182eEntityDao);
        registerDao(DT270gtEntity.class, dT270gtEntityDao);
        registerDao(DT270ktEntity.class, dT270ktEntityDao);
        registerDao(DT9860Entity.class, dT9860EntityDao);
        registerDao(DeviceBeanEntity.class, deviceBeanEntityDao);
        registerDao(DeviceLatestBeanEntity.class, deviceLatestBeanEntityDao);
        registerDao(LoginBeanEntity.class, loginBeanEntityDao);
        registerDao(MearsureBeanEntity.class, mearsureBeanEntityDao);
        registerDao(RegisterBeanEntity.class, registerBeanEntityDao);
    }
    
    /**
     * Drops the cached entities from every DAO's identity scope so later loads read fresh rows;
     * stored data is untouched.
     */
    public void clear() {
        dT182eEntityDaoConfig.clearIdentityScope();
        dT270gtEntityDaoConfig.clearIdentityScope();
        dT270ktEntityDaoConfig.clearIdentityScope();
        dT9860EntityDaoConfig.clearIdentityScope();
        deviceBeanEntityDaoConfig.clearIdentityScope();
        deviceLatestBeanEntityDaoConfig.clearIdentityScope();
        loginBeanEntityDaoConfig.clearIdentityScope();
        mearsureBeanEntityDaoConfig.clearIdentityScope();
        registerBeanEntityDaoConfig.clearIdentityScope();
    }

    public DT182eEntityDao getDT182eEntityDao() {
        return dT182eEntityDao;
    }

    public DT270gtEntityDao getDT270gtEntityDao() {
        return dT270gtEntityDao;
    }

    public DT270ktEntityDao getDT270ktEntityDao() {
        return dT270ktEntityDao;
    }

    /**
     * Returns the same DAO the session registered for DT9860Entity, sharing its identity scope
     * with the session's generic methods.
     */
    public DT9860EntityDao getDT9860EntityDao() {
        return dT9860EntityDao;
    }

    public DeviceBeanEntityDao getDeviceBeanEntityDao() {
        return deviceBeanEntityDao;
    }

    public DeviceLatestBeanEntityDao getDeviceLatestBeanEntityDao() {
        return deviceLatestBeanEntityDao;
    }

    public LoginBeanEntityDao getLoginBeanEntityDao() {
        return loginBeanEntityDao;
    }

    public MearsureBeanEntityDao getMearsureBeanEntityDao() {
        return mearsureBeanEntityDao;
    }

    public RegisterBeanEntityDao getRegisterBeanEntityDao() {
        return registerBeanEntityDao;
    }

}
