/*
 * Maps DT182eEntity to the SQLite table DT182E_ENTITY for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads write an entity's fields into an insert or
 * update statement, and readKey and the readEntity overloads turn a cursor row back into a key or
 * an entity. All of them share one column order: the Properties ordinal is the cursor offset, and
 * that ordinal plus one is the statement bind index. After an insert, updateKeyAfterInsert copies
 * the generated row id into the entity so that later updates and deletes can find the row.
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
 * DAO for table "DT182E_ENTITY".
*/
public class DT182eEntityDao extends AbstractDao<DT182eEntity, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "DT182E_ENTITY";

    /**
     * Properties of entity DT182eEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 9 in the same order as the CREATE TABLE columns; for example,
         * DataId has ordinal 3, so it is read at offset + 3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DataId = new Property(3, long.class, "dataId", false, "DATA_ID");
        public final static Property TmpIn = new Property(4, float.class, "tmpIn", false, "TMP_IN");
        public final static Property HumidityIn = new Property(5, float.class, "humidityIn", false, "HUMIDITY_IN");
        public final static Property Co2In = new Property(6, int.class, "co2In", false, "CO2_IN");
        public final static Property Time = new Property(7, String.class, "time", false, "TIME");
        public final static Property Day = new Property(8, String.class, "day", false, "DAY");
        public final static Property TimeStmat = new Property(9, long.class, "timeStmat", false, "TIME_STMAT");
    }


    public DT182eEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This session form passes the owning DaoSession to AbstractDao along with the config.
     */
    public DT182eEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement does nothing if the table already exists, so
        // repeated calls do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. Primitive fields get
        // NOT NULL columns and String fields get nullable TEXT, and _id is the only constrained
        // column.
        db.execSQL("CREATE TABLE " + constraint + "\"DT182E_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"DATA_ID\" INTEGER NOT NULL ," + // 3: dataId
                "\"TMP_IN\" REAL NOT NULL ," + // 4: tmpIn
                "\"HUMIDITY_IN\" REAL NOT NULL ," + // 5: humidityIn
                "\"CO2_IN\" INTEGER NOT NULL ," + // 6: co2In
                "\"TIME\" TEXT," + // 7: time
                "\"DAY\" TEXT," + // 8: day
                "\"TIME_STMAT\" INTEGER NOT NULL );"); // 9: timeStmat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DT182E_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DT182eEntity entity) {
        // The statement is reused across entities and a null field binds nothing, so without this
        // clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound (NULL), so on insert SQLite assigns the next row id.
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
        // The float widens to double exactly; 23.1f is stored as about 23.1000003814697 and reads
        // back through getFloat as 23.1f.
        stmt.bindDouble(5, entity.getTmpIn());
        stmt.bindDouble(6, entity.getHumidityIn());
        stmt.bindLong(7, entity.getCo2In());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(9, day);
        }
        stmt.bindLong(10, entity.getTimeStmat());
    }

    /**
     * Binds the same columns as the DatabaseStatement overload, but for the platform
     * SQLiteStatement type; the two overloads have to change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DT182eEntity entity) {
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
        stmt.bindDouble(5, entity.getTmpIn());
        stmt.bindDouble(6, entity.getHumidityIn());
        stmt.bindLong(7, entity.getCo2In());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(8, time);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(9, day);
        }
        stmt.bindLong(10, entity.getTimeStmat());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which need not be 0 when
        // the query selects other columns first; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DT182eEntity readEntity(Cursor cursor, int offset) {
        // Builds through the all-fields constructor, so the stored DAY and TIME_STMAT are used as
        // read and TIME is not parsed again.
        DT182eEntity entity = new DT182eEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getLong(offset + 3), // dataId
            cursor.getFloat(offset + 4), // tmpIn
            cursor.getFloat(offset + 5), // humidityIn
            cursor.getInt(offset + 6), // co2In
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // day
            cursor.getLong(offset + 9) // timeStmat
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DT182eEntity entity, int offset) {
        // setTime re-derives day and timeStmat, so the stored columns are set after it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataId(cursor.getLong(offset + 3));
        entity.setTmpIn(cursor.getFloat(offset + 4));
        entity.setHumidityIn(cursor.getFloat(offset + 5));
        entity.setCo2In(cursor.getInt(offset + 6));
        entity.setTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDay(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimeStmat(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DT182eEntity entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is the SQLite row id, so rowId is the new _id;
        // storing it makes hasKey true for this entity from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DT182eEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DT182eEntity entity) {
        // Requires a non-null entity; a null id means the entity has not been inserted and has not
        // had its key set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored entities of this type may be updated.
        return true;
    }
    
}
