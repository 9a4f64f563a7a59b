/*
 * Maps GameItemBean objects to rows of the GAME_ITEM_BEAN SQLite table for the greenDAO
 * AbstractDao base class, which calls bindValues to write an entity into a prepared insert or
 * update statement and readEntity to rebuild one from a query cursor. Properties, createTable, the
 * bind indexes and the cursor offsets all follow one column order, so a column that is added or
 * moved must change in all four places. The name map is stored as text through nameConverter, and
 * the long id is also the SQLite row id.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.GameItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GAME_ITEM_BEAN".
*/
public class GameItemBeanDao extends AbstractDao<GameItemBean, Long> {

    /**
     * The base class uses this name, so it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "GAME_ITEM_BEAN";

    /**
     * Properties of entity GameItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. A column is read at offset plus its ordinal and bound
         * at its ordinal plus one. Id, at ordinal 0, is the primary key and is stored in the _id
         * column.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Uri = new Property(3, String.class, "uri", false, "URI");
        /**
         * Sort is a primitive int, so its column is NOT NULL and it is always bound, never skipped
         * like the text columns.
         */
        public final static Property Sort = new Property(4, int.class, "sort", false, "SORT");
    }

    /**
     * Turns the Map<String,String> name into the text stored in NAME and back again; the same
     * instance serves every write and read of this DAO.
     */
    private final MapConverter nameConverter = new MapConverter();

    public GameItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public GameItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which makes it the SQLite row id itself; that is
        // why updateKeyAfterInsert can copy the insert's row id into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE\" TEXT," + // 2: image
                "\"URI\" TEXT," + // 3: uri
                "\"SORT\" INTEGER NOT NULL );"); // 4: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameItemBean entity) {
        // Statements are reused, so they must be cleared first. A null field is skipped rather
        // than bound, and without the clear it would keep the previous entity's value instead of
        // NULL.
        stmt.clearBindings();
        // Parameters are one-based, so each index is the property ordinal plus one: id (ordinal 0)
        // goes to 1 and sort (ordinal 4) goes to 5. The id is always bound, so two inserts with
        // the same id collide on the primary key.
        stmt.bindLong(1, entity.getId());
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(2, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(4, uri);
        }
        stmt.bindLong(5, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameItemBean entity) {
        // Makes the same bindings as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement; the two must be changed together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(2, nameConverter.convertToDatabaseValue(name));
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
 
        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(4, uri);
        }
        stmt.bindLong(5, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset is where those columns begin in
        // the cursor row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public GameItemBean readEntity(Cursor cursor, int offset) {
        // A nullable text column is checked with isNull, so a stored NULL comes back as null and
        // is never handed to the converter. Id and sort are read directly because their columns
        // are NOT NULL.
        GameItemBean entity = new GameItemBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 1)), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uri
            cursor.getInt(offset + 4) // sort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GameItemBean entity, int offset) {
        // Refills an existing instance in place, using the same column offsets as the constructor
        // form.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUri(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GameItemBean entity, long rowId) {
        // Because _id is the row id, rowId is the key the row was stored under; an entity inserted
        // with id 7 gets 7 back.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GameItemBean entity) {
        // A null entity yields a null key instead of throwing; otherwise the primitive id is
        // boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameItemBean entity) {
        // Always throws, so callers cannot use this to ask whether an entity has a key; the
        // primitive id can never be null.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks loaded instances as refillable in place through the three-argument readEntity.
        return true;
    }
    
}
