/*
 * Central entry point for this greenDAO schema: it creates or drops the nine entity tables in one
 * pass, registers each DAO class so its configuration is built for the open Database, and hands
 * out DaoSession objects built from those configurations. OpenHelper creates every table when
 * Android first creates the database file. DevOpenHelper answers a version change by dropping and
 * recreating all tables, which loses every stored row.
 */
package com.norribex.temconnect.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; when an existing database file holds a lower version, Android
     * calls onUpgrade, so raising this from 4 triggers an upgrade on existing installs.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, tables already present are skipped; with false, one existing
        // table makes the call fail partway, after the tables before it were created.
        DT182eEntityDao.createTable(db, ifNotExists);
        DT270gtEntityDao.createTable(db, ifNotExists);
        DT270ktEntityDao.createTable(db, ifNotExists);
        DT9860EntityDao.createTable(db, ifNotExists);
        DeviceBeanEntityDao.createTable(db, ifNotExists);
        DeviceLatestBeanEntityDao.createTable(db, ifNotExists);
        LoginBeanEntityDao.createTable(db, ifNotExists);
        MearsureBeanEntityDao.createTable(db, ifNotExists);
        RegisterBeanEntityDao.createTable(db, ifNotExists);
    }
  
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DT182eEntityDao.dropTable(db, ifExists);
        DT270gtEntityDao.dropTable(db, ifExists);
        DT270ktEntityDao.dropTable(db, ifExists);
        DT9860EntityDao.dropTable(db, ifExists);
        DeviceBeanEntityDao.dropTable(db, ifExists);
        DeviceLatestBeanEntityDao.dropTable(db, ifExists);
        LoginBeanEntityDao.dropTable(db, ifExists);
        MearsureBeanEntityDao.dropTable(db, ifExists);
        RegisterBeanEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens a writable database named name through DevOpenHelper, creating or upgrading it as
        // needed, so any schema version change wipes its data.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android SQLiteDatabase in greenDAO's Database interface and delegates to
        // the constructor below.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds that DAO's config into daoConfigMap, which newSession hands to
        // DaoSession; a DAO left out here would make DaoSession's lookup for it fail.
        registerDaoClass(DT182eEntityDao.class);
        registerDaoClass(DT270gtEntityDao.class);
        registerDaoClass(DT270ktEntityDao.class);
        registerDaoClass(DT9860EntityDao.class);
        registerDaoClass(DeviceBeanEntityDao.class);
        registerDaoClass(DeviceLatestBeanEntityDao.class);
        registerDaoClass(LoginBeanEntityDao.class);
        registerDaoClass(MearsureBeanEntityDao.class);
        registerDaoClass(RegisterBeanEntityDao.class);
    }
    
    public DaoSession newSession() {
        // With the Session identity scope, loading the same key twice in one session returns the
        // same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} 
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * onCreate runs only for a newly created database file, where no tables exist yet, so
         * plain CREATE TABLE without IF NOT EXISTS is used.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS keeps a table that is missing from the old version from stopping the
            // upgrade; onCreate then rebuilds the current schema with empty tables.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
