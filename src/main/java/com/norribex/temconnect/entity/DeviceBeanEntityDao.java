/*
 * Maps DeviceBeanEntity objects to rows of the DEVICE_BEAN_ENTITY SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, including a unique index on the device
 * and user pair. bindValues writes an entity's fields into statement parameters in column order.
 * readKey and the two readEntity methods turn a cursor row back into a key or an entity, and
 * updateKeyAfterInsert, getKey and hasKey keep the entity's id in step with the generated row id.
 * Properties, the CREATE TABLE text, bindValues and readEntity must all keep the same column
 * order, because each works by position rather than by name.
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
 * DAO for table "DEVICE_BEAN_ENTITY".
*/
public class DeviceBeanEntityDao extends AbstractDao<DeviceBeanEntity, Long> {

    public static final String TABLENAME = "DEVICE_BEAN_ENTITY";

    /**
     * Properties of entity DeviceBeanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: a property is read at offset + n and bound at
         * index n + 1, so Id (0) binds at 1 and UserId (6) binds at 7. The true flag marks _id as
         * the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceName = new Property(2, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceType = new Property(3, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property TmpUnit = new Property(4, String.class, "tmpUnit", false, "TMP_UNIT");
        /**
         * This is a primitive long, so it is never null; its NOT NULL column is always bound and
         * is read without an isNull check.
         */
        public final static Property SyncTime = new Property(5, long.class, "syncTime", false, "SYNC_TIME");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
    }


    public DeviceBeanEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceBeanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index below, so with ifNotExists true a second call on
        // an existing schema succeeds instead of failing on either statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_BEAN_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"DEVICE_NAME\" TEXT," + // 2: deviceName
                "\"DEVICE_TYPE\" TEXT," + // 3: deviceType
                "\"TMP_UNIT\" TEXT," + // 4: tmpUnit
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 5: syncTime
                "\"USER_ID\" TEXT );"); // 6: userId
        // Unique pair: insertOrReplace of the same device for the same user replaces the row.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DEVICE_BEAN_ENTITY_DEVICE_ID_USER_ID ON \"DEVICE_BEAN_ENTITY\"" +
                " (\"DEVICE_ID\" ASC,\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes with it, including the device/user unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_BEAN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceBeanEntity entity) {
        // Statements are reused across entities, and clearing first stops a field that is null now
        // from keeping the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which means NULL, and SQLite then assigns the next
        // AUTOINCREMENT id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        // Null strings are skipped rather than bound, so they are stored as SQL NULL. A null
        // deviceId or userId never collides in the unique index, because SQLite treats NULLs as
        // distinct.
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(4, deviceType);
        }

        String tmpUnit = entity.getTmpUnit();
        if (tmpUnit != null) {
            stmt.bindString(5, tmpUnit);
        }
        stmt.bindLong(6, entity.getSyncTime());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceBeanEntity entity) {
        // These are the same bindings for Android's plain SQLiteStatement, and the two overloads
        // must keep identical indices.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(4, deviceType);
        }

        String tmpUnit = entity.getTmpUnit();
        if (tmpUnit != null) {
            stmt.bindString(5, tmpUnit);
        }
        stmt.bindLong(6, entity.getSyncTime());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor row, 0 for a plain query. With offset
        // 3, _id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceBeanEntity readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null instead of a number. The argument order
        // must match the constructor's parameter order.
        DeviceBeanEntity entity = new DeviceBeanEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tmpUnit
            cursor.getLong(offset + 5), // syncTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceBeanEntity entity, int offset) {
        // Overwrites an existing instance in place, using the same positions as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTmpUnit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSyncTime(cursor.getLong(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceBeanEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is _id itself, so storing it lets
        // later update and delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceBeanEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceBeanEntity entity) {
        // Unlike getKey, this needs a non-null entity; it is false when no id has been set or
        // assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; every column has a setter, which updateKeyAfterInsert and the filling
        // readEntity rely on.
        return true;
    }
    
}
