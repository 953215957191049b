/*
 * Maps MearsureBeanEntity objects to the MEARSURE_BEAN_ENTITY table for greenDAO's AbstractDao.
 * createTable defines ten columns, and the derived DAY and TIME_STMAT values are stored as columns
 * in their own right. bindValues writes an entity into parameters 1 to 10, and readKey and the two
 * readEntity forms rebuild a key or an entity from a cursor row starting at an offset.
 * updateKeyAfterInsert puts the new row id into the entity. Positions must agree across
 * Properties, the CREATE TABLE text, bindValues and both readEntity methods.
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
 * DAO for table "MEARSURE_BEAN_ENTITY".
*/
public class MearsureBeanEntityDao extends AbstractDao<MearsureBeanEntity, Long> {

    public static final String TABLENAME = "MEARSURE_BEAN_ENTITY";

    /**
     * Properties of entity MearsureBeanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at offset + n and bound at index n + 1, so DataId (3) binds at index 4
         * and TimeStmat (9) binds at index 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        /**
         * DataId and TimeStmat are primitive longs, so they never hold null and map to NOT NULL
         * columns.
         */
        public final static Property DataId = new Property(3, long.class, "dataId", false, "DATA_ID");
        public final static Property Temperature = new Property(4, String.class, "temperature", false, "TEMPERATURE");
        public final static Property State = new Property(5, String.class, "state", false, "STATE");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property FaceUrl = new Property(7, String.class, "faceUrl", false, "FACE_URL");
        public final static Property Day = new Property(8, String.class, "day", false, "DAY");
        public final static Property TimeStmat = new Property(9, long.class, "timeStmat", false, "TIME_STMAT");
    }


    public MearsureBeanEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MearsureBeanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives a plain CREATE TABLE, which SQLite rejects if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides _id is unique, so inserting an entity with a null id always adds a
        // row, whatever its dataId or time.
        db.execSQL("CREATE TABLE " + constraint + "\"MEARSURE_BEAN_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"DATA_ID\" INTEGER NOT NULL ," + // 3: dataId
                "\"TEMPERATURE\" TEXT," + // 4: temperature
                "\"STATE\" TEXT," + // 5: state
                "\"TIME\" TEXT," + // 6: time
                "\"FACE_URL\" TEXT," + // 7: faceUrl
                "\"DAY\" TEXT," + // 8: day
                "\"TIME_STMAT\" INTEGER NOT NULL );"); // 9: timeStmat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEARSURE_BEAN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MearsureBeanEntity entity) {
        // Clearing stops a null field from inheriting the value bound for the previous entity on
        // this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // Left unbound when null, so SQLite assigns the next AUTOINCREMENT id.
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
        // Bound unconditionally, because a primitive long has no null case and the column is NOT
        // NULL.
        stmt.bindLong(4, entity.getDataId());

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(5, temperature);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }

        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(8, faceUrl);
        }

        // day and timeStmat are written as the entity holds them, not recomputed from time, so the
        // stored values are whatever setTime or a direct setter last left there.
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(9, day);
        }
        stmt.bindLong(10, entity.getTimeStmat());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MearsureBeanEntity entity) {
        // Duplicates the DatabaseStatement overload for Android's SQLiteStatement, and its indices
        // must match exactly.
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
        stmt.bindLong(4, entity.getDataId());

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(5, temperature);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }

        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(8, faceUrl);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(9, day);
        }
        stmt.bindLong(10, entity.getTimeStmat());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the entity's first column in the row: 0 normally, and larger when a join
        // places other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MearsureBeanEntity readEntity(Cursor cursor, int offset) {
        // The constructor assigns fields directly without calling setTime, so day and timeStmat
        // come straight from their columns here.
        MearsureBeanEntity entity = new MearsureBeanEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getLong(offset + 3), // dataId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // temperature
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // faceUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // day
            cursor.getLong(offset + 9) // timeStmat
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MearsureBeanEntity entity, int offset) {
        // setTime re-derives day and timeStmat, so the stored columns are set after it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataId(cursor.getLong(offset + 3));
        entity.setTemperature(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Even when time is null or fails to parse, the two setters below then restore the stored
        // day and timeStmat.
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFaceUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDay(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimeStmat(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MearsureBeanEntity entity, long rowId) {
        // The row id equals _id for an INTEGER PRIMARY KEY column, so the entity can later be
        // updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MearsureBeanEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MearsureBeanEntity entity) {
        // Needs a non-null entity; a null id means no key has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; every column has a setter, which updateKeyAfterInsert and the filling
        // readEntity use.
        return true;
    }
    
}
