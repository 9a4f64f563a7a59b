/*
 * Maps MemberCardItemBean objects to the MEMBER_CARD_ITEM_BEAN table for greenDAO, with three NOT
 * NULL integer columns. The level field is the primary key and is stored in the _id column. Every
 * key hook here (readKey, updateKeyAfterInsert, getKey) therefore reads or writes level, not a
 * field named id. All fields are primitives, so bindValues binds every column and readEntity never
 * checks for NULL.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lee.module_base.api.bean.staticbean.MemberCardItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEMBER_CARD_ITEM_BEAN".
*/
public class MemberCardItemBeanDao extends AbstractDao<MemberCardItemBean, Long> {

    public static final String TABLENAME = "MEMBER_CARD_ITEM_BEAN";

    /**
     * Properties of entity MemberCardItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is level rather than id, but its column is _id, so queries on Level run
         * against _id.
         */
        public final static Property Level = new Property(0, long.class, "level", true, "_id");
        /**
         * min and max are ints stored in NOT NULL INTEGER columns at ordinals 1 and 2.
         */
        public final static Property Min = new Property(1, int.class, "min", false, "MIN");
        public final static Property Max = new Property(2, int.class, "max", false, "MAX");
    }

    public MemberCardItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MemberCardItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All three columns are NOT NULL, which fits the primitive fields that bindValues always
        // binds.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMBER_CARD_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: level
                "\"MIN\" INTEGER NOT NULL ," + // 1: min
                "\"MAX\" INTEGER NOT NULL );"); // 2: max
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMBER_CARD_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * No field can be null, so every parameter is bound on each call, and clearBindings only
     * resets the reused statement. The int values min and max are widened to long for bindLong.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MemberCardItemBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLevel());
        stmt.bindLong(2, entity.getMin());
        stmt.bindLong(3, entity.getMax());
    }

    /**
     * Does the same binding for the raw Android statement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberCardItemBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getLevel());
        stmt.bindLong(2, entity.getMin());
        stmt.bindLong(3, entity.getMax());
    }

    /**
     * level is read from the first column, at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * Constructor arguments follow column order: level, min, max.
     */
    @Override
    public MemberCardItemBean readEntity(Cursor cursor, int offset) {
        MemberCardItemBean entity = new MemberCardItemBean( //
            cursor.getLong(offset + 0), // level
            cursor.getInt(offset + 1), // min
            cursor.getInt(offset + 2) // max
        );
        return entity;
    }
     
    /**
     * Refills an existing instance in place from the same three columns.
     */
    @Override
    public void readEntity(Cursor cursor, MemberCardItemBean entity, int offset) {
        entity.setLevel(cursor.getLong(offset + 0));
        entity.setMin(cursor.getInt(offset + 1));
        entity.setMax(cursor.getInt(offset + 2));
     }
    
    /**
     * _id is INTEGER PRIMARY KEY, so the rowid is level; inserting level 2 returns rowId 2, which
     * is written back into level.
     */
    @Override
    protected final Long updateKeyAfterInsert(MemberCardItemBean entity, long rowId) {
        entity.setLevel(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key; otherwise level is boxed.
     */
    @Override
    public Long getKey(MemberCardItemBean entity) {
        if(entity != null) {
            return entity.getLevel();
        } else {
            return null;
        }
    }

    /**
     * Always throws for this entity type, whatever is passed.
     */
    @Override
    public boolean hasKey(MemberCardItemBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets greenDAO run update and refresh on these entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
