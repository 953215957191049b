/*
 * Maps DT9860Entity objects to rows of the DT9860_ENTITY SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the table itself. The two bindValues methods copy
 * an entity's fields into an insert or update statement by 1-based parameter index. The readEntity
 * methods rebuild an entity from a cursor by 0-based column index, counted from an offset. The
 * Properties ordinals, the column order in createTable, the bind indexes (ordinal plus one) and
 * the cursor offsets must stay in step, so adding or moving a column means editing all of them
 * together; after an insert, the new row id is written back into the entity's id.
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
 * DAO for table "DT9860_ENTITY".
*/
public class DT9860EntityDao extends AbstractDao<DT9860Entity, Long> {

    /**
     * The same name is written out literally in the CREATE and DROP statements below, so a rename
     * has to change those strings too.
     */
    public static final String TABLENAME = "DT9860_ENTITY";

    /**
     * Properties of entity DT9860Entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column position, used for cursor reads and
         * query building; the fourth argument marks the primary key and the fifth is the SQL
         * column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DataId = new Property(3, long.class, "dataId", false, "DATA_ID");
        public final static Property TmpInfraredLast = new Property(4, float.class, "tmpInfraredLast", false, "TMP_INFRARED_LAST");
        public final static Property TmpInfraredMax = new Property(5, float.class, "tmpInfraredMax", false, "TMP_INFRARED_MAX");
        public final static Property TmpInfraredMin = new Property(6, float.class, "tmpInfraredMin", false, "TMP_INFRARED_MIN");
        public final static Property TmpInfraredAvg = new Property(7, float.class, "tmpInfraredAvg", false, "TMP_INFRARED_AVG");
        public final static Property TmpInfraredDif = new Property(8, float.class, "tmpInfraredDif", false, "TMP_INFRARED_DIF");
        public final static Property TmpProbe = new Property(9, float.class, "tmpProbe", false, "TMP_PROBE");
        public final static Property TmpAir = new Property(10, float.class, "tmpAir", false, "TMP_AIR");
        public final static Property TmpAirDewpoint = new Property(11, float.class, "tmpAirDewpoint", false, "TMP_AIR_DEWPOINT");
        public final static Property TmpAirWetbulb = new Property(12, float.class, "tmpAirWetbulb", false, "TMP_AIR_WETBULB");
        public final static Property HumidityAir = new Property(13, float.class, "humidityAir", false, "HUMIDITY_AIR");
        public final static Property TmpBody = new Property(14, float.class, "tmpBody", false, "TMP_BODY");
        public final static Property Time = new Property(15, String.class, "time", false, "TIME");
        public final static Property Day = new Property(16, String.class, "day", false, "DAY");
        public final static Property TimeStmat = new Property(17, long.class, "timeStmat", false, "TIME_STMAT");
        public final static Property TmpUnit = new Property(18, String.class, "tmpUnit", false, "TMP_UNIT");
    }


    public DT9860EntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes a config cloned for that session and links the DAO back to
     * the session.
     */
    public DT9860EntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert without an id lets SQLite assign
        // one. DATA_ID is UNIQUE, so a second row with the same dataId is rejected with a
        // constraint error. Columns backed by Java primitives are NOT NULL, while the String
        // columns and the id accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DT9860_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DEVICE_ID\" TEXT," + // 2: deviceId
                "\"DATA_ID\" INTEGER NOT NULL UNIQUE ," + // 3: dataId
                "\"TMP_INFRARED_LAST\" REAL NOT NULL ," + // 4: tmpInfraredLast
                "\"TMP_INFRARED_MAX\" REAL NOT NULL ," + // 5: tmpInfraredMax
                "\"TMP_INFRARED_MIN\" REAL NOT NULL ," + // 6: tmpInfraredMin
                "\"TMP_INFRARED_AVG\" REAL NOT NULL ," + // 7: tmpInfraredAvg
                "\"TMP_INFRARED_DIF\" REAL NOT NULL ," + // 8: tmpInfraredDif
                "\"TMP_PROBE\" REAL NOT NULL ," + // 9: tmpProbe
                "\"TMP_AIR\" REAL NOT NULL ," + // 10: tmpAir
                "\"TMP_AIR_DEWPOINT\" REAL NOT NULL ," + // 11: tmpAirDewpoint
                "\"TMP_AIR_WETBULB\" REAL NOT NULL ," + // 12: tmpAirWetbulb
                "\"HUMIDITY_AIR\" REAL NOT NULL ," + // 13: humidityAir
                "\"TMP_BODY\" REAL NOT NULL ," + // 14: tmpBody
                "\"TIME\" TEXT," + // 15: time
                "\"DAY\" TEXT," + // 16: day
                "\"TIME_STMAT\" INTEGER NOT NULL ," + // 17: timeStmat
                "\"TMP_UNIT\" TEXT);"); // 18: tmpUnit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, a missing table
        // raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DT9860_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DT9860Entity entity) {
        // Statements are reused, so clearing comes first: a null field skipped below would
        // otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which SQLite treats as NULL and so assigns the
        // next row id; a set id writes to that exact row.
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
        // Primitive fields are bound unconditionally, matching their NOT NULL columns; floats are
        // widened to double for binding, e.g. 36.5f is stored as REAL 36.5.
        stmt.bindLong(4, entity.getDataId());
        stmt.bindDouble(5, entity.getTmpInfraredLast());
        stmt.bindDouble(6, entity.getTmpInfraredMax());
        stmt.bindDouble(7, entity.getTmpInfraredMin());
        stmt.bindDouble(8, entity.getTmpInfraredAvg());
        stmt.bindDouble(9, entity.getTmpInfraredDif());
        stmt.bindDouble(10, entity.getTmpProbe());
        stmt.bindDouble(11, entity.getTmpAir());
        stmt.bindDouble(12, entity.getTmpAirDewpoint());
        stmt.bindDouble(13, entity.getTmpAirWetbulb());
        stmt.bindDouble(14, entity.getHumidityAir());
        stmt.bindDouble(15, entity.getTmpBody());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(16, time);
        }
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(17, day);
        }
        // Each parameter index is the property ordinal plus one: TIME_STMAT is property 17 and is
        // bound at 18.
        stmt.bindLong(18, entity.getTimeStmat());
 
        String tmpUnit = entity.getTmpUnit();
        if (tmpUnit != null) {
            stmt.bindString(19, tmpUnit);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement version above, but on Android's raw SQLiteStatement;
     * change both together, or rows would differ depending on which path greenDAO takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DT9860Entity entity) {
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
        stmt.bindDouble(5, entity.getTmpInfraredLast());
        stmt.bindDouble(6, entity.getTmpInfraredMax());
        stmt.bindDouble(7, entity.getTmpInfraredMin());
        stmt.bindDouble(8, entity.getTmpInfraredAvg());
        stmt.bindDouble(9, entity.getTmpInfraredDif());
        stmt.bindDouble(10, entity.getTmpProbe());
        stmt.bindDouble(11, entity.getTmpAir());
        stmt.bindDouble(12, entity.getTmpAirDewpoint());
        stmt.bindDouble(13, entity.getTmpAirWetbulb());
        stmt.bindDouble(14, entity.getHumidityAir());
        stmt.bindDouble(15, entity.getTmpBody());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(16, time);
        }
 
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(17, day);
        }
        stmt.bindLong(18, entity.getTimeStmat());
 
        String tmpUnit = entity.getTmpUnit();
        if (tmpUnit != null) {
            stmt.bindString(19, tmpUnit);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at the given offset; the offset is nonzero when this entity's
        // columns follow another table's in a joined query, e.g. offset 19 reads _id from column
        // 19.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DT9860Entity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that SQL NULL becomes Java null; primitive
        // columns are read directly because the schema forbids NULL there. The argument order must
        // match DT9860Entity's constructor.
        DT9860Entity entity = new DT9860Entity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.getLong(offset + 3), // dataId
            cursor.getFloat(offset + 4), // tmpInfraredLast
            cursor.getFloat(offset + 5), // tmpInfraredMax
            cursor.getFloat(offset + 6), // tmpInfraredMin
            cursor.getFloat(offset + 7), // tmpInfraredAvg
            cursor.getFloat(offset + 8), // tmpInfraredDif
            cursor.getFloat(offset + 9), // tmpProbe
            cursor.getFloat(offset + 10), // tmpAir
            cursor.getFloat(offset + 11), // tmpAirDewpoint
            cursor.getFloat(offset + 12), // tmpAirWetbulb
            cursor.getFloat(offset + 13), // humidityAir
            cursor.getFloat(offset + 14), // tmpBody
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // time
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // day
            cursor.getLong(offset + 17), // timeStmat
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // tmpUnit
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DT9860Entity entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, id included, from the
        // row at the offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataId(cursor.getLong(offset + 3));
        entity.setTmpInfraredLast(cursor.getFloat(offset + 4));
        entity.setTmpInfraredMax(cursor.getFloat(offset + 5));
        entity.setTmpInfraredMin(cursor.getFloat(offset + 6));
        entity.setTmpInfraredAvg(cursor.getFloat(offset + 7));
        entity.setTmpInfraredDif(cursor.getFloat(offset + 8));
        entity.setTmpProbe(cursor.getFloat(offset + 9));
        entity.setTmpAir(cursor.getFloat(offset + 10));
        entity.setTmpAirDewpoint(cursor.getFloat(offset + 11));
        entity.setTmpAirWetbulb(cursor.getFloat(offset + 12));
        entity.setHumidityAir(cursor.getFloat(offset + 13));
        entity.setTmpBody(cursor.getFloat(offset + 14));
        entity.setTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDay(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTimeStmat(cursor.getLong(offset + 17));
        entity.setTmpUnit(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DT9860Entity entity, long rowId) {
        // The rowId returned by the insert becomes the entity's id, because _id, as an INTEGER
        // PRIMARY KEY, holds the same value as SQLite's rowid; later updates and deletes find the
        // row through it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DT9860Entity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DT9860Entity entity) {
        // Unlike getKey, this expects a non-null entity; an entity that has not been inserted yet
        // has a null id and reports no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update these entities in place, using bindValues and the
        // id.
        return true;
    }
    
}
