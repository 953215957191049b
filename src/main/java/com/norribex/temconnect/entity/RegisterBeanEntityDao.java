/*
 * greenDAO mapping between RegisterBeanEntity and the REGISTER_BEAN_ENTITY table. createTable and
 * dropTable manage the schema. The bindValues overloads copy an entity into an insert or update
 * statement, and the readEntity overloads copy a cursor row back into an entity. The field order
 * id, userId, access_token, mobile, username is the same in the Properties ordinals, the column
 * list, the statement bind indexes (1 to 5) and the cursor offsets (offset + 0 to 4). Changing one
 * of them means changing all four together.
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
 * DAO for table "REGISTER_BEAN_ENTITY".
*/
public class RegisterBeanEntityDao extends AbstractDao<RegisterBeanEntity, Long> {

    public static final String TABLENAME = "REGISTER_BEAN_ENTITY";

    /**
     * Properties of entity RegisterBeanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal must match the column's position in createTable. The true flag marks "_id"
         * as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Access_token = new Property(2, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
    }


    public RegisterBeanEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form lets the DAO reach the DaoSession that created it.
     */
    public RegisterBeanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins "CREATE TABLE IF NOT EXISTS ", so calling it
        // again on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite pick the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"REGISTER_BEAN_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ACCESS_TOKEN\" TEXT," + // 2: access_token
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"USERNAME\" TEXT );"); // 4: username
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGISTER_BEAN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RegisterBeanEntity entity) {
        // Statements are reused between entities, so old values are cleared first. A null field is
        // then simply left unbound and goes in as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: the Properties ordinal plus one.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(3, access_token);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RegisterBeanEntity entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement. Both
        // must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(3, access_token);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. For example, with offset 3 the id comes from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RegisterBeanEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five columns starting at offset. An SQL NULL becomes a Java
        // null and is never read as 0 or an empty string.
        RegisterBeanEntity entity = new RegisterBeanEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // access_token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // username
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RegisterBeanEntity entity, int offset) {
        // Fills an existing entity in place instead of creating a new one. The offsets are the
        // same as in the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccess_token(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RegisterBeanEntity entity, long rowId) {
        // After an insert, the row id SQLite assigned is copied into the entity. For example,
        // rowId 7 makes getId() return 7, so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RegisterBeanEntity entity) {
        // A null entity gives a null key here. hasKey below has no such check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RegisterBeanEntity entity) {
        // A null id means the entity has never been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity.
        return true;
    }
    
}
