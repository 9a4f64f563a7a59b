/*
 * Maps BackGroundItemBean objects to rows of the BACK_GROUND_ITEM_BEAN SQLite table for greenDAO.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity into
 * an insert or update statement, and readEntity and readKey rebuild it from a cursor. All of these
 * paths depend on one column order, fixed by the Properties ordinals, with the long id last at
 * position 6. The name map is stored as a single TEXT value through a MapConverter and is
 * converted on every write and read.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BACK_GROUND_ITEM_BEAN".
 */
public class BackGroundItemBeanDao extends AbstractDao<BackGroundItemBean, Long> {

    public static final String TABLENAME = "BACK_GROUND_ITEM_BEAN";

    /**
     * Properties of entity BackGroundItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the row. It must match the CREATE TABLE order,
         * the bind index (ordinal plus one) and the cursor offset used in readEntity.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property BackGroundImageUrl = new Property(1, String.class, "backGroundImageUrl", false, "BACK_GROUND_IMAGE_URL");
        public final static Property Price = new Property(2, int.class, "price", false, "PRICE");
        public final static Property ValidityDay = new Property(3, int.class, "validityDay", false, "VALIDITY_DAY");
        public final static Property State = new Property(4, int.class, "state", false, "STATE");
        public final static Property Sort = new Property(5, int.class, "sort", false, "SORT");
        /**
         * Id is the primary key and sits last, so readKey reads offset plus 6.
         */
        public final static Property Id = new Property(6, long.class, "id", true, "_id");
    }

    /**
     * Turns the name map into the one string stored in NAME and back; this single instance serves
     * every read and write of this DAO.
     */
    private final MapConverter nameConverter = new MapConverter();

    public BackGroundItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BackGroundItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so
        // the row id an insert reports is the key itself.
        db.execSQL("CREATE TABLE " + constraint + "\"BACK_GROUND_ITEM_BEAN\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"BACK_GROUND_IMAGE_URL\" TEXT," + // 1: backGroundImageUrl
                "\"PRICE\" INTEGER NOT NULL ," + // 2: price
                "\"VALIDITY_DAY\" INTEGER NOT NULL ," + // 3: validityDay
                "\"STATE\" INTEGER NOT NULL ," + // 4: state
                "\"SORT\" INTEGER NOT NULL ," + // 5: sort
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );"); // 6: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BACK_GROUND_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BackGroundItemBean entity) {
        // Bindings are cleared first because a null name or URL is left unbound below; clearing
        // makes that column store NULL rather than a value left over from an earlier entity on the
        // same statement.
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String backGroundImageUrl = entity.getBackGroundImageUrl();
        if (backGroundImageUrl != null) {
            stmt.bindString(2, backGroundImageUrl);
        }
        // Price, validity, state, sort and id are primitives, so they are bound on every call and
        // their columns are NOT NULL.
        stmt.bindLong(3, entity.getPrice());
        stmt.bindLong(4, entity.getValidityDay());
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getSort());
        stmt.bindLong(7, entity.getId());
    }

    /**
     * Same binding for the platform SQLiteStatement; the indexes here must stay identical to the
     * DatabaseStatement overload whenever a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BackGroundItemBean entity) {
        stmt.clearBindings();
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(1, nameConverter.convertToDatabaseValue(name));
        }
 
        String backGroundImageUrl = entity.getBackGroundImageUrl();
        if (backGroundImageUrl != null) {
            stmt.bindString(2, backGroundImageUrl);
        }
        stmt.bindLong(3, entity.getPrice());
        stmt.bindLong(4, entity.getValidityDay());
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getSort());
        stmt.bindLong(7, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which lets a joined query
        // place them after another table's columns.
        return cursor.getLong(offset + 6);
    }    

    /** @inheritdoc */
    @Override
    public BackGroundItemBean readEntity(Cursor cursor, int offset) {
        // A NULL name or URL column becomes a null field, while the int columns are NOT NULL and
        // read directly; with offset 0 the id comes from column 6.
        BackGroundItemBean entity = new BackGroundItemBean( //
            cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // backGroundImageUrl
            cursor.getInt(offset + 2), // price
            cursor.getInt(offset + 3), // validityDay
            cursor.getInt(offset + 4), // state
            cursor.getInt(offset + 5), // sort
            cursor.getLong(offset + 6) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BackGroundItemBean entity, int offset) {
        // Refills an entity already in memory from the same positions as the constructor version
        // above; the two must stay in step.
        entity.setName(cursor.isNull(offset + 0) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setBackGroundImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrice(cursor.getInt(offset + 2));
        entity.setValidityDay(cursor.getInt(offset + 3));
        entity.setState(cursor.getInt(offset + 4));
        entity.setSort(cursor.getInt(offset + 5));
        entity.setId(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BackGroundItemBean entity, long rowId) {
        // After an insert the SQLite row id is copied into the entity, and because _id aliases the
        // rowid this equals the stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BackGroundItemBean entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed, so every non-null
        // entity yields a non-null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BackGroundItemBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update the fields of an entity it already holds through the
        // three-argument readEntity.
        return true;
    }
    
}
