/*
 * Stores DT270gtEntity objects in the SQLite table DT270GT_ENTITY through greenDAO. createTable
 * and dropTable handle the schema, bindValues turns an entity into statement arguments for insert
 * and update, and readKey and the readEntity overloads rebuild keys or entities from a cursor. All
 * of them share one column order set by the Properties ordinal: the ordinal is the cursor offset,
 * and the ordinal plus one is the bind index. After an insert, updateKeyAfterInsert hands the
 * generated row id back to the entity.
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
 * DAO for table "DT270GT_ENTITY".
*/
public class DT270gtEntityDao extends AbstractDao<DT270gtEntity, Long> {

    /**
     * Has to match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DT270GT_ENTITY";

    /**
     * Properties of entity DT270gtEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Twelve columns at ordinals 0 to 11, in CREATE TABLE order; TmpUnit at ordinal 4 is bound
         * at index 5, and Time at ordinal 9 is bound at index 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DataId = new Property(3, long.class, "dataId", false, "DATA_ID");
        public final static Property TmpUnit = new Property(4, String.class, "tmpUnit", false, "TMP_UNIT");
        public final static Property TmpOut = new Property(5, float.class, "tmpOut", false, "TMP_OUT");
        public final static Property HumidityOut = new Property(6, float.class, "humidityOut", false, "HUMIDITY_OUT");
        public final static Property TmpIn = new Property(7, float.class, "tmpIn", false, "TMP_IN");
        public final static Property HumidityIn = new Property(8, float.class, "humidityIn", false, "HUMIDITY_IN");
        public final static Property Time = new Property(9, String.class, "time", false, "TIME");
        public final static Property Day = new Property(10, String.class, "day", false, "DAY");
        public final static Property TimeStmat = new Property(11, long.class, "timeStmat", false, "TIME_STMAT");
    }


    public DT270gtEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also hands the owning DaoSession to AbstractDao.
     */
    public DT270gtEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets a repeated call succeed without touching an existing table or its
        // rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means a deleted row's id is never handed out again. Float and long fields
        // become REAL and INTEGER NOT NULL columns, String fields become nullable TEXT, and _id is
        // the only unique column.
        db.execSQL("CREATE TABLE " + constraint + "\"DT270GT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"DATA_ID\" INTEGER NOT NULL ," + // 3: dataId
                "\"TMP_UNIT\" TEXT," + // 4: tmpUnit
                "\"TMP_OUT\" REAL NOT NULL ," + // 5: tmpOut
                "\"HUMIDITY_OUT\" REAL NOT NULL ," + // 6: humidityOut
                "\"TMP_IN\" REAL NOT NULL ," + // 7: tmpIn
                "\"HUMIDITY_IN\" REAL NOT NULL ," + // 8: humidityIn
                "\"TIME\" TEXT," + // 9: time
                "\"DAY\" TEXT," + // 10: day
                "\"TIME_STMAT\" INTEGER NOT NULL );"); // 11: timeStmat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, execSQL throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DT270GT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DT270gtEntity entity) {
        // The statement is reused across entities and a null String field is simply not bound, so
        // this clear is what turns that field into NULL instead of the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // No id means no binding, so _id is NULL on insert and SQLite picks the next id.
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

        String tmpUnit = entity.getTmpUnit();
        // A null unit is stored as NULL and comes back as null in readEntity.
        if (tmpUnit != null) {
            stmt.bindString(5, tmpUnit);
        }
        // The four float readings widen to double without loss; 21.7f, for instance, is stored as
        // about 21.7000007629395 and reads back as 21.7f.
        stmt.bindDouble(6, entity.getTmpOut());
        stmt.bindDouble(7, entity.getHumidityOut());
        stmt.bindDouble(8, entity.getTmpIn());
        stmt.bindDouble(9, entity.getHumidityIn());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(11, day);
        }
        stmt.bindLong(12, entity.getTimeStmat());
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform SQLiteStatement type, so any column
     * change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DT270gtEntity entity) {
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

        String tmpUnit = entity.getTmpUnit();
        if (tmpUnit != null) {
            stmt.bindString(5, tmpUnit);
        }
        stmt.bindDouble(6, entity.getTmpOut());
        stmt.bindDouble(7, entity.getHumidityOut());
        stmt.bindDouble(8, entity.getTmpIn());
        stmt.bindDouble(9, entity.getHumidityIn());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(10, time);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(11, day);
        }
        stmt.bindLong(12, entity.getTimeStmat());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the first column of this entity within the cursor row; a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DT270gtEntity readEntity(Cursor cursor, int offset) {
        // Builds through the all-fields constructor, which skips setTime, so the stored DAY and
        // TIME_STMAT come back exactly as written.
        DT270gtEntity entity = new DT270gtEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getLong(offset + 3), // dataId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tmpUnit
            cursor.getFloat(offset + 5), // tmpOut
            cursor.getFloat(offset + 6), // humidityOut
            cursor.getFloat(offset + 7), // tmpIn
            cursor.getFloat(offset + 8), // humidityIn
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // day
            cursor.getLong(offset + 11) // timeStmat
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DT270gtEntity entity, int offset) {
        // setTime re-derives day and timeStmat, so the stored columns are set after it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataId(cursor.getLong(offset + 3));
        entity.setTmpUnit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTmpOut(cursor.getFloat(offset + 5));
        entity.setHumidityOut(cursor.getFloat(offset + 6));
        entity.setTmpIn(cursor.getFloat(offset + 7));
        entity.setHumidityIn(cursor.getFloat(offset + 8));
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDay(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTimeStmat(cursor.getLong(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DT270gtEntity entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is the SQLite row id, so rowId is the new _id;
        // once it is set, hasKey returns true and updates target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DT270gtEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DT270gtEntity entity) {
        // Needs a non-null entity; returns true only once an id has been set directly or assigned
        // by an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update stored entities of this type.
        return true;
    }
    
}
