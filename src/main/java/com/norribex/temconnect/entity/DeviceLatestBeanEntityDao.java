/*
 * Maps DeviceLatestBeanEntity objects to the DEVICE_LATEST_BEAN_ENTITY table for greenDAO,
 * following the same flow as the other DAOs here. createTable and dropTable manage the schema, and
 * bindValues writes fields into statements by position. readKey and readEntity rebuild keys and
 * entities from cursor rows starting at an offset, and updateKeyAfterInsert stores the generated
 * row id back in the entity. Every column is a nullable key or text field, so each value is bound
 * and read with a null check.
 */
package com.norribex.temconnect.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEVICE_LATEST_BEAN_ENTITY".
*/
public class DeviceLatestBeanEntityDao extends AbstractDao<DeviceLatestBeanEntity, Long> {

    public static final String TABLENAME = "DEVICE_LATEST_BEAN_ENTITY";

    /**
     * Properties of entity DeviceLatestBeanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at offset + n and bound at index n + 1, so Time (3) is bound at 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
    }


    public DeviceLatestBeanEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceLatestBeanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is unique here, so several rows can exist for the same user and device. An
        // insertOrReplace replaces a row only when the same _id is given.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_LATEST_BEAN_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"TIME\" TEXT );"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_LATEST_BEAN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceLatestBeanEntity entity) {
        // Clearing first stops a previous entity's value from surviving on a reused statement when
        // a field is now null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next row id. AUTOINCREMENT also keeps
        // the ids of deleted rows from being reused.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceLatestBeanEntity entity) {
        // Mirrors the DatabaseStatement overload for the plain Android statement; keep the two in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 for a simple query the key is column 0; a join passes the column where
        // this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceLatestBeanEntity readEntity(Cursor cursor, int offset) {
        DeviceLatestBeanEntity entity = new DeviceLatestBeanEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceLatestBeanEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceLatestBeanEntity entity, long rowId) {
        // The row id equals _id for an INTEGER PRIMARY KEY, so the entity can be updated or
        // deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceLatestBeanEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceLatestBeanEntity entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
