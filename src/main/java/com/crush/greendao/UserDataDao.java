/*
 * Maps UserData objects to the USER_DATA table through greenDAO. The columns keep one fixed order:
 * _id, PASSWORD, USER_NAME, PORTRAIT, LEVEL, SIGNATURE. The Properties ordinals, the CREATE
 * statement, the bind indexes (ordinal plus one) and the cursor reads (offset plus ordinal) all
 * follow this order, so a new column must go in the same place in each. bindValues fills insert
 * and update statements, the readEntity pair turns cursor rows into objects, and
 * updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.crush.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalvitor.common.data.UserData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_DATA", in the form greenDAO's generator writes.
 */
public class UserDataDao extends AbstractDao<UserData, Long> {

    public static final String TABLENAME = "USER_DATA";

    /**
     * Properties of entity UserData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * key column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Portrait = new Property(3, String.class, "portrait", false, "PORTRAIT");
        /**
         * level is a primitive int, which is why its column is NOT NULL, it is bound without a
         * null check and it is read without one.
         */
        public final static Property Level = new Property(4, int.class, "level", false, "LEVEL");
        public final static Property Signature = new Property(5, String.class, "signature", false, "SIGNATURE");
    }

    public UserDataDao(DaoConfig config) {
        super(config);
    }

    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "USER_DATA", so an
        // existing table is left alone instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY column is the row id, so an insert with no bound id
        // lets the database pick one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PASSWORD\" TEXT," +
                "\"USER_NAME\" TEXT," +
                "\"PORTRAIT\" TEXT," +
                "\"LEVEL\" INTEGER NOT NULL ," +
                "\"SIGNATURE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserData entity) {
        // Statements are reused across entities. Clearing first resets every parameter to NULL, so
        // a field skipped below because it is null is stored as NULL rather than as the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays NULL, which lets SQLite assign the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(4, portrait);
        }
        stmt.bindLong(5, entity.getLevel());
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(6, signature);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserData entity) {
        // Same binding as above, for the plain Android statement type.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(4, portrait);
        }
        stmt.bindLong(5, entity.getLevel());
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(6, signature);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and the key sits at offset
        // plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserData readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its Properties ordinal; for example, with offset 3,
        // USER_NAME comes from index 5. SQL NULL becomes a Java null for every field except level.
        UserData entity = new UserData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // password
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // portrait
                cursor.getInt(offset + 4), // level
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // signature
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserData entity, int offset) {
        // Overwrites every field of an existing object from the row, using the same offsets as the
        // method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPortrait(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel(cursor.getInt(offset + 4));
        entity.setSignature(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserData entity, long rowId) {
        // The row id from the insert becomes the entity's id, so hasKey is true from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserData entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserData entity) {
        // This dereferences entity, so it needs a non-null argument, and it returns false while
        // the id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
