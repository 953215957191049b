/*
 * Maps DT270ktEntity objects to rows of the DT270KT_ENTITY SQLite table for greenDAO, with the
 * Long id as key. Properties, createTable, bindValues and readEntity share one column order, index
 * 0 for id through 11 for timeStmat, so a column change has to be made in all of them. Writes bind
 * fields to statement parameters 1 to 12, reads take columns from a cursor starting at an offset,
 * and after an insert the generated row id is copied back into the entity.
 */
package com.norribex.temconnect.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DT270ktEntityDao extends AbstractDao<DT270ktEntity, Long> {

    public static final String TABLENAME = "DT270KT_ENTITY";

    /**
     * Properties of entity DT270ktEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity reads relative to its offset,
         * and it is one less than the parameter index in bindValues; true marks the primary key,
         * stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DataId = new Property(3, long.class, "dataId", false, "DATA_ID");
        public final static Property TmpUnit = new Property(4, String.class, "tmpUnit", false, "TMP_UNIT");
        public final static Property TmpIn = new Property(5, float.class, "tmpIn", false, "TMP_IN");
        public final static Property TmpOut1 = new Property(6, float.class, "tmpOut1", false, "TMP_OUT1");
        public final static Property HumidityIn = new Property(7, float.class, "humidityIn", false, "HUMIDITY_IN");
        public final static Property TmpOut2 = new Property(8, float.class, "tmpOut2", false, "TMP_OUT2");
        public final static Property Time = new Property(9, String.class, "time", false, "TIME");
        public final static Property Day = new Property(10, String.class, "day", false, "DAY");
        public final static Property TimeStmat = new Property(11, long.class, "timeStmat", false, "TIME_STMAT");
    }

    public DT270ktEntityDao(DaoConfig config) {
        super(config);
    }

    public DT270ktEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns, matching that they always hold a value, while
        // object fields get nullable columns; AUTOINCREMENT lets SQLite assign _id when none is
        // bound.
        db.execSQL("CREATE TABLE " + constraint + "\"DT270KT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"DATA_ID\" INTEGER NOT NULL ," + // 3: dataId
                "\"TMP_UNIT\" TEXT," + // 4: tmpUnit
                "\"TMP_IN\" REAL NOT NULL ," + // 5: tmpIn
                "\"TMP_OUT1\" REAL NOT NULL ," + // 6: tmpOut1
                "\"HUMIDITY_IN\" REAL NOT NULL ," + // 7: humidityIn
                "\"TMP_OUT2\" REAL NOT NULL ," + // 8: tmpOut2
                "\"TIME\" TEXT," + // 9: time
                "\"DAY\" TEXT," + // 10: day
                "\"TIME_STMAT\" INTEGER NOT NULL );"); // 11: timeStmat
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DT270KT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DT270ktEntity entity) {
        // Clearing first matters because a statement is reused for many entities: a parameter
        // skipped below for a null field then binds as SQL NULL instead of the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With a null id, parameter 1 stays NULL, so on insert SQLite generates the key.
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
        // The float readings are widened to double for the REAL columns, and getFloat in
        // readEntity narrows them back to the same float values.
        stmt.bindDouble(6, entity.getTmpIn());
        stmt.bindDouble(7, entity.getTmpOut1());
        stmt.bindDouble(8, entity.getHumidityIn());
        stmt.bindDouble(9, entity.getTmpOut2());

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
     * Same binding as the DatabaseStatement overload but for the Android statement type; both must
     * keep the same parameter order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DT270ktEntity entity) {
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
        stmt.bindDouble(6, entity.getTmpIn());
        stmt.bindDouble(7, entity.getTmpOut1());
        stmt.bindDouble(8, entity.getHumidityIn());
        stmt.bindDouble(9, entity.getTmpOut2());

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
        // The key is column 0 of the row at offset; a NULL column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public DT270ktEntity readEntity(Cursor cursor, int offset) {
        // Passing the columns to the constructor stores time, day and timeStmat exactly as saved,
        // with no re-parsing of time.
        DT270ktEntity entity = new DT270ktEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getLong(offset + 3), // dataId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tmpUnit
            cursor.getFloat(offset + 5), // tmpIn
            cursor.getFloat(offset + 6), // tmpOut1
            cursor.getFloat(offset + 7), // humidityIn
            cursor.getFloat(offset + 8), // tmpOut2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // time
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // day
            cursor.getLong(offset + 11) // timeStmat
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DT270ktEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataId(cursor.getLong(offset + 3));
        entity.setTmpUnit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTmpIn(cursor.getFloat(offset + 5));
        entity.setTmpOut1(cursor.getFloat(offset + 6));
        entity.setHumidityIn(cursor.getFloat(offset + 7));
        entity.setTmpOut2(cursor.getFloat(offset + 8));
        // Order counts here: setTime parses and overwrites day and timeStmat, and the two setters
        // that follow then restore the stored column values.
        entity.setTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDay(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTimeStmat(cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DT270ktEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity so later updates and deletes find the
        // same row and hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DT270ktEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DT270ktEntity entity) {
        // An entity counts as keyed once its id is set, for example after insert; unlike getKey
        // this reads the entity without a null check.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO update existing rows by key.
        return true;
    }
    
}
