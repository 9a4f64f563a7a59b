/*
 * Maps ColorNickItemBean objects to the COLOR_NICK_ITEM_BEAN table through greenDAO's AbstractDao.
 * Its four columns (id, name, color, type) keep one order across Properties, CREATE TABLE, the
 * bind indexes (ordinal + 1) and the cursor offsets. The name map is stored as TEXT through
 * nameConverter. The primitive long id is the key: it is bound on every insert and replaced by the
 * insert row id afterwards.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.MapConverter;
import com.lee.module_base.api.bean.staticbean.ColorNickItemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COLOR_NICK_ITEM_BEAN".
*/
public class ColorNickItemBeanDao extends AbstractDao<ColorNickItemBean, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so a rename must change all three.
     */
    public static final String TABLENAME = "COLOR_NICK_ITEM_BEAN";

    /**
     * Properties of entity ColorNickItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is offset 0 and bind index 1; Type at ordinal 3 is read at offset + 3 and
         * bound at index 4.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Color = new Property(2, String.class, "color", false, "COLOR");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
    }

    /**
     * Converts the name map to and from the NAME column's TEXT for both binding and reading.
     */
    private final MapConverter nameConverter = new MapConverter();

    public ColorNickItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ColorNickItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPE is NOT NULL because it holds a primitive int that is read with getInt and no null
        // check.
        db.execSQL("CREATE TABLE " + constraint + "\"COLOR_NICK_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"COLOR\" TEXT," + // 2: color
                "\"TYPE\" INTEGER NOT NULL );"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLOR_NICK_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ColorNickItemBean entity) {
        // Clearing first keeps a skipped null field from inheriting the previous entity's binding
        // on the reused statement.
        stmt.clearBindings();
        // Always bound, since the id is primitive; an id of 0 is stored as key 0.
        stmt.bindLong(1, entity.getId());
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            // A null map leaves NAME NULL; any other map, including an empty one, is stored in
            // converted form.
            stmt.bindString(2, nameConverter.convertToDatabaseValue(name));
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(3, color);
        }
        // The int type is widened to long for binding and read back with getInt.
        stmt.bindLong(4, entity.getType());
    }

    /**
     * Must stay index-for-index identical to the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ColorNickItemBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Map<String, String> name = entity.getName();
        if (name != null) {
            stmt.bindString(2, nameConverter.convertToDatabaseValue(name));
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(3, color);
        }
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ColorNickItemBean readEntity(Cursor cursor, int offset) {
        // Constructor argument order must match the bean's all-fields constructor. Only NAME and
        // COLOR can be NULL, so only they are tested.
        ColorNickItemBean entity = new ColorNickItemBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 1)), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // color
            cursor.getInt(offset + 3) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ColorNickItemBean entity, int offset) {
        // Fills an existing instance from the same offsets as the constructor path.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : nameConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ColorNickItemBean entity, long rowId) {
        // The new row id equals _id, so it is written back and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ColorNickItemBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ColorNickItemBean entity) {
        // A primitive id can never signal "no key", so this always throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
