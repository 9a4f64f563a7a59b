/*
 * Maps ProfilePendantItemBean objects to rows of the PROFILE_PENDANT_ITEM_BEAN SQLite table for
 * greenDAO's AbstractDao, which calls these methods when it writes and reads rows. Writes go
 * through bindValues, which fills statement parameters in column order. Reads go through readKey
 * and readEntity, which take values from a cursor starting at a given offset. The name map is
 * stored in one text column: nameConverter turns it into a string on write and back into a map on
 * read. The property ordinals, the CREATE TABLE column order, the bind indexes and the cursor
 * positions must stay in step.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.ProfilePendantItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ProfilePendantItemBeanDao extends AbstractDao<ProfilePendantItemBean, Long> {

    public static final String TABLENAME = "PROFILE_PENDANT_ITEM_BEAN";

    /**
     * Properties of entity ProfilePendantItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        /**
         * The key is a primitive long flagged as primary key and stored in "_id". Because it
         * always has a value, inserts write it explicitly instead of leaving it to SQLite.
         */
        public final static Property Id = new Property(2, long.class, "id", true, "_id");
        public final static Property Sort = new Property(3, int.class, "sort", false, "SORT");
        public final static Property Resource = new Property(4, String.class, "resource", false, "RESOURCE");
    }

    /**
     * Used by both bindValues overloads and both readEntity overloads, so a name written as text
     * reads back through the same converter.
     */
    private final MapConverter nameConverter = new MapConverter();


    public ProfilePendantItemBeanDao(DaoConfig config) {
        super(config);
    }

    public ProfilePendantItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_PENDANT_ITEM_BEAN\" (" +
                "\"NAME\" TEXT," + // 0: name
                "\"IMAGE\" TEXT," + // 1: image
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 2: id
                "\"SORT\" INTEGER NOT NULL ," + // 3: sort
                "\"RESOURCE\" TEXT);"); // 4: resource
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_PENDANT_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfilePendantItemBean entity) {
        // Statements are reused, and SQLite keeps earlier bindings until they are cleared. Without
        // this, a null image or resource would be written with the previous entity's value instead
        // of NULL.
        stmt.clearBindings();

        // Bind indexes are one-based, so each column binds at its Properties ordinal plus one:
        // name (ordinal 0) binds at 1 and id (ordinal 2) binds at 3.
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getId());
        stmt.bindLong(4, entity.getSort());

        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(5, resource);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but on a raw Android statement;
     * change the two together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfilePendantItemBean entity) {
        stmt.clearBindings();

        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        stmt.bindLong(3, entity.getId());
        stmt.bindLong(4, entity.getSort());

        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(5, resource);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so if the entity's columns start at offset 3 in
        // a joined cursor, the key comes from column 5.
        return cursor.getLong(offset + 2);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ProfilePendantItemBean readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull first so that a database NULL becomes a
        // Java null. The id and sort columns are NOT NULL and are read directly.
        ProfilePendantItemBean entity = new ProfilePendantItemBean(
                cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
                cursor.getLong(offset + 2), // id
                cursor.getInt(offset + 3), // sort
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // resource
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ProfilePendantItemBean entity, int offset) {
        // Refills an existing entity in place, using the same column positions as the constructor
        // form.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getLong(offset + 2));
        entity.setSort(cursor.getInt(offset + 3));
        entity.setResource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ProfilePendantItemBean entity, long rowId) {
        // The id was bound explicitly on insert, and an INTEGER PRIMARY KEY column is SQLite's row
        // id, so rowId here is the id that was written.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ProfilePendantItemBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ProfilePendantItemBean entity) {
        // Always throws, so no caller can use hasKey with this entity type; the primitive id has
        // no null state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
