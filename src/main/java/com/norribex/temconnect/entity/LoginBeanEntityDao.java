/*
 * Maps LoginBeanEntity objects to the LOGIN_BEAN_ENTITY table for greenDAO's AbstractDao.
 * createTable defines eight columns with USER_ID unique, and bindValues copies an entity into
 * statement parameters 1 to 8. readEntity and readKey rebuild an entity or its key from a cursor
 * row that begins at a given offset, and updateKeyAfterInsert writes the generated row id back
 * into the entity. Properties, the CREATE TABLE text, bindValues and readEntity share one column
 * order, so a new column must be added to each of them at the same position.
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
 * DAO for table "LOGIN_BEAN_ENTITY".
*/
public class LoginBeanEntityDao extends AbstractDao<LoginBeanEntity, Long> {

    public static final String TABLENAME = "LOGIN_BEAN_ENTITY";

    /**
     * Properties of entity LoginBeanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give positions: Access_token (2) is read at offset + 2 and bound at index 3,
         * and Time (7) is read at offset + 7 and bound at index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Access_token = new Property(2, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property Mobile = new Property(3, String.class, "mobile", false, "MOBILE");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(6, String.class, "password", false, "PASSWORD");
        /**
         * This is long, not Long, so it is never null, matching TIME INTEGER NOT NULL; it is bound
         * and read without null checks.
         */
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
    }


    public LoginBeanEntityDao(DaoConfig config) {
        super(config);
    }
    
    public LoginBeanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is empty when ifNotExists is false, and then running this on an existing
        // schema makes SQLite reject the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UNIQUE on USER_ID makes a second insert of the same user id fail, or replace the old row
        // under insertOrReplace. Rows with a null user id do not conflict, because SQLite treats
        // NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_BEAN_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT UNIQUE ," + // 1: userId
                "\"ACCESS_TOKEN\" TEXT," + // 2: access_token
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"EMAIL\" TEXT," + // 4: email
                "\"USERNAME\" TEXT," + // 5: username
                "\"PASSWORD\" TEXT," + // 6: password
                "\"TIME\" INTEGER NOT NULL );"); // 7: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_BEAN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginBeanEntity entity) {
        // Clears the parameters from the previous use of this statement, so a null field here is
        // stored as NULL rather than as the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound id stays NULL, which lets SQLite pick the next AUTOINCREMENT id on
            // insert.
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

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(7, password);
        }
        // Always bound because time is primitive; the NOT NULL column would reject a missing
        // value.
        stmt.bindLong(8, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginBeanEntity entity) {
        // These are the same bindings for the plain Android statement type, and both overloads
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

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(7, password);
        }
        stmt.bindLong(8, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LoginBeanEntity readEntity(Cursor cursor, int offset) {
        // isNull keeps NULL text columns as Java null. time is read directly because its column is
        // NOT NULL.
        LoginBeanEntity entity = new LoginBeanEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // access_token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // username
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // password
            cursor.getLong(offset + 7) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginBeanEntity entity, int offset) {
        // Overwrites every field of the given instance from the row, using the same positions as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccess_token(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPassword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LoginBeanEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is _id itself, so storing it lets
        // later update and delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoginBeanEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginBeanEntity entity) {
        // Dereferences entity, so it needs a non-null argument, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; every column has a setter, which updateKeyAfterInsert and the filling
        // readEntity use.
        return true;
    }
    
}
